/*
 * Reads the help screen's single required label from a Bundle, using the same checks as
 * PeopleFragmentArgs. A missing key or a null value throws IllegalArgumentException, and there is
 * no toBundle counterpart here.
 */
package com.dravono.apps.feature.people.list.list

import android.os.Bundle

data class PeopleHelpFragmentArgs(val label: String) {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PeopleHelpFragmentArgs {
            bundle.classLoader = PeopleHelpFragmentArgs::class.java.classLoader
            val __label : String?
            if (bundle.containsKey("label")) {
                __label = bundle.getString("label")
                if (__label == null) {
                    throw IllegalArgumentException("Argument \"label\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"label\" is missing and does not have an android:defaultValue")
            }
            return PeopleHelpFragmentArgs(__label)
        }
    }
}
