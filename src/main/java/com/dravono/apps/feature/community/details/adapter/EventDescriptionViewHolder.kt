/*
 * Shows a community summary row with a banner image, an optional title and an expandable
 * description rendered from HTML.
 */
package com.dravono.apps.feature.community.details.adapter

import android.view.View
import android.view.ViewGroup
import app.binding2.ExpandableTextBinding
import app.community.items.Summary
import app.datetime.fromHtml
import app.datetime.inflateView
import app.datetime.loadImage
import app.datetime.setTextOrGone
import app.resources.Layout
import app.resources.PlaceholderImage
import theme.ColorScheme
import app.ui.adapter.BaseViewHolder

/**
 * Built only through Factory.create, which inflates the description layout and binds it.
 */
class EventDescriptionViewHolder private constructor(
    binding: ExpandableTextBinding
) : BaseViewHolder<Summary>(binding.root) {
    private val bannerImage = binding.imageView
    private val description = binding.expandableText
    private val title = binding.textView

    override fun bind(item: Summary, coloring: ColorScheme) {
        super.bind(item, coloring)

        // The HTML is converted and trimmed; a null description passes null to setTextOrHide.
        description.setTextOrHide(item.description?.fromHtml()?.trim()?.toString())
        // The text starts collapsed at 10 lines and centred, and the see-more control takes the
        // accent colour when pressed.
        description.tv.run {
            setInitialMaxLines(10)
            textAlignment = View.TEXT_ALIGNMENT_CENTER
        }
        description.setSeeMorePressedColor(coloring.accentColor)
        bannerImage.loadImage(item.bannerUrl, PlaceholderImage.DEFAULT)
        // A null title passes null to setTextOrGone.
        title.setTextOrGone(item.title?.fromHtml()?.trim()?.toString())
    }

    companion object Factory {
        fun create(parent: ViewGroup) = EventDescriptionViewHolder(
            ExpandableTextBinding.bind(
                parent.inflateView(
                    layoutRes = Layout.EVENT_DESCRIPTION,
                )
            )
        )
    }
}
