package app.inject;

import com.dravono.apps.feature.bravano.linked.LinkedBravanoListFragment;

import dagger.android.AndroidInjector;

/**
 * Provides injection for LinkedBravanoListFragment through the AndroidInjector contract.
 */
public interface LinkedBravanoListFragmentSubcomponent extends AndroidInjector<LinkedBravanoListFragment> {

    public interface Builder extends AndroidInjector.Factory<LinkedBravanoListFragment> { }

}
