/*
 * Lays out the product adapter on a two-column grid. In selection mode its span lookup gives
 * regular items one column each. Loading rows, headers, horizontal lists and category lists, like
 * every item outside selection mode, take both columns.
 */
package com.dravono.apps.android.ui.product.list

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import com.dravono.apps.core.ui.adapter.product.recycler.CategoryList
import com.dravono.apps.core.ui.adapter.product.recycler.Header
import com.dravono.apps.core.ui.adapter.product.recycler.HorizontalProductList
import com.dravono.apps.core.ui.adapter.product.recycler.LoadingItem
import com.dravono.apps.core.ui.adapter.product.recycler.ProductListItemAdapter

class ProductsLayoutManager(
        context: Context,
        private val adapter: ProductListItemAdapter
) : GridLayoutManager(context, 2) {

    init {
        spanSizeLookup = ProductSpanSizeLookup()
    }

    private inner class ProductSpanSizeLookup : SpanSizeLookup() {

        private val fullWidthTypes = listOf(
                LoadingItem::class.java,
                Header::class.java,
                HorizontalProductList::class.java,
                CategoryList::class.java
        )

        /**
         * The check compares exact classes, so a subclass of a listed type still counts as
         * half-width. For example, in selection mode a Header gets 2 spans and a product row gets
         * 1.
         */
        override fun getSpanSize(position: Int) =
                if (adapter.selectionMode && !fullWidthTypes.contains(adapter.items[position].javaClass)) 1
                else 2
    }
}
