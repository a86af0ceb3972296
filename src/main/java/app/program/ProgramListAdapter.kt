/*
 * Adapts a sticky-header list of mixed items (programs, headers, shimmer placeholders and
 * horizontal program groups), mapping each item's class to a view type and creating the matching
 * holder. Program rows report their events to this adapter, which passes them on to the callbacks,
 * and a program click also reports the program's position among only the Program items. The
 * compact and format settings are read when holders are created, and changing either one refreshes
 * the whole list.
 */
package app.program

import app.ui.adapter.ShimmerViewHolder
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dravono.apps.core.ui.adapter.program.ProgramFormat
import app.dateformat.DatePattern
import exhibitor.Exhibitor
import app.datetime.inflateView
import resources.R
import ui.sticky.StickyAdapter
import ui.sticky.TitleViewHolder

class ProgramListAdapter(
    private val callbacks: ProgramListCallbacks,
    private val dateFormat: DatePattern = DatePattern.TIME_ONLY
): StickyAdapter<ProgramItem, RecyclerView.ViewHolder>(), SessionViewHolder.Callbacks {

    /**
     * Read only in onCreateViewHolder, so it shapes program and group holders as they are created.
     */
    private var compact: Boolean = false
    private var format: ProgramFormat = ProgramFormat.UNKNOWN

    fun setCompact(compact: Boolean) {
        if (this.compact != compact) {
            this.compact = compact
            notifyDataSetChanged()
        }
    }

    /**
     * An unchanged format skips the full refresh, so the card can call this on every bind.
     */
    fun setFormat(format: ProgramFormat) {
        if (this.format != format) {
            this.format = format
            notifyDataSetChanged()
        }
    }

    override fun onBookmarkToggled(program: Program) {
        callbacks.onBookmarkToggled(program)
    }

    override fun onItemClicked(program: Program) {
        callbacks.onItemClicked(program)
        // The index counts Program items only, so headers, shimmers and groups don't shift it: for
        // items [Header, P1, P2], a click on P2 gives index 1.
        val programList = items.filterIsInstance<Program>()
        val index = programList.indexOf(program)

        // A program missing from the current items still gets its click reported above, but no
        // selection event follows.
        if (index < 0) {
            return
        }

        callbacks.onProgramSelected(program, programList, index)
    }

    override fun getItemViewType(position: Int): Int {
        // The when has no else, so these four branches must cover every ProgramItem subtype, and a
        // new subtype fails compilation here.
        return when (items[position]) {
            is Program -> TYPE_PROGRAM
            is DefaultTagProvider -> TYPE_SHIMMER
            is HeaderItem -> TYPE_HEADER
            is HorizontalProgramGroup -> TYPE_HORIZONTAL_PROGRAM_GROUP
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_PROGRAM -> {
                // ON_DEMAND takes the compact factory whatever the compact flag says.
                if (format == ProgramFormat.ON_DEMAND) {
                    SessionViewHolder.createCompact(parent, this, dateFormat)
                } else {
                    SessionViewHolder.create(parent, this, dateFormat, compact)
                }
            }
            TYPE_HEADER -> TitleViewHolder.create(parent)
            TYPE_SHIMMER -> ShimmerViewHolder(parent.inflateView(R.layout.stickyheaderview_shimmer_view_holder))
            // Group holders get the outer callbacks directly, so their clicks bypass this
            // adapter's index lookup.
            TYPE_HORIZONTAL_PROGRAM_GROUP -> HorizontalProgramGroupViewHolder.create(parent, callbacks, compact)
            else -> throw IllegalArgumentException("Unknown view type: $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = items[position]) {
            is Program -> {
                (holder as SessionViewHolder).apply {
                    bind(item, coloring)
                    // The separator is hidden on the first row and on any row directly below a
                    // sticky header.
                    separator.visibility = if (position > 0 && !isStickyHeaderPosition(position - 1)) View.VISIBLE else View.GONE
                }
            }

            is HeaderItem -> (holder as TitleViewHolder).bind(item, coloring)
            is DefaultTagProvider -> (holder as ShimmerViewHolder).bind(coloring)
            is HorizontalProgramGroup -> (holder as HorizontalProgramGroupViewHolder).bind(item, coloring)
        }
    }

    override fun areItemsTheSame(oldItem: ProgramItem, newItem: ProgramItem): Boolean {
        // Two groups are never the same item, so a diff treats each group as removed and inserted
        // rather than changed.
        return if (oldItem is HorizontalProgramGroup && newItem is HorizontalProgramGroup) {
            false
        } else {
            super.areItemsTheSame(oldItem, newItem)
        }
    }

    override fun areContentsTheSame(oldItem: ProgramItem, newItem: ProgramItem): Boolean {
        return if (oldItem is HorizontalProgramGroup && newItem is HorizontalProgramGroup) {
            true
        } else {
            // Other items are equal in content when the items themselves are equal.
            oldItem == newItem
        }
    }

    override fun onExhibitorFavoriteChange(exhibitor: Exhibitor, isFavorite: Boolean) {
        callbacks.onExhibitorFavoriteChange(exhibitor, isFavorite)
    }

    override fun onExhibitorSwiped(exhibitor: Exhibitor, allBravano: List<Exhibitor>, index: Int) {
        callbacks.onExhibitorSwiped(exhibitor, allBravano, index)
    }

    companion object {
        private const val TYPE_PROGRAM = 1
        private const val TYPE_SHIMMER = 2
        private const val TYPE_HORIZONTAL_PROGRAM_GROUP = 3
        private const val TYPE_HEADER = Int.MAX_VALUE
    }

    interface ProgramListCallbacks: SessionViewHolder.Callbacks, HorizontalProgramGroupViewHolder.Callbacks {
        override fun onItemClicked(program: Program)
    }
}
