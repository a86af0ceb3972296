/*
 * Shows a titled block of documents through a nested vertical RecyclerView with its own
 * DocumentAdapter, set up once in init and refilled on each bind. bind titles the block from the
 * total count, shows the see-more button only when hasMore is true, and hands the list and scheme
 * to the inner adapter. Document taps reach the constructor's Callbacks through that adapter.
 */
package com.dravono.apps.core.ui.adapter.vh.document

import app.ui.adapter.BaseViewHolder
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dravono.apps.core.ui.widget.ButtonUnderlined
import app.datetime.applyTextColorState
import app.datetime.inflateView
import app.datetime.viewHolderContext
import app.errors.LayoutIds
import app.errors.ResourceIds
import app.errors.ViewIds
import theme.ColorScheme

class DocumentsSectionViewHolder(view: View, callbacks: DocumentAdapter.Callbacks) :
        BaseViewHolder<DocumentsSection>(view) {

    private val title: TextView = view.findViewById(ViewIds.documentsTitle)
    private val recyclerView: RecyclerView = view.findViewById(ViewIds.documentsList)
    private val seeMoreButton: ButtonUnderlined = view.findViewById(ViewIds.seeMoreButton)

    /**
     * There is one inner adapter per holder, reused across binds, so rebinding the section does
     * not rebuild the list.
     */
    private val adapter = DocumentAdapter(callbacks)

    fun setOnDocumentClickListener(callback: (Document, Int) -> Unit) {
        adapter.setItemClickListener(callback)
    }

    init {
        recyclerView.setAdapter(adapter)
        recyclerView.setLayoutManager(LinearLayoutManager(viewHolderContext))
    }

    override fun bind(item: DocumentsSection, coloring: ColorScheme) {
        // Uses totalCount, not documents.size, so a section holding 3 of 12 documents puts 12 into
        // the title.
        title.text = viewHolderContext.getString(ResourceIds.documentsCount, item.totalCount)
        seeMoreButton.isVisible = item.hasMore
        seeMoreButton.applyTextColorState(coloring.accentColor)
        adapter.setItems(item.documents)
        adapter.coloring = coloring
    }

    companion object Factory {
        fun create(parent: ViewGroup, callbacks: DocumentAdapter.Callbacks): DocumentsSectionViewHolder {
            return DocumentsSectionViewHolder(parent.inflateView(LayoutIds.itemDocumentsSection), callbacks)
        }
    }
}
