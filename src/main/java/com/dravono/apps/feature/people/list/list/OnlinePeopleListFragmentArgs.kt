/*
 * Reads the two required string arguments from a Bundle and throws IllegalArgumentException when
 * either key is missing or holds null.
 */
package com.dravono.apps.feature.people.list.list

import android.os.Bundle

data class OnlinePeopleListFragmentArgs(
    val eventId: String,
    val viewId: String,
) {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OnlinePeopleListFragmentArgs {
            // Sets the class loader before any value is read from the Bundle.
            bundle.setClassLoader(OnlinePeopleListFragmentArgs::class.java.classLoader)
            // Checking the key first tells a missing argument apart from one passed as null, and
            // each case has its own message.
            if (!bundle.containsKey("eventId")) {
                throw IllegalArgumentException("Required argument \"eventId\" is missing and does not have an android:defaultValue")
            }
            val eventId = bundle.getString("eventId")
                ?: throw IllegalArgumentException("Argument \"eventId\" is marked as non-null but was passed a null value.")
            if (!bundle.containsKey("viewId")) {
                throw IllegalArgumentException("Required argument \"viewId\" is missing and does not have an android:defaultValue")
            }
            val viewId = bundle.getString("viewId")
                ?: throw IllegalArgumentException("Argument \"viewId\" is marked as non-null but was passed a null value.")
            return OnlinePeopleListFragmentArgs(
                eventId = eventId,
                viewId = viewId
            )
        }
    }

}
