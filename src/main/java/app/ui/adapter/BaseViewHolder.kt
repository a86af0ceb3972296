package app.ui.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.dateformat.AdjustedDateFormatter
import app.datetime.EventContext
import theme.ColorScheme

/**
 * A view holder that keeps the item and the coloring it was last bound with.
 */
abstract class BaseViewHolder<T>(view: View) : RecyclerView.ViewHolder(view) {

    private var boundItem: Any? = null
    private var boundColoring: ColorScheme? = null

    /**
     * The item last bound to this holder.
     */
    @Suppress("UNCHECKED_CAST")
    val item: T get() = boundItem as T

    /**
     * The coloring last bound; before the first bind, the colors of the view's theme.
     */
    val coloring: ColorScheme get() = boundColoring ?: ColorScheme.fromTheme(itemView.context)

    private var dateFormatter: AdjustedDateFormatter? = null

    /**
     * The date formatter: the application's until a holder sets one (adjusted to its event).
     */
    var setupProvider: AdjustedDateFormatter
        get() = dateFormatter ?: (itemView.context.applicationContext as EventContext).dateFormatter
        set(value) { dateFormatter = value }

    open fun bind(item: T, coloring: ColorScheme = this.coloring) {
        boundItem = item
        boundColoring = coloring
    }

    /**
     * Called when the holder is recycled, to release what the bind acquired.
     */
    open fun onUnbind() {}
}
