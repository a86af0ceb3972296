/*
 * Binds one RatingEdit row to a RatingBar, with the star count and step taken from the item. Each
 * change goes back to EditAdapter as a copy of the item with the new rating.
 */
package com.dravono.apps.android.ui.edit

import android.view.View
import android.widget.RatingBar
import android.widget.TextView
import app.ui.adapter.BaseViewHolder
import app.datetime.applyColoring as applyRatingBarColoring
import app.contacts2.RatingEdit
import app.errors.ViewIds
import theme.ColorScheme

class RatingHolder(
    view: View,
    val adapter: EditAdapter
) : BaseViewHolder<RatingEdit>(view) {

    private val titleView: TextView = view.findViewById(ViewIds.titleView)
    private val ratingView: RatingBar = view.findViewById(ViewIds.ratingView)
    private val separator: View = view.findViewById(ViewIds.separator)

    override fun bind(item: RatingEdit, coloring: ColorScheme) {
        titleView.text = item.title
        // Only the first row hides its separator, so lines appear only between rows.
        separator.visibility = if (adapterPosition > 0) View.VISIBLE else View.GONE

        ratingView.rating = item.rating
        ratingView.stepSize = item.step
        ratingView.numStars = item.max
        // The listener is replaced on every bind. adapterPosition is read when the rating changes,
        // so the copy is stored at the row's current position.
        ratingView.setOnRatingBarChangeListener { _, rating, _ ->
            adapter.replaceItem(item.copy(rating = rating), adapterPosition)
        }
        ratingView.applyRatingBarColoring(coloring)
        titleView.setTextColor(coloring.textColor)
    }
}
