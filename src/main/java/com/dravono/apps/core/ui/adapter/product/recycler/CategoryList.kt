/*
 * Wraps a whole list of categories as one entry in the product list.
 */
package com.dravono.apps.core.ui.adapter.product.recycler

import sections.ProductCategory

data class CategoryList(val categories: List<ProductCategory>) : ProductListItem()
