/*
 * Converts between a Bundle and the five typed arguments of BravanoFragment. fromBundle checks the
 * keys in the order viewId, eventId, eventName, label, color and throws IllegalArgumentException
 * at the first one that is missing or, for a string, null. A bundle lacking both eventId and color
 * therefore reports only eventId. toBundle writes the same five keys, so
 * fromBundle(args.toBundle()) gives back args that are equal to the original.
 */
package com.dravono.apps.feature.bravano.list

import android.os.Bundle

data class BravanoFragmentArgs(
    val viewId: String,
    val eventId: String,
    val eventName: String,
    val label: String,
    val color: Int
) {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BravanoFragmentArgs {
            // Sets the class loader the bundle uses when it unparcels its values, before any key
            // is read.
            bundle.classLoader = BravanoFragmentArgs::class.java.classLoader
            val __viewId: String?
            if (bundle.containsKey("viewId")) {
                // getString also returns null when the key holds a value that is not a String.
                // That case is reported here as a null value, not as a wrong type.
                __viewId = bundle.getString("viewId")
                if (__viewId == null) {
                    throw IllegalArgumentException("Argument \"viewId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"viewId\" is missing and does not have an android:defaultValue")
            }
            val __eventId: String?
            if (bundle.containsKey("eventId")) {
                __eventId = bundle.getString("eventId")
                if (__eventId == null) {
                    throw IllegalArgumentException("Argument \"eventId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"eventId\" is missing and does not have an android:defaultValue")
            }
            val __eventName : String?
            if (bundle.containsKey("eventName")) {
                __eventName = bundle.getString("eventName")
                if (__eventName == null) {
                    throw IllegalArgumentException("Argument \"eventName\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"eventName\" is missing and does not have an android:defaultValue")
            }
            val __label: String?
            if (bundle.containsKey("label")) {
                __label = bundle.getString("label")
                if (__label == null) {
                    throw IllegalArgumentException("Argument \"label\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"label\" is missing and does not have an android:defaultValue")
            }
            // color needs no null check because an Int cannot be null. If the key holds a non-int
            // value, getInt returns 0 instead of throwing.
            return if (bundle.containsKey("color")) {
                BravanoFragmentArgs(__viewId, __eventId, __eventName, __label, bundle.getInt("color"))
            } else {
                throw IllegalArgumentException("Required argument \"color\" is missing and does not have an android:defaultValue")
            }
        }
    }

    /**
     * Writes the camelCase keys that fromBundle reads. BravanoListFragment reads snake_case keys,
     * so this bundle cannot be passed to it unchanged.
     */
    fun toBundle(): Bundle {
        val __result = Bundle()
            __result.putString("viewId", this.viewId)
            __result.putString("eventId", this.eventId)
            __result.putString("eventName", this.eventName)
            __result.putString("label", this.label)
            __result.putInt("color", this.color)
        return __result
    }
}
