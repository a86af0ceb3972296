/*
 * List adapter for text tags that inflates the given layout for each row and binds each tag
 * together with the adapter's coloring.
 */
package app.ui.tags

import android.view.ViewGroup
import app.datetime.inflateView as inflate
import app.errors.LayoutIds
import app.ui.adapter.BaseListAdapter
import com.dravono.apps.core.ui.adapter.tags.TextTag

/**
 * clickable is passed to every holder. When it is false, no row gets a click listener.
 */
class TagAdapter (private val layout: Int = LayoutIds.tagItem, private val clickable: Boolean = true): BaseListAdapter<TextTag, 
        TextTagViewHolder> () {

    override fun onBindViewHolder(holder: TextTagViewHolder, position: Int) {
        // Every row is bound with the same adapter-wide coloring.
        holder.bind(items[position], coloring)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TextTagViewHolder {
        val itemView = parent.inflate(layout)
        return TextTagViewHolder(itemView, this, clickable)
    }
}
