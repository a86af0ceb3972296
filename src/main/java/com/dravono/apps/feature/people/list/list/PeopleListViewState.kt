/*
 * Immutable snapshot of the people list screen: items plus loading, error, matchmaking, visibility
 * and confirmation-message flags, with defaults describing an empty, idle list.
 */
package com.dravono.apps.feature.people.list.list

import com.dravono.apps.core.ui.base.list.PagingViewState
import app.people.PeopleItem

data class PeopleListViewState(
    override val items: List<PeopleItem> = emptyList(),
    override val isRefreshing: Boolean = false,
    val isMatchmakingEnabled: Boolean = false,
    override val errorMessage: String? = null,
    val isVisible: Boolean = false,
    val message: String? = null
) : PagingViewState<PeopleItem>
