/*
 * Shows a titled row of products that scrolls horizontally and snaps to the start, using
 * item_product_list. It is backed by a nested ProductAdapter built with the same callbacks, so
 * product and actions events reach the owner directly. Each bind gives the adapter the products
 * and the hasMore flag. Together they decide whether the trailing actions item and the see-all
 * button appear. The see-all button reports through callbacks.onActionClicked.
 */
package com.dravono.apps.core.ui.adapter.product.recycler

import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.datetime.applyTextColorState
import app.datetime.viewHolderContext as context
import app.datetime.dpToPx
import app.datetime.inflateView
import app.ui.adapter.BaseViewHolder
import com.dravono.apps.core.ui.widget.ButtonUnderlined
import resources.R
import theme.ColorScheme

class ProductListViewHolder(view: View, val callbacks: ProductListViewHolderCallbacks) :
    BaseViewHolder<HorizontalProductList>(view) {

    interface ProductListViewHolderCallbacks :
        ProductAdapter.ProductAdapterCallbacks

    companion object {
        fun create(parent: ViewGroup, callbacks: ProductListViewHolderCallbacks): ProductListViewHolder =
            ProductListViewHolder(parent.inflateView(R.layout.item_product_list), callbacks)
    }

    private val header = view.findViewById<TextView>(R.id.text_header)
    private val seeAllButton = view.findViewById<ButtonUnderlined>(R.id.button_action)
    private val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)

    private val adapter = ProductAdapter(callbacks)

    private val padding = context.dpToPx(8f)

    private val snapHelper = GravitySnapHelper(Gravity.START)

    init {
        recyclerView.adapter = adapter
        recyclerView.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.setPadding(padding, 0, padding, 0)
        snapHelper.attachToRecyclerView(recyclerView)
        // Change animations are turned off so that rebinding a changed product, such as after a
        // bookmark toggle, updates in place without a cross-fade.
        if (recyclerView.itemAnimator is SimpleItemAnimator) {
            (recyclerView.itemAnimator as SimpleItemAnimator).apply {
                supportsChangeAnimations =
                    false
            }
        }
    }

    override fun bind(item: HorizontalProductList, coloring: ColorScheme) {
        adapter.setItems(item.products)
        // hasMore drives both the trailing actions item and the see-all button, so the two show or
        // hide together.
        adapter.setLoadingMore(item.hasMore)
        adapter.coloring = coloring

        header.run {
            // The header is made visible again explicitly because the shared layout is hidden by
            // CategoryListViewHolder.
            isVisible = true
            setText(R.string.products)
        }

        seeAllButton.isVisible = item.hasMore

        seeAllButton.applyTextColorState(coloring.accentColor)
        // The listener is set again on every bind because the holder can be reused for another
        // row.
        seeAllButton.setOnClickListener(::onSeeAllClicked)
    }

    private fun onSeeAllClicked(v: View) {
        callbacks.onActionClicked()
    }
}
