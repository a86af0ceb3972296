package com.dravono.apps.feature.people.person

import com.dravono.apps.core.ui.model.Company

data class CompanySection(
    val company: Company,
    override val isEditMode: Boolean
) : PersonCard() {
    override val viewType: Int = 8
    /**
     * Follows company.isEmpty, so it is recomputed on each read instead of stored.
     */
    val isCompanyEmpty: Boolean
        get() = company.isEmpty
}
