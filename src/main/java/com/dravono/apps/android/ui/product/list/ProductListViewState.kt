/*
 * Holds immutable paging state for a product list, defaulting to no items, no refresh in progress
 * and no error message.
 */
package com.dravono.apps.android.ui.product.list

import com.dravono.apps.core.ui.adapter.product.recycler.ProductListItem
import com.dravono.apps.core.ui.base.list.PagingViewState

data class ProductListViewState(
        override val items: List<ProductListItem> = emptyList(),
        override val isRefreshing: Boolean = false,
        override val errorMessage: String? = null
) : PagingViewState<ProductListItem>
