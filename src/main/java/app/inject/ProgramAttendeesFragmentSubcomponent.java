package app.inject;

import com.dravono.apps.feature.sessions.details.attendees.ProgramAttendeesFragment;

import mc.b_2;

/**
 * Provides injection for ProgramAttendeesFragment through the b_2 contract.
 */
public interface ProgramAttendeesFragmentSubcomponent extends b_2<ProgramAttendeesFragment> {

	public interface Builder extends b_2.a_2<ProgramAttendeesFragment> { }

}
