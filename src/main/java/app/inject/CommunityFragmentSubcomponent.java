package app.inject;

import com.dravono.apps.feature.community.details.CommunityFragment;

import mc.b_2;

/**
 * Provides injection for CommunityFragment through the b_2 contract.
 */
public interface CommunityFragmentSubcomponent extends b_2<CommunityFragment> {

    public interface Builder extends b_2.a_2<CommunityFragment> { }

}
