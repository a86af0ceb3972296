/*
 * Builds EditCompanyFragmentArgs from a navigation Bundle. fromBundle requires the "company" key,
 * casts its value to a nullable Company, and throws when the key is absent or Company can be
 * neither parcelled nor serialized.
 */
package com.dravono.apps.feature.people.company

import android.os.Bundle
import android.os.Parcelable
import com.dravono.apps.core.ui.model.Company
import java.io.Serializable

data class EditCompanyFragmentArgs(
    val company: Company?
) {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EditCompanyFragmentArgs {
            // The class loader is set before reading so that a parcelled Company is rebuilt with
            // this app's classes.
            bundle.classLoader = EditCompanyFragmentArgs::class.java.classLoader
            val __company : Company?
            if (bundle.containsKey("company")) {
                // The check is on the Company class, not the stored value, so a present key
                // holding null yields a null company.
                if(Parcelable::class.java.isAssignableFrom(Company::class.java) ||
                    Serializable::class.java.isAssignableFrom(Company::class.java)) {
                    __company = bundle.get("company") as Company?
                } else {
                    throw UnsupportedOperationException(Company::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }

            } else {
                throw IllegalArgumentException("Required argument \"company\" is missing and does not have an android:defaultValue")
            }
            return EditCompanyFragmentArgs(__company)
        }
    }
}
