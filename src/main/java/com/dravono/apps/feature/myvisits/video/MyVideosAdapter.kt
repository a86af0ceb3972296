/*
 * Shows My Videos as a sticky-header list of Program sessions, DefaultTagProvider shimmer
 * placeholders and HeaderItem titles. Each kind has a fixed view type code, and getItemViewType
 * and onCreateViewHolder must agree on it. onBindViewHolder casts the holder according to the
 * item's kind. Session row events arrive through SessionViewHolder.Callbacks, which this adapter
 * implements, and exhibitor events are ignored.
 */
package com.dravono.apps.feature.myvisits.video

import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.datetime.inflateView
import app.program.DefaultTagProvider
import app.program.HeaderItem
import app.program.Program
import app.program.ProgramItem
import app.program.SessionViewHolder
import app.ui.adapter.ShimmerViewHolder
import com.dravono.apps.feature.myvisits.R
import exhibitor.Exhibitor
import ui.sticky.StickyAdapter
import ui.sticky.TitleViewHolder

/**
 * Handle the display of My Videos
 *
 * Opening a program goes through [Callbacks.openVideo], toggling its bookmark goes through
 * [Callbacks.onProgramClicked]
 */
internal class MyVideosAdapter(private val callbacks: Callbacks) :
    StickyAdapter<ProgramItem, RecyclerView.ViewHolder>(),
    SessionViewHolder.Callbacks {

    private companion object

    interface Callbacks {
        fun onProgramClicked(program: Program)
        fun openVideo(program: Program, sessions: List<Program>, index: Int)
    }

    override fun getItemViewType(position: Int): Int {
        // The first matching branch decides the code, with Program tested first; an item of any
        // other type throws.
        return when (val item = items[position]) {
            is Program -> 0
            is DefaultTagProvider -> 1
            is HeaderItem -> Int.MAX_VALUE
            else -> throw IllegalArgumentException("Unknown My videos viewType at position $position")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        0 -> SessionViewHolder.createCompact(parent, this)
        1 -> {
            val binding = parent.inflateView(R.layout.item_shimmer)
            ShimmerViewHolder(binding)
        }
        Int.MAX_VALUE -> TitleViewHolder.create(parent)
        else -> throw IllegalArgumentException("Unknown viewType: $viewType")
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // For a Program row the separator stays visible only if SessionViewHolder.bind left it
        // visible and the previous position is not a sticky header, so a separator that bind hid
        // is never shown again.
        when (val item = items[position]) {
            is Program -> {
                (holder as SessionViewHolder).bind(item, coloring)
                // No separator directly below a sticky header
                holder.separator.isVisible =
                    !(!holder.separator.isVisible || isStickyHeaderPosition(position - 1))
            }
            is DefaultTagProvider -> {
                (holder as ShimmerViewHolder).bind(coloring)
            }
            is HeaderItem -> {
                (holder as TitleViewHolder).bind(item, coloring)
            }
            else -> throw IllegalArgumentException("Unknown My videos data type at position $position")
        }
    }

    /**
     * Required by SessionViewHolder.Callbacks; these rows show no exhibitors, so both handlers
     * stay empty.
     */
    override fun onExhibitorSwiped(exhibitor: Exhibitor, allBravano: List<Exhibitor>, index: Int) {
        // no-op
    }

    override fun onExhibitorFavoriteChange(exhibitor: Exhibitor, bookmarked: Boolean) {
        // no-op
    }

    override fun onBookmarkToggled(program: Program) {
        callbacks.onProgramClicked(program)
    }

    override fun onItemClicked(program: Program) {
        // Only Program rows are counted, so headers and shimmers are skipped: for [Header, P1,
        // Header, P2], clicking P2 gives sessions [P1, P2] and index 1.
        val sessions = items.filterIsInstance<Program>()
        val index = sessions.indexOf(program)
        // A program missing from the current items opens nothing.
        if (index < 0) return
        callbacks.openVideo(program, sessions, index)
    }
}
