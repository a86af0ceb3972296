/*
 * Immutable snapshot the fragment renders: filters, optional search query, result count, loading
 * flag and error message.
 */
package com.dravono.apps.core.ui.base.filter

import com.dravono.apps.core.ui.base.ViewState
import app.filter.Filter

data class FilterFragmentViewState(
        val filters: List<Filter>,
        val query: String? = null,
        val resultsCount: Int = 0,
        val isLoading: Boolean = false,
        override val errorMessage: String? = null
): ViewState
