package app.ui.adapter

import android.annotation.SuppressLint
import androidx.recyclerview.widget.RecyclerView
import theme.ColorScheme

/**
 * An adapter over a list of items, drawn with one coloring. Setting either redraws every row.
 */
abstract class BaseListAdapter<T, VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    private var attachedTo: RecyclerView? = null
    private var assignedColoring: ColorScheme? = null

    @get:JvmName("items")
    @set:JvmName("items")
    var items: List<T> = emptyList()
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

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
        this.items = items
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
