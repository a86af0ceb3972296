/*
 * Rebuilds the crop screen's three arguments from a Bundle and throws IllegalArgumentException as
 * soon as a required key is missing. Both URIs must be present and non-null. eventId must be
 * present as a key but may hold null.
 */
package com.dravono.apps.feature.scan.card.crop

import android.os.Bundle

data class CropCardFragmentArgs(
    val cardUri: String,
    val eventId: String?,
    val originalCardUri: String
) {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CropCardFragmentArgs {
            // The class loader is set before any value is read, so it is in place whenever the
            // bundle's contents are accessed.
            bundle.classLoader = CropCardFragmentArgs::class.java.classLoader
            val __cardUri : String?
            if (bundle.containsKey("cardUri")) {
                __cardUri = bundle.getString("cardUri")
                if (__cardUri == null) {
                    throw IllegalArgumentException("Argument \"cardUri\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"cardUri\" is missing and does not have an android:defaultValue")
            }
            val __eventId : String?
            if (bundle.containsKey("eventId")) {
                // A stored null is accepted here. eventId only needs its key to exist, so a bundle
                // that maps eventId to null still passes, unlike the two URI arguments.
                __eventId = bundle.getString("eventId")
            } else {
                throw IllegalArgumentException("Required argument \"eventId\" is missing and does not have an android:defaultValue")
            }
            val __originalCardUri : String?
            if (bundle.containsKey("originalCardUri")) {
                __originalCardUri = bundle.getString("originalCardUri")
                if (__originalCardUri == null) {
                    throw IllegalArgumentException("Argument \"originalCardUri\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"originalCardUri\" is missing and does not have an android:defaultValue")
            }
            return CropCardFragmentArgs(__cardUri, __eventId, __originalCardUri)
        }
    }
}
