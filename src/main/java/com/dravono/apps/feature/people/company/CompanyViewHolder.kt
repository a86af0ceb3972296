/*
 * Renders one company row. It fills the logo, name and description from a Company, and shows the
 * name's first character as a placeholder when there is no logo URL. It tints the text views with
 * the current ColorScheme and forwards taps to the owning adapter by position.
 */
package com.dravono.apps.feature.people.company

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.dravono.apps.core.ui.model.Company
import app.people.binding.ItemInfoBinding
import app.datetime.loadImage
import app.datetime.setTextOrGone
import app.ui.adapter.BaseListAdapter
import app.ui.adapter.BaseViewHolder
import theme.ColorScheme

class CompanyViewHolder(
    binding: ItemInfoBinding,
    adapter: BaseListAdapter<*, *>
) : BaseViewHolder<Company>(binding.root) {

    private val separatorView: View = binding.itemInfo.root
    private val iconView: ImageView = binding.avatarImage
    private val iconPlaceholderView: TextView = binding.commentController
    private val nameView: TextView = binding.titleText
    private val descriptionView: TextView = binding.descriptionText


    init {
        binding.root.setOnClickListener {
            // The position is read when the tap happens rather than captured at bind time, so it
            // reflects where the holder sits at that moment.
            adapter.dispatchItemClick(bindingAdapterPosition)
        }
    }

    override fun bind(item: Company, coloring: ColorScheme) {
        super.bind(item, coloring)

        iconView.loadImage(item.logoUrl)
        nameView.setTextOrGone(item.name)
        descriptionView.setTextOrGone(item.description)
        // This is null when the name is null or empty, which leaves the placeholder blank.
        iconPlaceholderView.text = item.name?.firstOrNull()?.toString()
        iconPlaceholderView.isVisible = item.logoUrl == null

        // Only the row at position 0 hides its separator; every later row shows one.
        separatorView.isVisible = bindingAdapterPosition > 0

        listOf(nameView, descriptionView, iconPlaceholderView).forEach { view ->
            view.setTextColor(coloring.textColor)
        }
    }
}
