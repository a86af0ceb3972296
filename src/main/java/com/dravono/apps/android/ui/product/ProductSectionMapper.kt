/*
 * Builds the product screen's rows from a query result, producing at most one item of each kind
 * for ProductAdapter. Custom fields are converted with a full-date formatter. Each optional row
 * turns into null when it has no content, and listOfNotNull then leaves it out, so the list has
 * between one and four entries. Only the summary row is always present.
 */
package com.dravono.apps.android.ui.product

import android.content.Context
import com.dravono.apps.android.coreapi.ProductQuery
import com.dravono.apps.android.ecomondo.R
import com.dravono.apps.core.ui.adapter.product.recycler.Product
import com.dravono.apps.feature.bravano.linked.LinkedBravanoSection
import app.customfield.FieldItem
import app.dateformat.DateFormatter
import app.dateformat.DatePattern
import exhibitor.Exhibitor
import sections.ProductSection
import util.nullIfEmptyCollection

class ProductSectionMapper(
    private val context: Context,
    private val dateFormatter: DateFormatter
) {

    /**
     * Sections come out in a fixed order: summary, info, bravano, similar products. Any section
     * that ends up null is dropped.
     */
    fun buildSections(data: ProductQuery.Data): List<IdentifiedItem> {
        val product = data.product
        // mapNotNull skips any field for which FieldItem.createItem returns null, so fields may be
        // shorter than product.fields.
        val fields = product.fields.mapNotNull {
            it.let {
                FieldItem.createItem(
                    it.fragments.fieldUnion,
                    dateFormatter.formatterForFormat(DatePattern.DATE_FULL)
                )
            }
        }

        // The info item goes through orNullIfEmpty, so when that returns null, listOfNotNull drops
        // the info row.
        return listOfNotNull(
            createSummarySection(product),
            InfoItem(product.description, null, fields).orNullIfEmpty(),
            createBravanoSection(product),
            createSimilarProductsSection(product, context)
        )
    }

    private fun createBravanoSection(product: ProductQuery.Product): LinkedBravanoItem? {
        val limit = 4
        // See more is shown only when there are more than four bravano. With six bravano,
        // four are shown and the flag is true; with exactly four, it is false.
        val shouldDisplaySeeMore = product.bravano.size > limit

        // Exhibitors are built only for the first four entries. When the product has none, the
        // function returns null and there is no bravano row.
        val bravano = product.bravano.take(limit)
            .map { Exhibitor.fromBasicInfo(it.fragments.basicExhibitorInfo) }
            .takeUnless { it.isEmpty() }
            ?: return null

        return LinkedBravanoItem(LinkedBravanoSection(bravano, shouldDisplaySeeMore))
    }

    private fun createSimilarProductsSection(
        product: ProductQuery.Product,
        context: Context
    ): SimilarProductsItem? {
        // All similar products are mapped and then cut to the first five. When there are none,
        // nullIfEmptyCollection gives null and the row is dropped.
        val similarProducts = product.similarProducts
            .map { Product.fromBasicInfo(it.fragments.productBasicInfo) }
            .take(5).nullIfEmptyCollection()
            ?: return null

        // The count passed here is the number shown, so it is at most five, not the product's full
        // total.
        return SimilarProductsItem(
            ProductSection(
                null,
                context.getString(R.string.similar_recommendations_title),
                similarProducts,
                similarProducts.size,
                false
            )
        )
    }

    private fun createSummarySection(product: ProductQuery.Product): SummaryItem {
        val media = product.media.nullIfEmptyCollection()
        // An explicit imageUrl wins, but additionalImages still drops the first media entry. With
        // imageUrl set and media [a, b, c], the main image is imageUrl and the additional images
        // are [b, c]. With empty media, additionalImages is null.
        val mainImage = product.imageUrl ?: media?.firstOrNull()
        val additionalImages = media?.drop(1)

        return SummaryItem(
            title = product.name,
            categoryName = product.category?.name,
            isBookmarked = product.isBookmarked,
            imageUrl = mainImage,
            additionalImages = additionalImages
        )
    }
}
