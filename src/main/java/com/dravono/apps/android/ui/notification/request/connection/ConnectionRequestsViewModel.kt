/*
 * Feeds connection requests into BaseRequestListPresenter. fetchPage loads each page from the
 * repository and converts it through toLocalModel. postState and withRequestState are the hooks
 * the base class calls to publish a state and to update one item. setupStateThrottle starts the
 * flow.
 */
package com.dravono.apps.android.ui.notification.request.connection

import api.graphql.parseOffsetDateTime
import app.datetime.toUserItem
import app.pagination.CursorPaginatedListResponse
import app.platform.AppVisibilityTracker
import app.requests.ConnectionRequestItem
import app.requests.RequestState
import com.dravono.apps.android.coreapi.fragment.ConnectionRequest
import com.dravono.apps.android.ui.notification.request.BaseRequestListPresenter
import com.dravono.apps.core.data.NotificationCountRepository
import io.reactivex.rxjava3.core.Observable

class ConnectionRequestsViewModel(
        notificationRepository: NotificationCountRepository,
        appStateManager: AppVisibilityTracker
) : BaseRequestListPresenter<ConnectionRequestsViewState, ConnectionRequestItem>(notificationRepository, appStateManager) {

    override fun fetchPage(page: Int, search: String?): Observable<CursorPaginatedListResponse<ConnectionRequestItem>> {
        // Requests without a user map to null and are dropped, so a page of 3 raw requests with
        // one missing user yields 2 items and one reported error.
        return notificationRepository.getConnectionRequests(page, search).map { it.mapNotNull { request -> toLocalModel(request) } }
    }

    override fun setupStateThrottle() {
        // After the base setup, an empty state is posted before loadNextPage; errorMessage is
        // omitted there and takes its default from the base declaration.
        super.setupStateThrottle()
        // Render empty state and load first page
        postState(allCount = 0, newCount = 0, isNextPageLoading = false, requests = emptyList())
        loadNextPage()
        observeObsoleteRequests()
    }

    override fun postState(allCount: Int, newCount: Int, isNextPageLoading: Boolean, requests: List<ConnectionRequestItem>,
                           errorMessage: String?) {

        setViewState(ConnectionRequestsViewState(allCount, newCount, isNextPageLoading, requests, errorMessage))
    }

    override fun ConnectionRequestItem.withRequestState(withState: RequestState, seen: Boolean): ConnectionRequestItem {
        // Only state and seen change; id, user, message and sentAt carry over.
        return copy(seen = seen, state = withState)
    }

    private fun toLocalModel(request: ConnectionRequest): ConnectionRequestItem? {
        val user = request.user.fragments.basicUserInfo?.toUserItem() ?: run {
            reportError("Request doesn't contain user! Request: $request")
            // Returns from toLocalModel itself, not only from run, so nothing below runs for such
            // a request.
            return null
        }
        // Every mapped request starts as IDLE whatever the server sent, and sentAt is parsed from
        // the request date.
        return ConnectionRequestItem(
                id = request.id,
                user = user,
                message = request.message,
                seen = request.seen,
                sentAt = request.date.parseOffsetDateTime(),

                state = RequestState.IDLE
        )
    }
}
