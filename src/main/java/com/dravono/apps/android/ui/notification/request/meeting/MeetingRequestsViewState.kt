/*
 * Snapshot of the meeting request list built by postState; as a data class it compares by value,
 * so equal fields give equal states.
 */
package com.dravono.apps.android.ui.notification.request.meeting

import app.requests.MeetingRequestItem
import com.dravono.apps.android.ui.notification.request.RequestListState

data class MeetingRequestsViewState(
        override val allCount: Int,
        override val newCount: Int,
        override val isNextPageLoading: Boolean,
        override val requests: List<MeetingRequestItem>,
        override val errorMessage: String?
) : RequestListState<MeetingRequestItem>
