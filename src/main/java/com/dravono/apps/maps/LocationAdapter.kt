/*
 * List adapter for SearchLocation rows; the coloring holder goes to both the base class and its
 * single row delegate.
 */
package com.dravono.apps.maps

import app.ui.adapter.ColoringHolder
import com.dravono.apps.core.ui.base.recycler.adapter.ColoringListAdapter

internal class LocationAdapter(
        appColoringProvider: ColoringHolder,
        onLocationSelected: (String) -> Unit
) : ColoringListAdapter<SearchLocation>(appColoringProvider, createDelegate(appColoringProvider, onLocationSelected))
