package app.inject;

import com.dravono.apps.feature.community.list.CommunityListFragment;

import mc.b_2;

/**
 * Provides injection for CommunityListFragment through the b_2 contract.
 */
public interface CommunityListFragmentSubcomponent extends b_2<CommunityListFragment> {

    public interface Builder extends b_2.a_2<CommunityListFragment> { }

}
