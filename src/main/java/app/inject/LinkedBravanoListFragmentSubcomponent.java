package app.inject;

import com.dravono.apps.feature.bravano.linked.LinkedBravanoListFragment;

import mc.b_2;

/**
 * Provides injection for LinkedBravanoListFragment through the b_2 contract.
 */
public interface LinkedBravanoListFragmentSubcomponent extends b_2<LinkedBravanoListFragment> {

    public interface Builder extends b_2.a_2<LinkedBravanoListFragment> { }

}
