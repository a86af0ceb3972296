package app.inject;

import mc.b_2;
import ui.participants.ParticipantListFragment;

/**
 * Provides injection for ParticipantListFragment through the b_2 contract.
 */
public interface ScreenSubcomponent extends b_2<ParticipantListFragment> {

    public interface Builder extends b_2.a_2<ParticipantListFragment> { }

}
