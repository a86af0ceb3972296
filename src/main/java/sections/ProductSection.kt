/*
 * Groups products under a header, with their total count and a has-more flag.
 */
package sections

import com.dravono.apps.core.ui.adapter.product.recycler.Product

data class ProductSection(
    val categoryId: String?,
    val header: String,
    val products: List<Product>,
    val totalCount: Int,
    val hasMore: Boolean
)
