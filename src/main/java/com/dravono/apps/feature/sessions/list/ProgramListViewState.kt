/*
 * Snapshot the program list view model posts: items with refresh and error state, plus a scroll
 * target and the grid layout flag.
 */
package com.dravono.apps.feature.sessions.list

import app.program.ProgramItem
import com.dravono.apps.core.ui.base.list.PagingViewState

data class ProgramListViewState(
    override val items: List<ProgramItem> = emptyList(),
    override val isRefreshing: Boolean = false,
    val scrollToPosition: Int? = null,
    override val errorMessage: String? = null,
    val isGrid: Boolean = false
): PagingViewState<ProgramItem>
