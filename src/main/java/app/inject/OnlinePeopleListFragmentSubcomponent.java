package app.inject;

import com.dravono.apps.feature.people.list.list.OnlinePeopleListFragment;

import mc.b_2;

/**
 * Provides injection for OnlinePeopleListFragment through the b_2 contract.
 */
public interface OnlinePeopleListFragmentSubcomponent extends b_2<OnlinePeopleListFragment> {

    public interface Builder extends b_2.a_2<OnlinePeopleListFragment> { }

}
