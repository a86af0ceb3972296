package app.ui.adapter

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.dravono.apps.core.ui.base.Identifiable
import theme.ColorScheme

/**
 * An adapter over a list of items, drawn with one coloring. New items are diffed against the old
 * ones through [areItemsTheSame] and [areContentsTheSame]; a new coloring redraws every row.
 */
abstract class BaseListAdapter<T, VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    private var attachedTo: RecyclerView? = null
    private var assignedColoring: ColorScheme? = null
    private var itemList: List<T> = emptyList()

    @get:JvmName("items")
    @set:JvmName("items")
    var items: List<T>
        get() = itemList
        set(value) = setItems(value, false)

    @set:JvmName("itemClickListener")
    var itemClickListener: ((T, Int) -> Unit)? = null

    /**
     * The coloring the rows are drawn with; until one is set, the colors of the list's theme.
     */
    @get:JvmName("coloring")
    @set:JvmName("coloring")
    var coloring: ColorScheme
        get() = assignedColoring ?: ColorScheme.fromTheme(requireNotNull(attachedTo) { "No coloring set" }.context)
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            assignedColoring = value
            notifyDataSetChanged()
        }

    fun getItems(): List<T> = items

    fun setItems(items: List<T>) {
        setItems(items, false)
    }

    /**
     * With [force] every row is redrawn; otherwise only the rows the diff finds changed.
     */
    @SuppressLint("NotifyDataSetChanged")
    open fun setItems(items: List<T>, force: Boolean) {
        val old = itemList
        itemList = items
        if (force) {
            notifyDataSetChanged()
            return
        }
        DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = old.size
            override fun getNewListSize() = items.size
            override fun areItemsTheSame(oldPosition: Int, newPosition: Int) =
                areItemsTheSame(old[oldPosition], items[newPosition])
            override fun areContentsTheSame(oldPosition: Int, newPosition: Int) =
                areContentsTheSame(old[oldPosition], items[newPosition])
        }).dispatchUpdatesTo(this)
    }

    fun addItem(item: T) {
        setItems(items + item)
    }

    fun removeItem(item: T) {
        setItems(items - item)
    }

    /**
     * Replaces each item by what [transform] makes of it.
     */
    fun mapItems(transform: (T) -> T) {
        setItems(items.map(transform))
    }

    open fun areItemsTheSame(oldItem: T, newItem: T): Boolean =
        if (oldItem is Identifiable && newItem is Identifiable) oldItem.id == newItem.id else oldItem == newItem

    open fun areContentsTheSame(oldItem: T, newItem: T): Boolean = oldItem == newItem

    fun setItemClickListener(listener: (T, Int) -> Unit) {
        itemClickListener = listener
    }

    /**
     * Called by the holders when a row is tapped; a position no longer in the list is ignored.
     */
    fun dispatchItemClick(position: Int) {
        if (position in items.indices) onItemClick(position)
    }

    open fun onItemClick(adapterPosition: Int) {
        itemClickListener?.invoke(items[adapterPosition], adapterPosition)
    }

    fun getColoring(): ColorScheme = coloring

    fun setColoring(coloring: ColorScheme) {
        this.coloring = coloring
    }

    override fun getItemCount(): Int = items.size

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        attachedTo = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        attachedTo = null
    }

    override fun onViewRecycled(holder: VH) {
        super.onViewRecycled(holder)
        (holder as? BaseViewHolder<*>)?.onUnbind()
    }
}
