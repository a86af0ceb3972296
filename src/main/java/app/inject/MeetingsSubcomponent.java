package app.inject;

import com.dravono.apps.feature.meetings.ParticipantDetailsBottomSheet;

import mc.b_2;

/**
 * Provides injection for ParticipantDetailsBottomSheet through the b_2 contract.
 */
public interface MeetingsSubcomponent extends b_2<ParticipantDetailsBottomSheet> {

    public interface Builder extends b_2.a_2<ParticipantDetailsBottomSheet> { }

}
