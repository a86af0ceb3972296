/*
 * Holds the four navigation arguments of the OCR edit screen and rebuilds them from a Bundle.
 * fromBundle checks each key in turn and throws IllegalArgumentException at the first one that is
 * absent. cardUri and originalCardUri must also be non-null. eventId may hold null, but its key
 * must still be present.
 */
package com.dravono.apps.feature.scan.card.edit

import android.os.Bundle

data class OCRFragmentArgs(
    val cardUri: String,
    val eventId: String?,
    val fromScan: Boolean,
    val originalCardUri: String
) {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OCRFragmentArgs {
            // The class loader is set before any value is read, so the bundle unparcels its
            // contents with this class's loader.
            bundle.classLoader = OCRFragmentArgs::class.java.classLoader
            val __cardUri: String?
            if (bundle.containsKey("cardUri")) {
                __cardUri = bundle.getString("cardUri")
                    ?: throw IllegalArgumentException("Argument \"cardUri\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"cardUri\" is missing and does not have an android:defaultValue")
            }
            val __eventId: String?
            if (bundle.containsKey("eventId")) {
                // A stored null is accepted here, but a missing key is not: putString with a null
                // value still creates the key.
                __eventId = bundle.getString("eventId")
            } else {
                throw IllegalArgumentException("Required argument \"eventId\" is missing and does not have an android:defaultValue")
            }
            val __fromScan: Boolean
            // The key is checked first because getBoolean would otherwise quietly return false for
            // an absent key.
            if (bundle.containsKey("fromScan")) {
                __fromScan = bundle.getBoolean("fromScan")
            } else {
                throw IllegalArgumentException("Required argument \"fromScan\" is missing and does not have an android:defaultValue")
            }
            val __originalCardUri: String?
            if (bundle.containsKey("originalCardUri")) {
                __originalCardUri = bundle.getString("originalCardUri")
                    ?: throw IllegalArgumentException("Argument \"originalCardUri\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"originalCardUri\" is missing and does not have an android:defaultValue")
            }
            return OCRFragmentArgs(
                cardUri = __cardUri,
                eventId = __eventId,
                fromScan = __fromScan,
                originalCardUri = __originalCardUri
            )
        }
    }
}
