package app.inject;

import com.dravono.apps.feature.meetings.ParticipantDetailsBottomSheet;

import dagger.android.AndroidInjector;

/**
 * Provides injection for ParticipantDetailsBottomSheet through the AndroidInjector contract.
 */
public interface MeetingsSubcomponent extends AndroidInjector<ParticipantDetailsBottomSheet> {

    public interface Builder extends AndroidInjector.Factory<ParticipantDetailsBottomSheet> { }

}
