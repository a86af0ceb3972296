package app.inject;

import mc.b_2;
import app.people.sort.SortTypeFragment;

/**
 * Provides injection for SortTypeFragment through the b_2 contract.
 */
public interface ItemSubcomponent extends b_2<SortTypeFragment> {

    interface Builder extends b_2.a_2<SortTypeFragment> { }

}
