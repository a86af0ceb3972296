/*
 * Holds a row of products together with whether more exist. Both update methods return a new copy
 * in which only products with a matching id are changed; the original and all other product
 * instances are left as they are.
 */
package com.dravono.apps.core.ui.adapter.product.recycler

data class HorizontalProductList(val products: List<Product>, val hasMore: Boolean) :
    ProductListItem() {

    fun updateBookmark(id: String, bookmark: Boolean) = copy(
        products = products.map {
            if (it.id == id) {
                it.copy(isBookmarked = bookmark)
            } else {
                it
            }
        }
    )

    fun replaceProduct(product: Product) = copy(
        products = products.map {
            if (it.id == product.id) product else it
        }
    )
}
