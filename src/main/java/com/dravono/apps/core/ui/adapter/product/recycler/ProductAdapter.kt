/*
 * Adapts a list of products for a horizontal row and can append one trailing actions item after
 * the last product while loadingMore is set. Product views send favorite and click events to this
 * adapter, which passes them on to ProductAdapterCallbacks. The actions item receives the
 * callbacks directly.
 */
package com.dravono.apps.core.ui.adapter.product.recycler

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.BaseListAdapter

class ProductAdapter(private val callbacks: ProductAdapterCallbacks)
    : BaseListAdapter<Product, RecyclerView.ViewHolder>(),
    ProductViewHolder.ProductViewHolderCallbacks{

    interface ProductAdapterCallbacks :
        ProductViewHolder.ProductViewHolderCallbacks,
        ActionsViewHolder.ActionsViewHolderCallbacks {
        override fun onProductClicked(product: Product)

        fun onProductIndexChanged(item: Product, list: List<Product>, index: Int)
    }

    private companion object {
        const val ITEM_PRODUCT = 0
        const val ITEM_ACTIONS = 1
    }

    override fun onFavoriteToggled(product: Product) {
        callbacks.onFavoriteToggled(product)
    }

    override fun onProductClicked(product: Product) {
        callbacks.onProductClicked(product)
        // indexOf uses data class equality and finds the first equal product; it returns -1 if the
        // list no longer holds it, and then no index change is reported.
        val position = items.indexOf(product)
        if(position < 0) return
        callbacks.onProductIndexChanged(product, items, position)
    }

    // Trailing actions item handling
    private var loadingMore = false

    fun setLoadingMore(value: Boolean) {
        // The guard prevents a second insert or remove notification for the same state.
        if(loadingMore == value) return
        loadingMore = value
        // itemCount already includes the change here: with 5 products, turning the flag on makes
        // the count 6 and inserts at position 5; turning it off makes the count 5 and removes
        // position 5.
        if(value) {
            // show the trailing actions item
            notifyItemInserted(itemCount - 1)
        } else {
            // remove the trailing actions item
            notifyItemRemoved(itemCount)
        }
    }

    override fun getItemCount(): Int {
        var count = super.getItemCount()

        // when more products are available an extra item is appended after the products
        if(loadingMore) count++

        return count
    }

    override fun getItemViewType(position: Int): Int {
        // any position past the products is the trailing actions item
        if(position > items.size - 1) {
            return ITEM_ACTIONS
        }
        return super.getItemViewType(position)
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is ActionsViewHolder) {
            holder.bind(0, coloring)
            return
        }
        if (holder is ProductViewHolder) {
            holder.bind(items[position], coloring)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder = when (viewType) {
            // Product holders get this adapter as their callbacks, so their clicks pass through
            // onProductClicked, which adds the index report.
            ITEM_PRODUCT -> ProductViewHolder.create(parent, this)
            ITEM_ACTIONS -> ActionsViewHolder.create(parent, callbacks)
            else -> throw IllegalArgumentException("Unknown viewType=$viewType")
        }

        return holder
    }
}
