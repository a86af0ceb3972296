/*
 * Immutable paging state: list rows, team meetings link and count, refresh flag and error message.
 */
package com.dravono.apps.feature.myvisits.meet.meeting

import com.dravono.apps.core.ui.base.list.PagingViewState

data class MyMeetingsViewState(
    override val items: List<MeetingListItem>,
    val meetingsUrl: String? = null,
    val meetingsCount: Int = 0,
    override val isRefreshing: Boolean = false,
    override val errorMessage: String? = null,
) : PagingViewState<MeetingListItem>
