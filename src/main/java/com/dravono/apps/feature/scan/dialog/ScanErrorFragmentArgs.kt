/*
 * Unpacks the four arguments of ScanErrorFragment from a Bundle into a data class. Every key must
 * be present: a missing key throws IllegalArgumentException, even for redirectUrl and eventName,
 * whose values alone may be null. scan and scanContent must also be non-null. scan is read through
 * Bundle.get and then cast, so it relies on ScanError being Parcelable or Serializable.
 */
package com.dravono.apps.feature.scan.dialog

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

data class ScanErrorFragmentArgs(
        val scan: ScanError,
        val redirectUrl: String?,
        val scanContent: String,
        val eventName: String?
) {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ScanErrorFragmentArgs {
            bundle.classLoader = ScanErrorFragmentArgs::class.java.classLoader
            val __scan : ScanError
            if (bundle.containsKey("scan")) {
                // Checked by reflection at run time. If ScanError implements neither interface,
                // any bundle containing the key throws UnsupportedOperationException. A stored
                // value of another type makes the cast throw ClassCastException.
                if (Parcelable::class.java.isAssignableFrom(ScanError::class.java) ||
                        Serializable::class.java.isAssignableFrom(ScanError::class.java)) {
                    __scan = bundle.get("scan") as ScanError?
                            ?: throw IllegalArgumentException("Argument \"scan\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(ScanError::class.java.name +
                          " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"scan\" is missing and does not have an android:defaultValue")
            }
            // Example: a bundle that maps redirectUrl to null gives null here, while a bundle with
            // no redirectUrl entry throws.
            val __redirectUrl : String?
            if (bundle.containsKey("redirectUrl")) {
                __redirectUrl = bundle.getString("redirectUrl")
            } else {
                throw IllegalArgumentException("Required argument \"redirectUrl\" is missing and does not have an android:defaultValue")
            }
            val __scanContent : String
            if (bundle.containsKey("scanContent")) {
                __scanContent = bundle.getString("scanContent")
                        ?: throw IllegalArgumentException("Argument \"scanContent\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"scanContent\" is missing and does not have an android:defaultValue")
            }
            // eventName follows the same rule as redirectUrl, and fromBundle only carries it into
            // the result.
            val __eventName : String?
            if (bundle.containsKey("eventName")) {
                __eventName = bundle.getString("eventName")
            } else {
                throw IllegalArgumentException("Required argument \"eventName\" is missing and does not have an android:defaultValue")
            }
            return ScanErrorFragmentArgs(__scan, __redirectUrl, __scanContent, __eventName)
        }
    }
}
