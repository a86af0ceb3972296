package com.dravono.apps.feature.bravano.details.recycler

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import theme.ColorScheme
import databinding.ExhibitorLinkedBinding
import app.datetime.getViewHolderContext
import app.datetime.inflateView
import exhibitor.BravanoAdapter
import app.ui.adapter.BaseViewHolder
import com.dravono.apps.feature.bravano.R
import com.dravono.apps.feature.bravano.linked.LinkedBravanoSection

/**
 * Shows a vertical list of linked bravano with an optional header and a "see more" button;
 * build it through Factory.create, since the constructor is private.
 */
class LinkedBravanoViewHolder private constructor(
    binding: ExhibitorLinkedBinding,
    private val callbacks: SeeMoreListener,
    private val showSeeMore: Boolean,
    private val showHeader: Boolean,
) : BaseViewHolder<LinkedBravanoSection>(binding.root) {

    /**
     * One adapter per holder, reused across binds; bind swaps its items instead of creating a new
     * adapter.
     */
    private val adapter = BravanoAdapter(callbacks)
    private val recyclerView = binding.linkedBravanoRecyclerView
    private val seeMoreButton = binding.seeMoreButton
    private val header = binding.header

    init {
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(getViewHolderContext())

        seeMoreButton.setOnClickListener(::onSeeMoreClicked)
    }

    private fun onSeeMoreClicked(view: View) {
        callbacks.onSeeMoreClick()
    }

    override fun bind(item: LinkedBravanoSection, coloring: ColorScheme) {
        super.bind(item, coloring)

        adapter.setColoring(coloring)
        adapter.setItems(item.bravano)

        // The button appears only when the section reports more bravano and this holder was
        // created with showSeeMore enabled; either flag false hides it.
        seeMoreButton.visibility = if (item.shouldDisplaySeeMore && showSeeMore) View.VISIBLE else View.GONE
        // Header is hidden by default because create passes showHeader = false unless told
        // otherwise.
        header.visibility = if (!showHeader) View.GONE else View.VISIBLE
    }

    interface SeeMoreListener : BravanoAdapter.BravanoAdapterListener {
        fun onSeeMoreClick()
    }

    companion object Factory {
        fun create(
            parent: ViewGroup,
            callbacks: SeeMoreListener,
            showSeeMore: Boolean = true,
            showHeader: Boolean = false,
        ) = LinkedBravanoViewHolder(
            ExhibitorLinkedBinding.bind(
                parent.inflateView(R.layout.section_linked_bravano)
            ),
            callbacks,
            showSeeMore,
            showHeader
        )
    }
}
