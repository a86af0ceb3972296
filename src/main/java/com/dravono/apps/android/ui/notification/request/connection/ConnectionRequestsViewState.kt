/*
 * Snapshot of the connection request list built by postState; as a data class it compares by
 * value, so equal fields give equal states.
 */
package com.dravono.apps.android.ui.notification.request.connection

import app.requests.ConnectionRequestItem
import com.dravono.apps.android.ui.notification.request.RequestListState

data class ConnectionRequestsViewState(
        override val allCount: Int,
        override val newCount: Int,
        override val isNextPageLoading: Boolean,
        override val requests: List<ConnectionRequestItem>,
        override val errorMessage: String?
) : RequestListState<ConnectionRequestItem>
