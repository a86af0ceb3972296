/*
 * Snapshot the view model posts on each change; the defaults describe an empty list that is not
 * refreshing, has no error and has search disabled.
 */
package com.dravono.apps.feature.community.event.list

import com.dravono.apps.core.ui.base.list.PagingViewState

data class EventListViewState(
    override val items: List<EventListItem> = emptyList(),
    override val isRefreshing: Boolean = false,
    val isSearchEnabled: Boolean = false,
    override val errorMessage: String? = null
) : PagingViewState<EventListItem>
