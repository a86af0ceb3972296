/*
 * Shows one Community as a banner image, an optional logo and a name, and reports taps on the
 * whole row to a BannerClickListener. Instances come only from create, which inflates the layout
 * without attaching it to the parent.
 */
package app.community

import android.view.View
import android.view.ViewGroup
import app.community.items.Community
import app.binding2.ThreeImageBinding
import app.datetime.getLayoutInflater
import app.datetime.loadImage
import app.resources.PlaceholderImage
import app.ui.adapter.BaseViewHolder
import theme.ColorScheme

class CommunityBannerViewHolder private constructor(binding: ThreeImageBinding, private val callbacks: BannerClickListener) :
    BaseViewHolder<Community>(binding.root) {
    companion object {
        fun create(parent: ViewGroup, callbacks: BannerClickListener): CommunityBannerViewHolder {
            val inflater = parent.getLayoutInflater()
            return CommunityBannerViewHolder(ThreeImageBinding.inflate(inflater, parent, false), callbacks)
        }
    }

    private val bannerImage = binding.imageView
    private val logoImage = binding.secondImageView
    private val title = binding.textView

    init {
        // Outline clipping is set once per holder rather than on every bind.
        bannerImage.clipToOutline = true
        logoImage.clipToOutline = true
    }

    override fun bind(item: Community, coloring: ColorScheme) {
        super.bind(item, coloring)
        bannerImage.loadImage(item.bannerUrl, errorImage = PlaceholderImage.banner)
        logoImage.loadImage(item.logoUrl)
        // GONE takes the logo view out of the layout when logoUrl is null.
        logoImage.visibility = if (item.logoUrl == null) View.GONE else View.VISIBLE
        title.text = item.name
        // The listener is replaced on every bind, so a recycled holder reports its current item
        // and not the one it showed before.
        itemView.setOnClickListener { callbacks.onBannerClick(item) }
    }

    interface BannerClickListener {
        fun onBannerClick(item: Community)
    }
}
