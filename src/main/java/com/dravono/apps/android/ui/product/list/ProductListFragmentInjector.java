/*
 * Assigns a FilterCommunicator directly to the fragment's filterCommunicator field, outside the
 * fragment's constructor.
 */
package com.dravono.apps.android.ui.product.list;

import com.dravono.apps.core.ui.base.filter.FilterCommunicator;

public final class ProductListFragmentInjector {
    public static void setFilter(ProductListFragment fragment, FilterCommunicator filter) {
        fragment.filterCommunicator = filter;
    }
}
