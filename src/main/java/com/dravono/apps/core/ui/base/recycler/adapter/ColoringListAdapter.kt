/*
 * A plain delegation adapter over a List that rebinds all rows with notifyDataSetChanged whenever
 * the listener it registers on the coloring observer is invoked.
 */
package com.dravono.apps.core.ui.base.recycler.adapter

import app.ui.adapter.ColoringObserver
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter

open class ColoringListAdapter<T>(coloringObservable: ColoringObserver, vararg delegates: AdapterDelegate<List<T>>) : ListDelegationAdapter<List<T>>(*delegates) {

    init {
        coloringObservable.setColoringListener {
            notifyDataSetChanged()
        }
    }
}
