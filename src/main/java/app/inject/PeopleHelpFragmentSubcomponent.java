package app.inject;

import com.dravono.apps.feature.people.list.list.PeopleHelpFragment;

import mc.b_2;

/**
 * Provides injection for PeopleHelpFragment through the b_2 contract.
 */
public interface PeopleHelpFragmentSubcomponent extends b_2<PeopleHelpFragment> {

	public interface Builder extends b_2.a_2<PeopleHelpFragment> { }

}
