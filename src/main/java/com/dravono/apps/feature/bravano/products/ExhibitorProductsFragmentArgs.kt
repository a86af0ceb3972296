/*
 * Turns the navigation argument bundle for the exhibitor products screen into a typed data class.
 * Every one of the five keys must be present, or fromBundle throws IllegalArgumentException.
 * exhibitorId, categoryName and eventId must also hold non-null values. rootCategoryId and
 * categoryId may hold null, as long as the key itself exists.
 */
package com.dravono.apps.feature.bravano.products

import android.os.Bundle

data class ExhibitorProductsFragmentArgs(
        val exhibitorId: String,
        val rootCategoryId:String?,
        val categoryId: String?,
        val categoryName: String,
        val eventId: String
) {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ExhibitorProductsFragmentArgs {
            // Set before any value is read, so unparcelling the bundle uses this class's loader.
            bundle.classLoader = ExhibitorProductsFragmentArgs::class.java.classLoader
            val __exhibitorId : String?
            if (bundle.containsKey("exhibitorId")) {
                __exhibitorId = bundle.getString("exhibitorId")
                // Checking containsKey first tells a missing key apart from a key stored with
                // null, since getString returns null for both.
                if (__exhibitorId == null) {
                    throw IllegalArgumentException("Argument \"exhibitorId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"exhibitorId\" is missing and does not have an android:defaultValue")
            }

            // Despite its local name, this holds the value stored under the rootCategoryId key.
            val __rootExhibitorId : String?
            if (bundle.containsKey("rootCategoryId")) {
                // A null value is accepted here. For example, the category click builds directions
                // with rootExhibitorId = null, and this reads it back as null.
                __rootExhibitorId = bundle.getString("rootCategoryId")

            } else {
                throw IllegalArgumentException("Required argument \"rootCategoryId\" is missing and does not have an android:defaultValue")
            }

            val __categoryId : String?
            if (bundle.containsKey("categoryId")) {
                // As with the root category, a present key holding null is kept as a null
                // categoryId.
                __categoryId = bundle.getString("categoryId")

            } else {
                throw IllegalArgumentException("Required argument \"categoryId\" is missing and does not have an android:defaultValue")
            }
            val __categoryName : String?
            if (bundle.containsKey("categoryName")) {
                __categoryName = bundle.getString("categoryName")
                if (__categoryName == null) {
                    throw IllegalArgumentException("Argument \"categoryName\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"categoryName\" is missing and does not have an android:defaultValue")
            }
            val __eventId : String?
            if (bundle.containsKey("eventId")) {
                __eventId = bundle.getString("eventId")
                if (__eventId == null) {
                    throw IllegalArgumentException("Argument \"eventId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"eventId\" is missing and does not have an android:defaultValue")
            }

            // Arguments are positional and must follow the constructor order: exhibitorId,
            // rootCategoryId, categoryId, categoryName, eventId.
            return ExhibitorProductsFragmentArgs(__exhibitorId, __rootExhibitorId,__categoryId, __categoryName, __eventId)
        }
    }
}
