package app.inject;

import com.dravono.apps.feature.sessions.linked.LinkedProgramListFragment;

import dagger.android.AndroidInjector;

/**
 * Provides injection for LinkedProgramListFragment through the AndroidInjector contract.
 */
public interface LinkedProgramListFragmentSubcomponent extends AndroidInjector<LinkedProgramListFragment> {

	public interface Builder extends AndroidInjector.Factory<LinkedProgramListFragment> { }

}
