/*
 * State contract for paged lists: items, refresh flag and error state.
 */
package com.dravono.apps.core.ui.base.list

import com.dravono.apps.core.ui.base.ErrorState

interface PagingViewState<T> : ErrorState {
    val items: List<T>
    val isRefreshing: Boolean
}
