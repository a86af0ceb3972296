/*
 * Reads the recommended products' navigation arguments from a Bundle. viewId and eventId are
 * required, and a missing one throws IllegalArgumentException with its message. categoryId may be
 * null. selectionMode comes from the isGrid key and is false when that key is absent.
 */
package com.dravono.apps.android.ui.product.list

import android.os.Bundle

/**
 * The recommended products' arguments, as ProductListDirections.ActionRecommendedProducts writes
 * them: a grid list shows them selectable.
 */
data class RecommendationsListArgs(
    val viewId: String,
    val categoryId: String?,
    val eventId: String,
    val selectionMode: Boolean
) {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = RecommendationsListArgs(
            requireNotNull(bundle.getString("viewId")) { "Required argument \"viewId\" is missing" },
            bundle.getString("categoryId"),
            requireNotNull(bundle.getString("eventId")) { "Required argument \"eventId\" is missing" },
            bundle.getBoolean("isGrid")
        )
    }
}
