package com.dravono.apps.core.ui.base.recycler.adapter

import app.ui.adapter.ColoringObserver
import delegates.AdapterDelegate
import delegates.DelegationListAdapter

/**
 * List adapter that rebinds all rows on each coloring change.
 */
open class ColoringListAdapter<T>(coloringObservable: ColoringObserver, vararg delegates: AdapterDelegate<out Any?>) : DelegationListAdapter<List<T>>(*delegates) {

    init {
        coloringObservable.setColoringListener {
            // No per-row change is known, so every bound row is redrawn.
            notifyDataSetChanged()
        }
    }
}
