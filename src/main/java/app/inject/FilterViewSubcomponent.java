package app.inject;

import com.dravono.apps.core.ui.base.filter.FilterFragment;

import mc.b_2;

/**
 * Provides injection for FilterFragment through the b_2 contract.
 */
public interface FilterViewSubcomponent extends b_2<FilterFragment> {

    public interface Builder extends b_2.a_2<FilterFragment> { }

}
