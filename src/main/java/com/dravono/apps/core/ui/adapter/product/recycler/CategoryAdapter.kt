/*
 * Shows product categories in a list, one view per category inflated from item_category, with its
 * name, image and a colored swatch. A tap goes back through the base adapter's dispatchItemClick,
 * using the holder's position at the time of the tap.
 */
package com.dravono.apps.core.ui.adapter.product.recycler

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.datetime.inflateView
import app.datetime.loadImage
import app.datetime.withAlpha
import app.ui.adapter.BaseListAdapter
import app.ui.adapter.BaseViewHolder
import resources.R
import sections.ProductCategory
import theme.ColorScheme

class CategoryAdapter : BaseListAdapter<ProductCategory, CategoryAdapter.CategoryViewHolder>() {

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        holder.bind(items[position], coloring)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder =
        CategoryViewHolder(parent.inflateView(R.layout.item_category))

    inner class CategoryViewHolder(view: View) : BaseViewHolder<ProductCategory>(view) {
        private val icon = view.findViewById<ImageView>(R.id.image_icon)
        private val color = view.findViewById<View>(R.id.view_color)
        private val title = view.findViewById<TextView>(R.id.text_title)

        override fun bind(item: ProductCategory, coloring: ColorScheme) {
            title.text = item.name

            icon.loadImage(item.image)

            color.setBackgroundColor(item.color.withAlpha(164))

            // The listener is set again on every bind because holders are recycled and reused for
            // other categories.
            itemView.setOnClickListener(::onItemClicked)
        }

        private fun onItemClicked(v: View) {
            // The position is read when the click happens, not when binding, so moves in the list
            // are reflected; it is RecyclerView.NO_POSITION (-1) if the holder is no longer in the
            // adapter.
            dispatchItemClick(bindingAdapterPosition)
        }

    }
}
