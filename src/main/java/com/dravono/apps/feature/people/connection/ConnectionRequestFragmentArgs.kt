/*
 * Rebuilds ConnectionRequestFragment's arguments from a Bundle and throws IllegalArgumentException
 * whenever a required key is absent.
 */
package com.dravono.apps.feature.people.connection

import android.os.Bundle
import android.os.Parcelable
import com.dravono.apps.feature.myvisits.meet.SlotsGroup
import java.io.Serializable

data class ConnectionRequestFragmentArgs(
    val userId: String,
    val userName: String,
    val eventId: String?,
    val slots: SlotsGroup?
) {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ConnectionRequestFragmentArgs {
            // Set before reading so the parcelled SlotsGroup value is loaded with this class's
            // loader.
            bundle.classLoader = ConnectionRequestFragmentArgs::class.java.classLoader
            val __userId : String?
            if (bundle.containsKey("userId")) {
                __userId = bundle.getString("userId")
                if (__userId == null) {
                    throw IllegalArgumentException("Argument \"userId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"userId\" is missing and does not have an android:defaultValue")
            }
            val __userName : String?
            if (bundle.containsKey("userName")) {
                __userName = bundle.getString("userName")
                if (__userName == null) {
                    throw IllegalArgumentException("Argument \"userName\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"userName\" is missing and does not have an android:defaultValue")
            }
            val __eventId : String?
            if (bundle.containsKey("eventId")) {
                __eventId = bundle.getString("eventId")
            } else {
                throw IllegalArgumentException("Required argument \"eventId\" is missing and does not have an android:defaultValue")
            }
            val __slots : SlotsGroup?
            if (bundle.containsKey("slots")) {
                // Runtime check that SlotsGroup can be stored in a Bundle; if it were neither
                // Parcelable nor Serializable, reading would fail with
                // UnsupportedOperationException even though the key exists.
                if (Parcelable::class.java.isAssignableFrom(SlotsGroup::class.java) || Serializable::class.java.isAssignableFrom(SlotsGroup::class.java)) {
                    // The key must exist but may hold null, which gives null slots and hides the
                    // meeting button in ConnectionRequestFragment.
                    __slots = bundle.get("slots") as SlotsGroup?
                } else {
                    throw UnsupportedOperationException(SlotsGroup::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"slots\" is missing and does not have an android:defaultValue")
            }
            return ConnectionRequestFragmentArgs(__userId, __userName, __eventId, __slots)
        }
    }
}
