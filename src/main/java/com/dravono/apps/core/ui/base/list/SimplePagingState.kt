package com.dravono.apps.core.ui.base.list

/**
 * Simple list state holding the items, the refreshing flag and an optional error message.
 */
data class SimplePagingState<T>(
    override val items: List<T> = emptyList(),
    override val isRefreshing: Boolean = false,
    override val errorMessage: String? = null,
) : PagingViewState<T>
