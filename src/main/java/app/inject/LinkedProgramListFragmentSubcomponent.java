package app.inject;

import com.dravono.apps.feature.sessions.linked.LinkedProgramListFragment;

import mc.b_2;

/**
 * Provides injection for LinkedProgramListFragment through the b_2 contract.
 */
public interface LinkedProgramListFragmentSubcomponent extends b_2<LinkedProgramListFragment> {

	public interface Builder extends b_2.a_2<LinkedProgramListFragment> { }

}
