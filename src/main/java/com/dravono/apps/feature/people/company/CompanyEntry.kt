package com.dravono.apps.feature.people.company

import com.dravono.apps.core.ui.model.Company

/**
 * A company of the search results.
 */
data class CompanyEntry(val value: Company) : CompanyItem()
