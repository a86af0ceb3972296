/*
 * Defines the product entry shown in the lists, identified by its id, and builds it from
 * ProductBasicInfo.
 */
package com.dravono.apps.core.ui.adapter.product.recycler

import com.dravono.apps.android.coreapi.fragment.ProductBasicInfo
import com.dravono.apps.core.ui.base.Identifiable

/**
 * Class to represent a displayable product
 */
data class Product(
    override val id: String,
    val name: String,
    val description: String?,
    val image: String?,
    val isBookmarked: Boolean,
    val bravano: List<String>?,
    val category: String?,
) : ProductListItem(), Identifiable {
    companion object {
        /**
         * Only the name of each bravano entry and of the category is kept; a null category gives a
         * null category name.
         */
        fun fromBasicInfo(info: ProductBasicInfo) = Product(
            id = info.id,
            name = info.name,
            description = info.description,
            image = info.imageUrl,
            isBookmarked = info.isBookmarked,
            bravano = info.bravano.map { it.name },
            category = info.category?.name
        )
    }
}
