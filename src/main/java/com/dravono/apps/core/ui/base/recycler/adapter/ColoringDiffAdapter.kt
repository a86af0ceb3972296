/*
 * An async-diffing delegation adapter that rebinds every row with notifyDataSetChanged whenever
 * the listener it registers on the given coloring observer is invoked, so colors refresh without a
 * new list being submitted.
 */
package com.dravono.apps.core.ui.base.recycler.adapter

import androidx.recyclerview.widget.DiffUtil
import app.ui.adapter.ColoringObserver
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter

open class ColoringDiffAdapter<T>(diffCallback: DiffUtil.ItemCallback<T>, coloringObservable: ColoringObserver, vararg delegates: AdapterDelegate<List<T>>) : AsyncListDifferDelegationAdapter<T>(diffCallback, *delegates) {

    init {
        coloringObservable.setColoringListener {
            notifyDataSetChanged()
        }
    }
}
