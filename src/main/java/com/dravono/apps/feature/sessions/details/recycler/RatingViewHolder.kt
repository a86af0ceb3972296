/*
 * Shows a session's rating as a rating bar and reports taps through RatingCallbacks. A tap on the
 * row sends the bound section as it is, while a tap on the bar sends a copy that carries the
 * tapped value.
 */
package com.dravono.apps.feature.sessions.details.recycler

import android.view.ViewGroup
import app.binding.RatingTextBinding
import app.datetime.applyColoring as applyRatingBarColoring
import app.datetime.inflateView
import app.errors.LayoutIds
import app.ui.adapter.BaseViewHolder
import theme.ColorScheme
import com.dravono.apps.core.ui.widget.SwapRatingBar
import com.dravono.apps.feature.sessions.details.RatingSection

class RatingViewHolder(
    binding: RatingTextBinding,
    private val callbacks: RatingCallbacks
) : BaseViewHolder<RatingSection>(binding.root), SwapRatingBar.OnRatingBarClickedListener {

    interface RatingCallbacks {
        fun onRatingSectionClicked(section: RatingSection)
    }

    private val titleView = binding.countText
    private val ratingBar = binding.ratingBar

    /**
     * Kept from the latest bind so the bar listener can build its copy. The listener is attached
     * in bind right after this is assigned.
     */
    private lateinit var ratingSection: RatingSection

    override fun bind(item: RatingSection, coloring: ColorScheme) {
        super.bind(item, coloring)

        ratingSection = item
        // A missing rating is shown as 0.
        ratingBar.rating = ratingSection.rating ?: 0f
        ratingBar.onRatingBarClickedListener = this
        itemView.setOnClickListener {
            callbacks.onRatingSectionClicked(item)
        }
        titleView.setTextColor(coloring.primaryColor)
        ratingBar.applyRatingBarColoring(coloring)
    }

    override fun onRatingBarClicked(rating: Float) {
        // For example, a section rated 3.0 that is tapped at 4 stars sends a copy with rating 4.0,
        // while the stored section keeps 3.0.
        callbacks.onRatingSectionClicked(ratingSection.copy(rating = rating))
    }

    companion object RatingFactory {
        fun create(parent: ViewGroup, callbacks: RatingCallbacks): RatingViewHolder {
            val binding = RatingTextBinding.bind(parent.inflateView(LayoutIds.section_program_rate))
            return RatingViewHolder(binding, callbacks)
        }
    }
}
