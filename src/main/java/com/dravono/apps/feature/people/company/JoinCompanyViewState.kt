/*
 * State for a paged list of CompanyItem entries, adding join progress and result flags. Every
 * field defaults to empty, false or null.
 */
package com.dravono.apps.feature.people.company

import com.dravono.apps.core.ui.base.list.PagingViewState

data class JoinCompanyViewState(
		override val items: List<CompanyItem> = emptyList(),
		override val isRefreshing: Boolean = false,
		val isJoining: Boolean = false,
		val joined: Boolean = false,
		override val errorMessage: String? = null
) : PagingViewState<CompanyItem>
