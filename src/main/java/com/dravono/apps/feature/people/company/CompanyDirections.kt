/*
 * Builds the navigation action that opens the company editor, carrying an optional Company under
 * the key "company" in the argument bundle. Callers must use actionEditCompany, because the class
 * can't be constructed and the action type is private.
 */
package com.dravono.apps.feature.people.company

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dravono.apps.core.ui.model.Company
import com.dravono.apps.feature.people.R
import java.io.Serializable

class CompanyDirections private constructor() {
    private data class ActionEditCompany(
        val company: Company?
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_edit_company

        override fun getArguments(): Bundle {
            val result = Bundle()
            // The check is made on the Company class, not on the value, so a null company is still
            // stored as a null entry under the same key. If Company is neither Parcelable nor
            // Serializable, every call throws.
            if (Parcelable::class.java.isAssignableFrom(Company::class.java)) {
                result.putParcelable("company", this.company as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Company::class.java)) {
                result.putSerializable("company", this.company as Serializable?)
            } else {
                throw UnsupportedOperationException(Company::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
    }

    companion object {
        fun actionEditCompany(company: Company?): NavDirections =
                ActionEditCompany(company)
    }
}
