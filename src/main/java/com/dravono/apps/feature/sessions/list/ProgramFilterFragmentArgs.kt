/*
 * Carries the four arguments of a program filter screen (view id, event id, label, colour) into
 * and out of a Bundle. toBundle writes each value under a key equal to its property name, and
 * fromBundle reads the same keys back, so the two must change together; a key renamed on only one
 * side makes fromBundle throw.
 */
package com.dravono.apps.feature.sessions.list

import android.os.Bundle

data class ProgramFilterFragmentArgs(
    val viewId: String,
    val eventId: String,
    val label: String,
    val color: Int
) {
    @Suppress("DEPRECATION")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("viewId", this.viewId)
        result.putString("eventId", this.eventId)
        result.putString("label", this.label)
        result.putInt("color", this.color)
        return result
    }

    companion object {
        @Suppress("DEPRECATION")
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProgramFilterFragmentArgs {
            // The bundle's class loader is set to this class's loader before any value is read
            // from it.
            bundle.classLoader = ProgramFilterFragmentArgs::class.java.classLoader
            // Each string argument is required and non-null: a missing key and a key holding null
            // both end in IllegalArgumentException, so the constructor never receives null.
            val __viewId : String?
            if (bundle.containsKey("viewId")) {
                __viewId = bundle.getString("viewId")
                if (__viewId == null) {
                    throw IllegalArgumentException("Argument \"viewId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"viewId\" is missing and does not have an android:defaultValue")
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
            val __label : String?
            if (bundle.containsKey("label")) {
                __label = bundle.getString("label")
                if (__label == null) {
                    throw IllegalArgumentException("Argument \"label\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"label\" is missing and does not have an android:defaultValue")
            }
            // The colour is a primitive Int, so only the key's presence is checked; a present key
            // always yields a value.
            val __color : Int
            if (bundle.containsKey("color")) {
                __color = bundle.getInt("color")
            } else {
                throw IllegalArgumentException("Required argument \"color\" is missing and does not have an android:defaultValue")
            }
            return ProgramFilterFragmentArgs(__viewId, __eventId, __label, __color)
        }
    }
}
