/*
 * Lays out sponsor logos grouped by category and rebuilds the container on each bind. Each
 * category gets a titled block whose logos are either stacked full width or placed in centered
 * rows of three or four. A separator goes between categories but not after the last one. Logos
 * with an exhibitor id or an external URL are clickable and report to onAction.
 */
package com.dravono.apps.feature.community.event.details.viewholder

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import app.ui.adapter.BaseViewHolder
import app.binding2.FrameLinearBinding
import app.binding2.ImageBinding
import app.binding2.LinearTextBinding
import com.dravono.apps.feature.community.details.adapter.CommunityContentListener
import databinding.PlaceholderBinding
import app.datetime.viewHolderContext as context
import app.datetime.getLayoutInflater
import app.datetime.loadImage
import app.home.items.Sponsor
import app.home.items.SponsorCategory
import app.home.items.SponsorSection as SponsorsSection
import app.resources.PlaceholderImage
import theme.ColorScheme

class SponsorsViewHolder private constructor(
    binding: FrameLinearBinding,
    private val callbacks: CommunityContentListener
) : BaseViewHolder<SponsorsSection>(binding.root) {
    private val container: LinearLayout = binding.content

    private fun addSection(category: SponsorCategory, showSeparator: Boolean) {
        // Picks the layout, where 1 means stacked full-width images. Counts of 1, 2, 3, 5, 6 and 9
        // fill rows of 3, and any other count fills rows of 4. For example, 7 sponsors give rows
        // of 4 and 3, and 5 sponsors give rows of 3 and 2.
        val columnCount = when {
            category.hasNoFullWidthSponsor -> 1
            category.sponsors.size in intArrayOf(1, 2, 3, 5, 6, 9) -> 3
            else -> 4
        }

        val binding = LinearTextBinding.inflate(LayoutInflater.from(context), container, false)
        binding.title.text = category.name

        if (columnCount == 1) {
            category.sponsors.forEach { addSponsorImage(binding.container, it) }
        } else {
            // chunked leaves a shorter last row when the count is not a multiple of columnCount.
            category.sponsors.chunked(columnCount).forEach {
                addSponsorRow(binding.container, it)
            }
        }

        container.addView(binding.root)

        if (showSeparator) {
            val separator = createSeparator()
            container.addView(separator)
        }
    }

    /**
     * Replaces the inflated size with full width, content height and no side margins.
     * adjustViewBounds then lets the height follow the logo's aspect ratio.
     */
    private fun addSponsorImage(layout: LinearLayout, sponsor: Sponsor) {
        createSponsorImage(sponsor, layout).also { image ->
            (image.layoutParams as LinearLayout.LayoutParams).also {
                it.width = LinearLayout.LayoutParams.MATCH_PARENT
                it.height = LinearLayout.LayoutParams.WRAP_CONTENT
                it.marginStart = 0
                it.marginEnd = 0
            }.also {
                image.layoutParams = it
            }
            image.scaleType = ImageView.ScaleType.CENTER_CROP
            image.adjustViewBounds = true
            image.loadImage(sponsor.logoUrl, PlaceholderImage.sponsorPlaceholder)
            layout.addView(image)
        }
    }

    private fun addSponsorRow(layout: LinearLayout, sponsors: List<Sponsor>) {
        // Inside this also block, layout is the new row, which shadows the parameter of the same
        // name.
        val row = LinearLayout(context).also { layout ->
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).also {
                it.gravity = Gravity.CENTER
            }.also {
                layout.layoutParams = it
            }
        }
        // A spacer goes before the first logo and after every logo, so n logos get n+1
        // equal-weight spacers. For example, 3 logos get 4 gaps that share the leftover width,
        // which keeps short rows centered.
        row.addView(createSpacer())
        sponsors.forEach { sponsor ->
            row.addView(createSponsorImage(sponsor, row).also {
                it.loadImage(sponsor.logoUrl, PlaceholderImage.sponsorPlaceholder)
            })
            row.addView(createSpacer())
        }
        layout.addView(row)
    }

    private fun createSeparator(): View {
        val binding = PlaceholderBinding.inflate(LayoutInflater.from(context), container, false)
        return binding.root
    }

    /**
     * Zero size with weight 1, so the spacers in a row share equally whatever width the logos
     * leave free.
     */
    private fun createSpacer(): Space {
        return Space(context).also { space ->
            LinearLayout.LayoutParams(
                0,
                0
            ).also {
                it.weight = 1f
            }.also {
                space.layoutParams = it
            }
        }
    }

    private fun createSponsorImage(sponsor: Sponsor, layout: LinearLayout): ImageView {
        // Callers load the logo once they have sized the view: Glide takes a fixed size (image.xml's
        // box) as its target at once, and the full-width branch's size only from its layout.
        val binding = ImageBinding.inflate(LayoutInflater.from(context), layout, false)
        // Clickable only with an exhibitorId or an externalUrl; without either, no listener is
        // set.
        binding.root.isClickable = sponsor.exhibitorId != null || sponsor.externalUrl != null

        if (binding.root.isClickable) {
            binding.root.setOnClickListener {
                onSponsorClick(sponsor, it)
            }
        }
        return binding.root
    }

    private fun onSponsorClick(sponsor: Sponsor, view: View) {
        callbacks.onAction(sponsor)
    }

    override fun bind(item: SponsorsSection, coloring: ColorScheme) {
        super.bind(item, coloring)
        // Old category blocks are cleared because holders are reused.
        container.removeAllViews()
        // The last category is matched by identity, so only that exact object skips the separator.
        // An empty list adds nothing and never calls last().
        item.sponsorCategories.forEach { category ->
            addSection(category, category !== item.sponsorCategories.last())
        }
    }

    companion object Factory {
        fun create(
            parent: ViewGroup,
            callback: CommunityContentListener
        ): SponsorsViewHolder {
            val binding = FrameLinearBinding.inflate(
                parent.getLayoutInflater(),
                parent,
                false
            )
            return SponsorsViewHolder(binding, callback)
        }
    }
}
