/*
 * Binds one Document to a row: the name in the scheme's text color, an optional description and
 * the type icon. The adapter toggles the public separator, and row taps go to the supplied
 * listener.
 */
package com.dravono.apps.core.ui.adapter.vh.document

import app.ui.adapter.BaseViewHolder
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import app.errors.ViewIds
import theme.ColorScheme

class DocumentViewHolder(view: View,
                         private val clickListener: (Document, Int) -> Unit) : BaseViewHolder<Document>(view) {

    private val icon: ImageView = view.findViewById(ViewIds.documentIcon)
    private val title: TextView = view.findViewById(ViewIds.documentName)
    private val description: TextView = view.findViewById(ViewIds.documentDescription)

    val separator: View = view.findViewById(ViewIds.documentSeparator)

    override fun bind(item: Document, coloring: ColorScheme) {
        title.text = item.name
        title.setTextColor(coloring.textColor)

        description.text = item.description
        // Only null hides the description; an empty string keeps the view visible but blank.
        description.isVisible = item.description != null

        icon.setImageResource(item.type.icon)

        // adapterPosition is read at tap time rather than bind time, so it follows later moves of
        // the row.
        itemView.setOnClickListener { clickListener(item, adapterPosition) }
    }
}
