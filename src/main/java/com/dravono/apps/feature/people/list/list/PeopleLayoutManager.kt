/*
 * Lays people out on a two-column grid. In compact mode each ordinary item takes one column, while
 * headers and horizontal lists always take the full row. Outside compact mode every item spans
 * both columns.
 */
package com.dravono.apps.feature.people.list.list

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import app.people.Header
import app.people.PeopleHorizontalList
import app.people.PeopleListAdapter

internal class PeopleLayoutManager(
    context: Context,
    private val adapter: PeopleListAdapter,
) : GridLayoutManager(context, 2) {

    private inner class PeopleSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
        private val fullWidthTypes = listOf(Header::class.java, PeopleHorizontalList::class.java)
        override fun getSpanSize(position: Int): Int {
            // Matching uses the exact runtime class, so a subclass of Header or
            // PeopleHorizontalList counts as an ordinary item.
            if (adapter.isCompact && !fullWidthTypes.contains(adapter.items[position].javaClass)) {
                return 1
            }
            return 2
        }
    }

    init {
        spanSizeLookup = PeopleSpanSizeLookup()
    }
}
