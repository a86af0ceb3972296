/*
 * Turns a mixed list of ProductListItem rows into RecyclerView views, with sticky-header support
 * from the base adapter. getItemViewType maps each item to a view type, onCreateViewHolder
 * inflates the matching holder, and onBindViewHolder casts the holder back by the item's kind, so
 * all three must agree. Product rows get the adapter itself as their callbacks, so clicks pass
 * through onProductClicked before reaching the outer Callbacks. Toggling selectionMode changes
 * which view types products and page loaders get, so it redraws the whole list.
 */
package com.dravono.apps.core.ui.adapter.product.recycler

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dravono.apps.core.ui.adapter.product.recycler.CategoryListViewHolder.CategoryListCallbacks
import com.dravono.apps.core.ui.adapter.product.recycler.ProductListViewHolder.ProductListViewHolderCallbacks
import com.dravono.apps.core.ui.adapter.product.recycler.ProductViewHolder.ProductViewHolderCallbacks
import app.datetime.inflateView as inflate
import app.errors.LayoutIds
import ui.sticky.StickyAdapter
import ui.sticky.TitleViewHolder
import app.ui.adapter.ShimmerViewHolder

class ProductListItemAdapter(
    private val callbacks: Callbacks,
    private val compact: Boolean = false
) : StickyAdapter<ProductListItem, RecyclerView.ViewHolder>(), ProductViewHolderCallbacks {

    /**
     * Rebinds everything only on a real change, because existing holders were inflated for the old
     * mode's layouts; setting the same value again does nothing.
     */
    var selectionMode: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                notifyDataSetChanged()
            }
        }

    /**
     * Any two HorizontalProductList items count as equal in content whatever they hold; all other
     * pairs fall through to the base adapter's comparison.
     */
    override fun areContentsTheSame(oldItem: ProductListItem, newItem: ProductListItem): Boolean {
        return if (oldItem is HorizontalProductList && newItem is HorizontalProductList) {
            true
        } else {
            super.areContentsTheSame(oldItem, newItem)
        }
    }

    override fun onFavoriteToggled(product: Product) {
        callbacks.onFavoriteToggled(product)
    }

    /**
     * Forwards the click, then finds the product's index among Product items only, ignoring
     * headers, loaders and lists. With items [Header, A, B], clicking B gives index 1 within [A,
     * B]. If equals finds no match, the index callback is skipped.
     */
    override fun onProductClicked(product: Product) {
        callbacks.onProductClicked(product)
        items.filterIsInstance<Product>().let { products ->
            val index = products.indexOf(product)

            if (index >= 0) {
                callbacks.onProductIndexChanged(product, products, index)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Because this when is an expression over the sealed type with no else, a new
        // ProductListItem subtype will not compile until it gets a view type here.
        return when (val item = items[position]) {
            PageLoadingItem -> if (selectionMode) TYPE_PAGE_LOADING_SELECTABLE else TYPE_PAGE_LOADING
            LoadingItem -> TYPE_LOADING
            is Product -> if (selectionMode) TYPE_PRODUCT_SELECTABLE else TYPE_PRODUCT
            is Header -> TYPE_HEADER
            is CategoryList -> TYPE_CATEGORY_LIST
            is HorizontalProductList -> TYPE_PRODUCT_LIST
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = items[position]) {
            PageLoadingItem, LoadingItem -> (holder as ShimmerViewHolder).bind(coloring)
            is Product -> (holder as ProductViewHolder).bind(item, coloring)
            is Header -> (holder as TitleViewHolder).bind(item, coloring)
            is CategoryList -> (holder as CategoryListViewHolder).bind(item, coloring)
            is HorizontalProductList -> (holder as ProductListViewHolder).bind(item, coloring)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_PAGE_LOADING, TYPE_PAGE_LOADING_SELECTABLE -> {
                val layoutId = if (viewType == TYPE_PAGE_LOADING_SELECTABLE) {
                    LayoutIds.product_item_selectable_shimmer
                } else {
                    LayoutIds.product_item_standard_shimmer
                }

                ShimmerViewHolder(parent.inflate(layoutId))
            }
            TYPE_LOADING -> ShimmerViewHolder(
                parent.inflate(LayoutIds.product_list_horizontal_shimmer)
            )
            // compact wins over selection mode: a compact adapter always inflates the compact
            // layout, even for selectable rows.
            TYPE_PRODUCT, TYPE_PRODUCT_SELECTABLE -> when {
                compact -> ProductViewHolder.create(parent, this, compact)
                viewType == TYPE_PRODUCT_SELECTABLE -> ProductViewHolder.createSelectable(parent, this)
                else -> ProductViewHolder.createStandard(parent, this)
            }
            TYPE_HEADER -> TitleViewHolder.create(parent)
            TYPE_CATEGORY_LIST -> CategoryListViewHolder.create(parent, callbacks)
            TYPE_PRODUCT_LIST -> ProductListViewHolder.create(parent, callbacks)
            else -> throw IllegalArgumentException("Unsupported viewType=$viewType")
        }
    }

    interface Callbacks : ProductViewHolderCallbacks, CategoryListCallbacks, ProductListViewHolderCallbacks {
        override fun onProductClicked(product: Product) { }
    }

    companion object {

        /**
         * Each row kind and layout variant has its own distinct value, so RecyclerView never
         * reuses a holder built for a different layout.
         */
        private const val TYPE_PAGE_LOADING_SELECTABLE = -3
        private const val TYPE_PAGE_LOADING = -2
        private const val TYPE_LOADING = -1
        private const val TYPE_PRODUCT = 0
        private const val TYPE_PRODUCT_SELECTABLE = 1
        private const val TYPE_CATEGORY_LIST = 2
        private const val TYPE_PRODUCT_LIST = 3
        private const val TYPE_HEADER = Int.MAX_VALUE
    }
}
