/*
 * Lists Document rows: each row is inflated from the document item layout and bound with the
 * adapter's current coloring, and its clicks go with their position to the Callbacks passed in.
 */
package com.dravono.apps.core.ui.adapter.vh.document

import app.ui.adapter.BaseListAdapter
import android.view.ViewGroup
import androidx.core.view.isGone
import app.datetime.inflateView
import app.errors.LayoutIds

class DocumentAdapter(private val callbacks: DocumentAdapter.Callbacks) :
        BaseListAdapter<Document, DocumentViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DocumentViewHolder {
        val view = parent.inflateView(LayoutIds.itemDocument)
        return DocumentViewHolder(view) { item, pos -> callbacks.onDocumentClick(item, pos) }
    }

    override fun onBindViewHolder(holder: DocumentViewHolder, position: Int) {
        holder.bind(items[position], coloring)
        // Hides the separator on the last row only; with three items, positions 0 and 1 show it
        // and 2 does not.
        holder.separator.isGone = position >= itemCount - 1
    }

    interface Callbacks {
        fun onDocumentClick(document: Document, position: Int)
    }
}
