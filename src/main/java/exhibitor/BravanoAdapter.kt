package exhibitor

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.datetime.inflateView as inflate
import app.errors.LayoutIds
import app.ui.adapter.ShimmerViewHolder
import ui.sticky.StickyAdapter
import ui.sticky.TitleViewHolder

/**
 * Lists placeholders, headers and bravano; compact, gridMode and expanded choose each
 * exhibitor's layout.
 */
class BravanoAdapter(private val callbacks: BravanoAdapterListener,
                        private val compact: Boolean = false,
                        private val showBorder: Boolean = true,
                        val expanded: Boolean = false) : StickyAdapter<ExhibitorItem, RecyclerView.ViewHolder>() {
    private companion object Defaults {
    }

    interface BravanoAdapterListener {
        fun onBookmarkToggled(item: Exhibitor, isFavorite: Boolean)
        fun onItemClicked(item: Exhibitor, list: List<Exhibitor>, adapterPosition: Int)
    }

    override fun onItemClick(adapterPosition: Int) {
        // The callback gets the index within the exhibitor-only list, not the adapter position:
        // with a header at 0 and bravano at 1 to 3, tapping position 2 gives index 1.
        val bravano: List<Exhibitor> = items.filterIsInstance<Exhibitor>()
        val exhibitor = items.getOrNull(adapterPosition) as? Exhibitor ?: return
        val exhibitorAdapterPosition = bravano.indexOf(exhibitor)
        if (exhibitorAdapterPosition < 0) return
        callbacks.onItemClicked(exhibitor, bravano, exhibitorAdapterPosition)
    }

    /**
     * Setting the same value does nothing; a change triggers a full redraw.
     */
    var gridMode: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                notifyDataSetChanged()
            }
        }

    /**
     * Bravano match by id; other items fall back to the base comparison.
     */
    override fun areItemsTheSame(oldItem: ExhibitorItem, newItem: ExhibitorItem): Boolean =
            if (oldItem is Exhibitor && newItem is Exhibitor) oldItem.id == newItem.id else super.areItemsTheSame(oldItem, newItem)

    /**
     * Always false, so every kept item is rebound on each update.
     */
    override fun areContentsTheSame(oldItem: ExhibitorItem, newItem: ExhibitorItem): Boolean = false

    fun setBookmarked(position: Int, bookmarked: Boolean) {
        if (isStickyHeaderPosition(position)) {
            return
        }
        val exhibitor = items[position] as? Exhibitor ?: return
        callbacks.onBookmarkToggled(exhibitor, bookmarked)
    }

    /**
     * Type codes are 0 (3 in grid mode) for a placeholder, 1 (4 in grid mode) for a full exhibitor,
     * 2 for a compact one and Int.MAX_VALUE for a header; onCreateViewHolder must use the same codes.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is PlaceholderItem -> {
            if (gridMode) 3 else 0
        }
        is Exhibitor -> {
            if (compact) 2 else if (gridMode) 4 else 1
        }
        is Header -> {
            Int.MAX_VALUE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        0, 3 -> ShimmerViewHolder(if (gridMode) parent.inflate(LayoutIds.gridShimmer) else parent.inflate(LayoutIds.listShimmer))
        // Grid mode takes precedence over expanded.
        1, 4 -> if (gridMode) {
            ExhibitorCardViewHolder.createCard(parent, this)
        } else if (expanded) {
            ExhibitorCardViewHolder.createDetailed(parent, this)
        } else {
            ExhibitorCardViewHolder.createList(parent, this)
        }
        2 -> ExhibitorViewHolder(parent.inflate(LayoutIds.compactExhibitor), this, showBorder)
        Int.MAX_VALUE -> TitleViewHolder.create(parent)
        else -> {
            // Reached only when getItemViewType returns a code not mapped here.
            throw IllegalArgumentException("Not supported view type: $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The casts rely on the holder having been created for this item's view type.
        when (holder) {
            is ShimmerViewHolder -> {
                holder.bind(coloring)
            }
            is ExhibitorCardViewHolder -> holder.bind(items[position] as Exhibitor, coloring)
            is TitleViewHolder -> {
                val header = items[position] as Header
                holder.bind(header, coloring)
            }
            is ExhibitorViewHolder -> {
                holder.bind(items[position] as Exhibitor, coloring)
            }
        }
    }
}
