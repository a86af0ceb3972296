/*
 * Holds the scan screen's arguments and converts them to and from a Bundle.
 * ScanActivity.createIntent writes them with toBundle and ScanSwitcherFragment reads them with
 * fromBundle, so both sides share the keys mode, eventName and eventId.
 */
package com.dravono.apps.feature.scan.base

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

data class ScanSwitcherFragmentArgs(
    val mode: ScanMode,
    val eventName: String?,
    val eventId: String?
) {
    fun toBundle(): Bundle {
        val result = Bundle()
        when {
            // ScanMode is an enum, and so Serializable rather than Parcelable, which sends mode
            // through the putSerializable branch.
            Parcelable::class.java.isAssignableFrom(ScanMode::class.java) ->
                result.putParcelable("mode", this.mode as Parcelable)
            Serializable::class.java.isAssignableFrom(ScanMode::class.java) ->
                result.putSerializable("mode", this.mode as Serializable)
            else -> throw UnsupportedOperationException(
                    ScanMode::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        result.putString("eventName", this.eventName)
        result.putString("eventId", this.eventId)
        return result
    }

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): ScanSwitcherFragmentArgs {
            // Set before reading so that unparceling resolves app classes such as ScanMode with
            // this class loader.
            bundle.classLoader = ScanSwitcherFragmentArgs::class.java.classLoader
            val __mode : ScanMode?
            if (bundle.containsKey("mode")) {
                if (Parcelable::class.java.isAssignableFrom(ScanMode::class.java) ||
                        Serializable::class.java.isAssignableFrom(ScanMode::class.java)) {
                    __mode = bundle.get("mode") as ScanMode?
                } else {
                    throw UnsupportedOperationException(ScanMode::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A mode key holding null is rejected, since mode is non-null in the constructor.
                if (__mode == null) {
                    throw IllegalArgumentException("Argument \"mode\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"mode\" is missing and does not have an android:defaultValue")
            }
            // Each key must be present even though its value may be null. toBundle always writes
            // all three, so only a bundle built elsewhere can miss one; for example, a bundle
            // lacking eventId throws IllegalArgumentException.
            val __eventName : String?
            if (bundle.containsKey("eventName")) {
                __eventName = bundle.getString("eventName")
            } else {
                throw IllegalArgumentException("Required argument \"eventName\" is missing and does not have an android:defaultValue")
            }
            val __eventId : String?
            if (bundle.containsKey("eventId")) {
                __eventId = bundle.getString("eventId")
            } else {
                throw IllegalArgumentException("Required argument \"eventId\" is missing and does not have an android:defaultValue")
            }
            return ScanSwitcherFragmentArgs(__mode, __eventName, __eventId)
        }
    }
}
