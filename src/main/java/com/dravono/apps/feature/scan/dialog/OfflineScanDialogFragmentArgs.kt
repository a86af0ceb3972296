/*
 * Reads the single required scanContent argument out of a Bundle into a typed value for
 * OfflineScanDialogFragment.
 */
package com.dravono.apps.feature.scan.dialog

import android.os.Bundle

data class OfflineScanDialogFragmentArgs(
        val scanContent: String
) {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OfflineScanDialogFragmentArgs {
            // The class loader is set before reading. A missing key and a key mapped to null both
            // throw IllegalArgumentException, so a built value always holds a non-null string.
            bundle.classLoader = OfflineScanDialogFragmentArgs::class.java.classLoader
            val __scanContent : String
            if (bundle.containsKey("scanContent")) {
                __scanContent = bundle.getString("scanContent")
                        ?: throw IllegalArgumentException("Argument \"scanContent\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"scanContent\" is missing and does not have an android:defaultValue")
            }
            return OfflineScanDialogFragmentArgs(__scanContent)
        }
    }
}
