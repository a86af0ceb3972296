/*
 * Shows social profiles as icon buttons, one per item. A tap is forwarded to the adapter's item
 * click listener along with the item and its current adapter position. If no listener is set when
 * the adapter is attached to a RecyclerView, it installs a SocialMediaOpener built from that
 * view's context, so by default a tap opens the profile link.
 */
package app.socialmedia

import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.recyclerview.widget.RecyclerView
import app.datetime.inflateView
import app.errors.R
import theme.ColorScheme
import app.ui.adapter.BaseListAdapter
import app.ui.adapter.BaseViewHolder

class SocialMediaAdapter : BaseListAdapter<SocialMedia, SocialMediaAdapter.SocialMediaViewHolder>() {

    override fun onBindViewHolder(holder: SocialMediaViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SocialMediaViewHolder =
        SocialMediaViewHolder(parent.inflateView(R.layout.item_social_media))

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView){
        super.onAttachedToRecyclerView(recyclerView)
        // A listener set before attachment is kept; this only fills in the default.
        if (itemClickListener == null) {
            itemClickListener = SocialMediaOpener(recyclerView.context)
        }
    }

    inner class SocialMediaViewHolder(view: View) : BaseViewHolder<SocialMedia>(view) {

        private val button: ImageButton = view.findViewById(R.id.buttonSocialMedia)

        private fun onButtonClick(adapter: SocialMediaAdapter, socialMedia: SocialMedia, holder: SocialMediaViewHolder, button: View?) {
            // bindingAdapterPosition is read when the tap happens, so it reflects any moves since
            // the holder was bound.
            adapter.itemClickListener?.invoke(socialMedia, holder.bindingAdapterPosition)
        }

        override fun bind(item: SocialMedia, coloring: ColorScheme) {
            button.setImageResource(item.type.drawableRes)
            // The listener is replaced on each bind, so a recycled holder reports its new item and
            // not the old one.
            button.setOnClickListener { onButtonClick(this@SocialMediaAdapter, item, this, it) }
        }

    }

}
