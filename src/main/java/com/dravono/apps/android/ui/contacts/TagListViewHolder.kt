/*
 * Holds the list row with a horizontal strip of tag buttons. The inner recycler is wired to its
 * own tag adapter once, at construction. After that, each bound tag list and color scheme is
 * handed to that adapter.
 */
package com.dravono.apps.android.ui.contacts

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.contacts.ContactTag
import app.errors.ResourceIds
import app.ui.adapter.BaseViewHolder
import theme.ColorScheme

class TagListViewHolder(view: View, listener: (ContactTag) -> Unit) : BaseViewHolder<List<ContactTag>>(view) {

    private val recyclerView = view.findViewById<RecyclerView>(ResourceIds.recyclerView)
    private val tagAdapter = TagContactsAdapter(listener)

    init {
        recyclerView.layoutManager = LinearLayoutManager(view.context, RecyclerView.HORIZONTAL, false)
        recyclerView.adapter = tagAdapter
    }

    override fun bind(section: List<ContactTag>, coloring: ColorScheme) {
        // The scheme passed here is not used. ContactsAdapter applies colors through setColoring,
        // which it calls right after bind.
        tagAdapter.setItems(section)
    }

    fun setColoring(coloring: ColorScheme) {
        tagAdapter.coloring = coloring
    }
}
