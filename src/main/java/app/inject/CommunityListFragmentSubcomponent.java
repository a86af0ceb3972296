package app.inject;

import com.dravono.apps.feature.community.list.CommunityListFragment;

import dagger.android.AndroidInjector;

/**
 * Provides injection for CommunityListFragment through the AndroidInjector contract.
 */
public interface CommunityListFragmentSubcomponent extends AndroidInjector<CommunityListFragment> {

    public interface Builder extends AndroidInjector.Factory<CommunityListFragment> { }

}
