/*
 * Holds the three arguments the linked list needs and reads them from a Bundle through fromBundle.
 * Each key is required: a missing key, or a null value for either string, throws
 * IllegalArgumentException.
 */
package com.dravono.apps.feature.bravano.linked

import android.os.Bundle

data class LinkedBravanoListFragmentArgs(
    val exhibitorId: String,
    val color: Int,
    val label: String
) {
    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): LinkedBravanoListFragmentArgs {
            // Uses this class's class loader when the Bundle's contents are unparcelled.
            bundle.classLoader = LinkedBravanoListFragmentArgs::class.java.classLoader
            val __exhibitorId: String
            if (bundle.containsKey("exhibitorId")) {
                // A present key that maps to null fails as well, because the field is non-null.
                __exhibitorId = bundle.getString("exhibitorId") ?: throw IllegalArgumentException("Argument \"exhibitorId\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"exhibitorId\" is missing and does not have an android:defaultValue")
            }

            // getInt cannot return null, so checking the key is the only guard for color.
            val __color: Int = if (bundle.containsKey("color")) {
                bundle.getInt("color")
            } else {
                throw IllegalArgumentException("Required argument \"color\" is missing and does not have an android:defaultValue")
            }

            val __label: String
            if (bundle.containsKey("label")) {
                __label = bundle.getString("label") ?: throw IllegalArgumentException("Argument \"label\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"label\" is missing and does not have an android:defaultValue")
            }
            return LinkedBravanoListFragmentArgs(__exhibitorId, __color, __label)
        }
    }
}
