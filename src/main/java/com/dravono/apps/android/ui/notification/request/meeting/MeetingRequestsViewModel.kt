/*
 * Feeds meeting requests into BaseRequestListPresenter. fetchPage loads each page from the
 * repository and converts it through toLocalModel, which also builds the meeting details and the
 * related Event. postState and withRequestState are the hooks the base class calls to publish a
 * state and to update one item. setupStateThrottle starts the flow with an empty state, the first
 * page load and the watch for obsolete requests.
 */
package com.dravono.apps.android.ui.notification.request.meeting

import api.graphql.parseOffsetDateTime
import app.datetime.toUserItem
import app.pagination.CursorPaginatedListResponse
import app.platform.AppVisibilityTracker
import app.requests.MeetingInfo
import app.requests.MeetingRequestItem
import app.requests.RequestState
import com.dravono.apps.android.coreapi.fragment.MeetingRequest
import com.dravono.apps.android.ui.notification.request.BaseRequestListPresenter
import com.dravono.apps.core.data.NotificationCountRepository
import com.dravono.apps.core.data.db.room.model.event.Event
import daterange.MeetingPlaceFormatter
import io.reactivex.rxjava3.core.Observable

class MeetingRequestsViewModel(
        notificationRepository: NotificationCountRepository,
        appStateManager: AppVisibilityTracker
) : BaseRequestListPresenter<MeetingRequestsViewState, MeetingRequestItem>(notificationRepository, appStateManager) {

    override fun fetchPage(page: Int, search: String?): Observable<CursorPaginatedListResponse<MeetingRequestItem>> {
        // Requests without a user map to null and are dropped, so a page of 3 raw requests with
        // one missing user yields 2 items and one reported error.
        return notificationRepository.getMeetingRequests(page, search).map { it.mapNotNull { request -> toLocalModel(request) } }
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

    override fun postState(allCount: Int, newCount: Int, isNextPageLoading: Boolean, requests: List<MeetingRequestItem>,
                           errorMessage: String?) {

        setViewState(MeetingRequestsViewState(allCount, newCount, isNextPageLoading, requests, errorMessage))
    }

    override fun MeetingRequestItem.withRequestState(withState: RequestState, seen: Boolean): MeetingRequestItem {
        // Only state and seen change; the meeting info, event and other fields carry over.
        return copy(state = withState, seen = seen)
    }

    private fun toLocalModel(request: MeetingRequest): MeetingRequestItem? {
        val user = request.user.fragments.basicUserInfo?.toUserItem() ?: run {
            reportError("Request doesn't contain user! Request: $request")
            // Returns from toLocalModel itself, not only from run, so no Event is built for such a
            // request.
            return null
        }
        // The same Event supplies eventId and eventName inside meetingInfo and is also stored on
        // the item.
        val event = Event.fromEventBasicInfo(request.meeting.event.fragments.eventBasicInfo)
        // Location joins the place group and name through a new MeetingPlaceFormatter. Both
        // meeting times are parsed from strings. exhibitorName stays null when the meeting has no
        // exhibitor. Every item starts as IDLE.
        return MeetingRequestItem(
                id = request.id,
                user = user,
                message = request.message,
                seen = request.seen,
                sentAt = request.date.parseOffsetDateTime(),
                state = RequestState.IDLE,
                meetingInfo = MeetingInfo(
                        id = request.meeting.id,
                        location = MeetingPlaceFormatter().joinGroupAndName(request.meeting.place.group, request.meeting.place.name),

                        beginsAt = request.meeting.beginsAt.parseOffsetDateTime(),
                        endsAt = request.meeting.endsAt.parseOffsetDateTime(),
                        eventId = event.id,
                        eventName = event.title,
                        exhibitorName = request.meeting.exhibitor?.name
                ),
                event = event
        )
    }
}
