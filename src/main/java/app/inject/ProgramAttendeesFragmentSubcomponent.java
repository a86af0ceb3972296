package app.inject;

import com.dravono.apps.feature.sessions.details.attendees.ProgramAttendeesFragment;

import dagger.android.AndroidInjector;

/**
 * Provides injection for ProgramAttendeesFragment through the AndroidInjector contract.
 */
public interface ProgramAttendeesFragmentSubcomponent extends AndroidInjector<ProgramAttendeesFragment> {

	public interface Builder extends AndroidInjector.Factory<ProgramAttendeesFragment> { }

}
