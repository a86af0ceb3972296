/*
 * Rebuilds CommonConnectionsFragment's arguments from a Bundle and fails fast when a required key
 * is absent.
 */
package com.dravono.apps.feature.people.connection

import android.os.Bundle

data class CommonConnectionsFragmentArgs(
    val userId: String,
    val eventId: String?
) {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CommonConnectionsFragmentArgs {
            // Set so any parcelled values in the bundle are read with this class's loader.
            bundle.classLoader = CommonConnectionsFragmentArgs::class.java.classLoader
            val __userId : String?
            if (bundle.containsKey("userId")) {
                __userId = bundle.getString("userId")
                if (__userId == null) {
                    throw IllegalArgumentException("Argument \"userId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"userId\" is missing and does not have an android:defaultValue")
            }
            val __eventId : String?
            if (bundle.containsKey("eventId")) {
                __eventId = bundle.getString("eventId")
            } else {
                throw IllegalArgumentException("Required argument \"eventId\" is missing and does not have an android:defaultValue")
            }
            return CommonConnectionsFragmentArgs(__userId, __eventId)
        }
    }
}
