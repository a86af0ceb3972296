package com.dravono.apps.android.ui.product

import com.dravono.apps.feature.bravano.linked.LinkedBravanoSection
import sections.ProductSection

/**
 * The product's exhibitors, shown by LinkedBravanoViewHolder.
 */
data class LinkedBravanoItem(val section: LinkedBravanoSection) : IdentifiedItem()

/**
 * The products like this one, shown by ProductSectionViewHolder.
 */
data class SimilarProductsItem(val section: ProductSection) : IdentifiedItem()
