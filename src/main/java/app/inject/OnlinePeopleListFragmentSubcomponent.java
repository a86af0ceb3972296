package app.inject;

import com.dravono.apps.feature.people.list.list.OnlinePeopleListFragment;

import dagger.android.AndroidInjector;

/**
 * Provides injection for OnlinePeopleListFragment through the AndroidInjector contract.
 */
public interface OnlinePeopleListFragmentSubcomponent extends AndroidInjector<OnlinePeopleListFragment> {

    public interface Builder extends AndroidInjector.Factory<OnlinePeopleListFragment> { }

}
