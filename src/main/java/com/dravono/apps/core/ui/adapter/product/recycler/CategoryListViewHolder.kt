/*
 * Shows a horizontally scrolling row of categories that snaps to the start, reusing the shared
 * item_product_list layout. A nested CategoryAdapter receives the categories on each bind. A tap
 * on a category is forwarded to CategoryListCallbacks. The layout's header, icon and action button
 * are hidden because this row only shows the categories.
 */
package com.dravono.apps.core.ui.adapter.product.recycler

import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isGone
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.BaseViewHolder
import com.dravono.apps.core.ui.widget.ButtonUnderlined
import app.datetime.viewHolderContext as context
import app.datetime.dpToPx
import app.datetime.inflateView
import resources.R
import sections.ProductCategory
import theme.ColorScheme

class CategoryListViewHolder(view: View, private val callbacks: CategoryListCallbacks) :
    BaseViewHolder<CategoryList>(view) {

    interface CategoryListCallbacks {
        fun onCategoryClicked(item: ProductCategory)
    }

    companion object {
        fun create(parent: ViewGroup, callbacks: CategoryListCallbacks): CategoryListViewHolder =
            CategoryListViewHolder(parent.inflateView(R.layout.item_product_list), callbacks)
    }

    private val header = view.findViewById<TextView>(R.id.text_header)
    private val icon = view.findViewById<ImageView>(R.id.image_icon)
    private val seeAllButton = view.findViewById<ButtonUnderlined>(R.id.button_action)
    private val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)

    /**
     * Eight dp converted to pixels, used as left and right padding of the inner list.
     */
    private val padding = context.dpToPx(8f)

    private val adapter = CategoryAdapter()
    private val snapHelper = GravitySnapHelper(Gravity.START)

    init {
        recyclerView.adapter = adapter
        recyclerView.setPadding(padding, 0, padding, 0)
        snapHelper.attachToRecyclerView(recyclerView)
        recyclerView.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        // The click position is ignored; only the tapped category is passed on to the callbacks.
        adapter.setItemClickListener { category, _ ->
            callbacks.onCategoryClicked(category)
        }
    }

    override fun bind(item: CategoryList, coloring: ColorScheme) {
        adapter.setItems(item.categories)
        adapter.coloring = coloring

        // These are hidden on every bind because the same layout is shown with its header by
        // ProductListViewHolder, and holders of other types never bind this one.
        header.isGone = true
        icon.isGone = true
        seeAllButton.isGone = true
    }
}
