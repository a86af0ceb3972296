package app.inject;

import dagger.android.AndroidInjector;
import ui.participants.ParticipantListFragment;

/**
 * Provides injection for ParticipantListFragment through the AndroidInjector contract.
 */
public interface ScreenSubcomponent extends AndroidInjector<ParticipantListFragment> {

    public interface Builder extends AndroidInjector.Factory<ParticipantListFragment> { }

}
