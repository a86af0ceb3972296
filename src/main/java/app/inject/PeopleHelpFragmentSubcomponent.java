package app.inject;

import com.dravono.apps.feature.people.list.list.PeopleHelpFragment;

import dagger.android.AndroidInjector;

/**
 * Provides injection for PeopleHelpFragment through the AndroidInjector contract.
 */
public interface PeopleHelpFragmentSubcomponent extends AndroidInjector<PeopleHelpFragment> {

	public interface Builder extends AndroidInjector.Factory<PeopleHelpFragment> { }

}
