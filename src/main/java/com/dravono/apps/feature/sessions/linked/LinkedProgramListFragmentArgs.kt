/*
 * Holds the two required navigation arguments of the linked program list, the program id and a
 * display label, and rebuilds them from a Bundle.
 */
package com.dravono.apps.feature.sessions.linked

import android.os.Bundle

data class LinkedProgramListFragmentArgs(
        val programId: String,
        val label: String
) {
    companion object {
        /**
         * Both keys must be present and hold non-null strings. A missing key and a stored null
         * each throw IllegalArgumentException naming the argument, so a half-filled bundle never
         * yields an instance.
         */
        @JvmStatic fun fromBundle(bundle: Bundle): LinkedProgramListFragmentArgs {
            // Set before any read, so parcelled contents of the bundle are resolved with this
            // class's loader.
            bundle.classLoader = LinkedProgramListFragmentArgs::class.java.classLoader
            val __programId : String?
            if (bundle.containsKey("programId")) {
                __programId = bundle.getString("programId")
                if (__programId == null) {
                    throw IllegalArgumentException("Argument \"programId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"programId\" is missing and does not have an android:defaultValue")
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
            return LinkedProgramListFragmentArgs(__programId, __label)
        }
    }
}
