package com.dravono.apps.core.ui.adapter.exhibitor

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import exhibitor.Header as ExhibitorHeaderItem
import exhibitor.ExhibitorItem
import exhibitor.BravanoAdapter

/**
 * Two-column grid for bravano whose span rule reads the adapter's grid mode.
 */
class BravanoLayoutManager(context: Context, private val adapter: BravanoAdapter) :
    GridLayoutManager(context, 2) {
    init {
        spanSizeLookup = ExhibitorSpanSizeLookup()
    }

    private inner class ExhibitorSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
        private val fullSpanTypes = listOf<Class<out ExhibitorItem>>(
            ExhibitorHeaderItem::class.java
        )

        override fun getSpanSize(position: Int): Int {
            // Outside grid mode every row takes the full width; header items are always full width.
            if (!adapter.gridMode ||
                fullSpanTypes.contains(adapter.items[position].javaClass)
            ) {
                return 2
            }
            return 1
        }
    }
}
