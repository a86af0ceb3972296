package app.inject;

import com.dravono.apps.feature.community.details.CommunityFragment;

import dagger.android.AndroidInjector;

/**
 * Provides injection for CommunityFragment through the AndroidInjector contract.
 */
public interface CommunityFragmentSubcomponent extends AndroidInjector<CommunityFragment> {

    public interface Builder extends AndroidInjector.Factory<CommunityFragment> { }

}
