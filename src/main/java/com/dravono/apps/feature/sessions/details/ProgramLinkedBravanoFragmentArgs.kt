/*
 * Holds the single program identifier passed to a screen and rebuilds it from a Bundle, failing
 * fast when the key is absent or holds null.
 */
package com.dravono.apps.feature.sessions.details

import android.os.Bundle

data class ProgramLinkedBravanoFragmentArgs(
    val programId: String
) {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProgramLinkedBravanoFragmentArgs {
            // Sets the bundle's class loader before any read, so parceled contents resolve classes
            // through this class's loader.
            bundle.classLoader = ProgramLinkedBravanoFragmentArgs::class.java.classLoader
            val __programId : String?
            if (bundle.containsKey("programId")) {
                __programId = bundle.getString("programId")
                // A present key holding null is rejected just like a missing key, so programId is
                // never null.
                if (__programId == null) {
                    throw IllegalArgumentException("Argument \"programId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"programId\" is missing and does not have an android:defaultValue")
            }
            return ProgramLinkedBravanoFragmentArgs(__programId)
        }
    }
}
