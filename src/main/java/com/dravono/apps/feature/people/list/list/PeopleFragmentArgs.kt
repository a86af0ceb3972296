/*
 * Carries the five arguments of the people list screen as a Bundle, one key per property. toBundle
 * writes each property under its own name and fromBundle reads the same keys back, so the two must
 * stay in step. fromBundle has no defaults: a missing key, or a string key holding null, throws
 * IllegalArgumentException.
 */
package com.dravono.apps.feature.people.list.list

import android.os.Bundle

data class PeopleFragmentArgs(
    val viewId: String,
    val eventId: String,
    val eventName: String,
    val label: String,
    val color: Int
) {
    fun toBundle(): Bundle {
        val __result = Bundle()
        __result.putString("viewId", this.viewId)
        __result.putString("eventId", this.eventId)
        __result.putString("eventName", this.eventName)
        __result.putString("label", this.label)
        __result.putInt("color", this.color)
        return __result
    }


    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): PeopleFragmentArgs {
            // Setting the class loader lets the bundle unparcel its contents with this module's
            // loader before any value is read.
            bundle.classLoader = PeopleFragmentArgs::class.java.classLoader
            // Each string gets two checks, so an absent key and a key stored with a null value
            // fail with different messages.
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
            val __eventName : String?
            if (bundle.containsKey("eventName")) {
                __eventName = bundle.getString("eventName")
                if (__eventName == null) {
                    throw IllegalArgumentException("Argument \"eventName\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"eventName\" is missing and does not have an android:defaultValue")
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
            // color needs no null check because getInt returns a primitive, and containsKey is the
            // only guard, since getInt would quietly yield 0 for an absent key.
            val __color : Int
            if (bundle.containsKey("color")) {
                __color = bundle.getInt("color")
            } else {
                throw IllegalArgumentException("Required argument \"color\" is missing and does not have an android:defaultValue")
            }
            // The null checks above let the String? locals smart-cast to non-null String for the
            // constructor.
            return PeopleFragmentArgs(__viewId, __eventId, __eventName, __label, __color)
        }
    }
}
