/*
 * Builds the notification screen's list, a paged feed of activity items preceded by optional
 * connection-request and meeting-request rows and an activities header. Each fetched page first
 * replaces the two request groups, then maps its activity nodes to ActivityItem. mergeItems keeps
 * only activities and rebuilds the rest through buildItems, which also runs after every local
 * change: accept or reject, marking as seen, a new session rating, or a request going obsolete.
 * The fields connectionRequests, meetingRequests, unseenActivityCount and hasUnseenActivities are
 * the shared state that buildItems reads. pendingRequestIds holds in-flight accept or reject ids
 * so that request events for them are skipped.
 */
package com.dravono.apps.android.ui.notification

import activity.ActivityItem as ActivityNotification
import activity.SessionRateActivity
import android.content.res.Resources
import com.dravono.apps.android.coreapi.fragment.ProgramBasicInfo
import com.dravono.apps.android.coreapi.notifications.NotificationsQuery
import com.dravono.apps.android.ecomondo.R
import com.dravono.apps.core.data.EventCache
import com.dravono.apps.core.data.NotificationCountRepository
import com.dravono.apps.core.data.toPagedResultBis
import com.dravono.apps.core.ui.base.list.BasePagingViewModel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.subscribeBy
import lists.replaceAt
import logging.Logger
import app.pagination.CursorPaginatedListResponse
import app.requests.ConnectionRequestItem
import app.requests.MeetingRequestItem
import app.requests.RequestState
import util.nullIfEmptyCollection

internal class NotificationListViewModel(
    private val res: Resources,
    private val eventsMemoryCache: EventCache,
    private val notificationRepository: NotificationCountRepository,
    private val notificationMapper: ActivityNotificationMapper
) : BasePagingViewModel<NotificationItem, NotificationsViewState>() {

    /**
     * Connection-request row, or null when the latest page had none. It is replaced on each page
     * and patched in place by withRequestStatus and withoutRequest.
     */
    private var connectionRequests: HorizontalRequestGroup? = null

    private var meetingRequests: HorizontalRequestGroup? = null

    /**
     * Unseen total from the latest page. It drops by one when updateActivities flips an activity
     * to seen, is set to 0 by onMarkAsSeen, and drives the header's new-items label.
     */
    private var unseenActivityCount = 0

    /**
     * Latches to true once any fetched node is unseen. toActivitiesPage never clears it, so only
     * onMarkAsSeen resets it.
     */
    private var hasUnseenActivities = false

    override val initialState: NotificationsViewState = NotificationsViewState(emptyList())

    private val activitiesTitle = res.getString(R.string.notifications_header_activities)

    /**
     * Ids of requests with an accept or reject call in flight. Each id is added on subscribe and
     * removed in doFinally, on success, error or disposal alike.
     */
    private val pendingRequestIds = HashSet<String>()

    /**
     * Starts the rating and request-event subscriptions together with the base setup; both are
     * registered through track().
     */
    override fun setupStateThrottle() {
        super.setupStateThrottle()

        // Keep the ratings updated
        observeRatedSessions()

        // Remove requests that become obsolete, skipping the ones being accepted/rejected here
        observeObsoleteRequests()
    }

    /**
     * Left empty, since every merge rebuilds the whole list through buildItems.
     */
    override fun onItemsInserted(start: Int, count: Int) {
        // do nothing
    }

    override fun mergeItems(
        current: List<NotificationItem>,
        new: List<NotificationItem>
    ): List<NotificationItem> {
        // Only ActivityItem survives, and distinctBy keeps the first item for each id; buildItems
        // then puts fresh request groups and the header in front. Example: if the merged list is
        // [conn, header, A1, A2, A2, A3], the result is [conn, meet?, header, A1, A2, A3].
        return super.mergeItems(current, new)
            .asSequence()
            .filterIsInstance<ActivityItem>()
            .distinctBy { it.id }
            .let(::buildItems)
    }

    /**
     * doOnNext runs before map, so the request groups are replaced before this page's activities
     * reach mergeItems and buildItems.
     */
    override fun createNextPageSource(): Observable<CursorPaginatedListResponse<NotificationItem>> {
        return notificationRepository.getNotifications(nextCursor)
            .doOnNext(::updateRequestSections)
            .map(::toActivitiesPage)
    }

    override fun onNextPageStart() {
        // Clears the EmptyItem placeholders that onReset posts; a list minus an element drops only
        // its first occurrence.
        postState(NotificationsViewState(state.items - EmptyItem))
    }

    override fun onPageError(throwable: Throwable) {
        Logger.error(throwable, "Error fetching new page!")

        // Loading and empty placeholders are stripped but loaded content stays, and the error
        // message from exceptionHandler goes into the posted state.
        state.items
            .filter { it !is LoadingItem && it !is EmptyItem }
            .let { NotificationsViewState(it, isLoggedIn(), false, exceptionHandler.getErrorMessage(throwable)) }
            .let(::postState)
    }

    /**
     * A page whose response has no usable requests sets the matching group to null, which removes
     * its row.
     */
    private fun updateRequestSections(data: NotificationsQuery.Data) {
        connectionRequests = toConnectionRequestSection(data)
        meetingRequests = toMeetingRequestSection(data)
    }

    private fun toActivitiesPage(data: NotificationsQuery.Data): CursorPaginatedListResponse<NotificationItem> {
        // Overwritten by every page, so the header shows the server's latest total, not a sum over
        // pages.
        unseenActivityCount = data.activityUnseenCount.totalCount
        val activities = ArrayList<NotificationItem>()
        for (node in data.activities.nodes) {
            if (!hasUnseenActivities) {
                // A node with no activity fragment counts as seen. Example: seen flags [true,
                // false, true] set the flag on the second node, and later nodes are not checked.
                hasUnseenActivities = node.fragments.activity?.seen?.let { !it } ?: false
            }
            // Nodes with no activity fragment, or that the mapper maps to null, are skipped; the
            // server's totalCount is passed on unchanged.
            node.fragments.activity
                ?.let { notificationMapper.toNotification(it) }
                ?.let { ActivityItem(it) }
                ?.let { activities.add(it) }
        }
        return toPagedResultBis(data.activities.pageInfo.fragments.pageInfoBis, activities, data.activities.totalCount)
    }

    private fun buildItems(activities: Sequence<ActivityItem>): List<NotificationItem> {
        // Order is connection group, meeting group, header, then activities. Null groups drop out,
        // and the header is always present.
        return sequenceOf<NotificationItem?>(connectionRequests, meetingRequests, buildActivitiesHeader())
            .filterNotNull()
            .plus(activities)
            .toList()
    }

    private fun buildActivitiesHeader(): Header {
        // Example with activitiesTitle "Activities" and unseenActivityCount 3 while a loaded node
        // is unseen: the text is the title plus a space and the plural label for 3, with a
        // mark-all-read button. With a count of 3 but no unseen loaded node, the label shows
        // without the button. With a count of 0, only the title shows.
        return when {
            unseenActivityCount > 0 && hasUnseenActivities -> {
                Pair(
                    " ${res.getQuantityString(R.plurals.notification_new_items, unseenActivityCount,
                                              unseenActivityCount)}",
                    res.getString(R.string.notification_mark_all_read)
                )
            }
            unseenActivityCount > 0 && !hasUnseenActivities -> Pair(" ${res.getQuantityString(R.plurals.notification_new_items, unseenActivityCount, unseenActivityCount)}", null)
            else -> Pair("", null)
        }.let { (newItemsLabel, markAllAsSeenTitle) ->
            Header(id = "activities", text = activitiesTitle + newItemsLabel, actionButton = markAllAsSeenTitle)
        }
    }

    private fun toConnectionRequestSection(data: NotificationsQuery.Data): HorizontalRequestGroup? {
        // Nodes without the fragment, and requests that fromRequest rejects, are dropped. An empty
        // result becomes null, so no row is built. Total and unseen counts come from the server.
        return data.connectionRequests.nodes.mapNotNull { it.fragments.connectionRequest }
            .mapNotNull { ConnectionRequestItem.fromRequest(it) }
            .nullIfEmptyCollection()
            ?.let {
                HorizontalRequestGroup(
                    "connection_requests",
                    res.getString(R.string.notifications_header_connection_requests),
                    it,
                    data.connectionRequests.totalCount,
                    data.connectionRequestUnseenCount.totalCount
                )
            }
    }

    private fun toMeetingRequestSection(data: NotificationsQuery.Data): HorizontalRequestGroup? {
        // Same rules as the connection group, but each item is resolved with the event cache.
        return data.meetingRequests.nodes.mapNotNull { it.fragments.meetingRequest }
            .mapNotNull { MeetingRequestItem.fromRequest(it, eventsMemoryCache) }
            .nullIfEmptyCollection()
            ?.let {
                HorizontalRequestGroup(
                    "meeting_requests",
                    res.getString(R.string.notifications_header_meeting_requests),
                    it,
                    data.meetingRequests.totalCount,
                    data.meetingRequestsUnseenCount.totalCount
                )
            }
    }

    private fun markActivitySeenRemotely(activity: ActivityNotification) {
        // Fire-and-forget on the io scheduler; the result is only logged, and the local state was
        // already updated by the caller.
        notificationRepository.dismissNotifications(activity.id)
            .subscribeOn(schedulerProvider.ioScheduler)
            .subscribeBy(
                onError = { Logger.error(it, "Error marking notification as seen: $activity") },
                onComplete = { Logger.info("Notification marked as seen: $activity") }
            )
    }

    private fun onSessionUpdated(info: ProgramBasicInfo) {
        // Ratings without an evaluation are ignored. Matching session-rate activities get the new
        // grade and comment, and updateActivities does nothing if none match.
        val evaluation = info.evaluation ?: return

        state.items
            .asSequence()
            .filterIsInstance<ActivityItem>()
            .map { it.activity }
            .filterIsInstance<SessionRateActivity>()
            .filter { it.sessionInfo.id == info.id }
            .map { it.copy(currentRate = evaluation.grade.toFloat(), feedback = evaluation.comment) }
            .toList()
            .toTypedArray()
            .let { updateActivities(*it) }
    }

    private fun observeRatedSessions() {
        // Each rated session emitted by the repository is applied to the loaded activities through
        // onSessionUpdated.
        eventsRepository.ratedSessions()
            .subscribeOn(schedulerProvider.ioScheduler)
            .subscribeBy(onNext = ::onSessionUpdated)
            .track()
    }

    private fun updateActivities(
        vararg activities: ActivityNotification,
        message: String? = null
    ): Boolean {
        // Replaces loaded activities by id and ignores ids that are not loaded. A state is posted
        // only when something changed, and the return value reports that. Example: with loaded A
        // unseen and a count of 4, updating A as seen sets the count to 3 and the header shows 3.
        // hasUnseenActivities is left as is.
        return when {
            activities.isEmpty() -> false
            else -> {
                val currentActivities = state.items
                    .filterIsInstance<ActivityItem>()
                    .asSequence()
                    .map { it.activity }
                    .toMutableList()
                var hasChanges = false
                activities.forEach { activity ->
                    currentActivities
                        .indexOfFirst { it.id == activity.id }
                        .takeIf { it >= 0 }
                        ?.let { idx ->
                            if (!currentActivities[idx].seen && activity.seen) --unseenActivityCount
                            // Only the first activity with that id is replaced.
                            currentActivities[idx] = activity
                            hasChanges = true
                        }
                }

                when {
                    hasChanges -> {
                        val updatedItems = buildItems(currentActivities.asSequence().map {
                            ActivityItem(it)
                        })
                        val newState = NotificationsViewState(updatedItems, isLoggedIn(), false, message)
                        postState(newState)
                    }
                    else -> {
                        // Do nothing
                    }
                }
                hasChanges
            }
        }
    }

    private fun onMarkAsSeen() {
        Logger.info("All notifications marked as seen!")

        // Every loaded activity is copied as seen. state.copy keeps the other state fields while
        // the items are rebuilt.
        val activities = state.items
            .filterIsInstance<ActivityItem>()
            .map { it.withSeen(true) }
            .asSequence()
        // Cleared so the rebuilt header drops the mark-all-read action and the count.
        hasUnseenActivities = false
        unseenActivityCount = 0
        postState(state.copy(items = buildItems(activities)))
    }

    private fun observeObsoleteRequests() {
        // The filter keeps only ids that are not pending, so requests being accepted or rejected
        // here stay in place until scheduleRequestRemoval runs. Any other id is removed at once.
        notificationRepository.observeRequestEvents()
            .subscribeOn(schedulerProvider.ioScheduler)
            .filter(::isRequestNotObsolete)
            .subscribeBy(onNext = ::onObsoleteRequest)
            .track()
    }

    private fun markRequestPendingForReject(requestId: String) {
        pendingRequestIds.add(requestId)
    }

    private fun clearPendingRequestAfterReject(requestId: String) {
        pendingRequestIds.remove(requestId)
    }

    private fun scheduleRequestRemoval(requestId: String) {
        // After 2500 ms on the computation scheduler the row is removed, so the accepted or
        // rejected state stays visible until then.
        postDelayed(2500, schedulerProvider.computationScheduler) { onObsoleteRequest(requestId) }
    }

    private fun isRequestNotObsolete(requestId: String): Boolean {
        return !pendingRequestIds.contains(requestId)
    }

    private fun onObsoleteRequest(requestId: String) {
        // Removes the id from both groups. The new state carries only items, so the other fields
        // take NotificationsViewState's defaults.
        state.items
            .asSequence()
            .filterIsInstance<ActivityItem>()
            .let { activities ->
                connectionRequests = connectionRequests?.withoutRequest(requestId)
                meetingRequests = meetingRequests?.withoutRequest(requestId)
                NotificationsViewState(items = buildItems(activities))
            }
            .let { postState(it) }
    }

    private fun updateRequestStatus(
        requestId: String,
        newState: RequestState? = null,
        showReadState: Boolean = true,
        message: String? = null
    ) {
        // Patches the request in whichever group holds it and passes message as errorMessage.
        state.items
            .asSequence()
            .filterIsInstance<ActivityItem>()
            .let { activities ->
                connectionRequests = connectionRequests?.withRequestStatus(requestId, newState, showReadState)
                meetingRequests = meetingRequests?.withRequestStatus(requestId, newState, showReadState)
                buildItems(activities)
            }
            .let { NotificationsViewState(it, errorMessage = message) }
            .let { postState(it) }
    }

    private fun onMarkAsSeenError(throwable: Throwable) {
        Logger.error(throwable, "Error marking notifications as seen!")
        // Keeps the current items and adds only the error message.
        state.copy(errorMessage = exceptionHandler.getErrorMessage(throwable))
            .let { postState(it) }
    }

    private fun handleAcceptRequest(requestId: String) {
        updateRequestStatus(requestId, RequestState.ACCEPTED)
        scheduleRequestRemoval(requestId)
    }

    private fun handleRejectRequest(requestId: String) {
        updateRequestStatus(requestId, RequestState.REJECTED)
        scheduleRequestRemoval(requestId)
    }

    private fun handleAcceptRejectError(throwable: Throwable, requestId: String) {
        Logger.error("Error accepting/rejecting requestId: $requestId")
        val message = exceptionHandler.getErrorMessage(throwable)
        // The request goes back to IDLE with the error shown; its pending id is cleared separately
        // by doFinally.
        updateRequestStatus(requestId, RequestState.IDLE, true, message)
    }

    private fun markRequestPendingForAccept(requestId: String) {
        pendingRequestIds.add(requestId)
    }

    private fun clearPendingRequestAfterAccept(requestId: String) {
        pendingRequestIds.remove(requestId)
    }

    override fun loadNextPage() {
        // When logged out, nothing is fetched and an empty, logged-out state is posted.
        when (isLoggedIn()) {
            true -> super.loadNextPage()
            false -> postState(NotificationsViewState(emptyList(), false))
        }
    }

    override fun onReset() {
        // A loading placeholder followed by two empty placeholders, posted as logged in.
        postState(NotificationsViewState(listOf(LoadingItem, EmptyItem, EmptyItem), true))
    }

    override fun submitItems(items: List<NotificationItem>) {
        postState(NotificationsViewState(items))
    }

    fun acceptRequest(requestId: String) {
        // LOADING shows at once. On subscribe the id becomes pending, so request events for it are
        // skipped. On completion the state becomes ACCEPTED and removal is scheduled; on error it
        // returns to IDLE.
        updateRequestStatus(requestId, RequestState.LOADING, true)
        notificationRepository.markNotificationRead(requestId)
            .subscribeOn(schedulerProvider.ioScheduler)
            .doOnSubscribe { markRequestPendingForAccept(requestId) }
            .doFinally { clearPendingRequestAfterAccept(requestId) }
            .subscribeBy(
                onError = { throwable -> handleAcceptRejectError(throwable, requestId) },
                onComplete = { handleAcceptRequest(requestId) }
            )
            .track()
    }

    fun rejectRequest(requestId: String) {
        // Same flow as acceptRequest, but it calls cancelRequest and ends in REJECTED.
        updateRequestStatus(requestId, RequestState.LOADING, true)
        notificationRepository.cancelRequest(requestId)
            .subscribeOn(schedulerProvider.ioScheduler)
            .doOnSubscribe { markRequestPendingForReject(requestId) }
            .doFinally { clearPendingRequestAfterReject(requestId) }
            .subscribeBy(
                onError = { throwable -> handleAcceptRejectError(throwable, requestId) },
                onComplete = { handleRejectRequest(requestId) }
            )
            .track()
    }

    fun markVisibleAsSeen() {
        // Dismisses every loaded activity id in one call and observes the result on the main
        // scheduler; on success onMarkAsSeen rebuilds the list.
        state.items
            .filterIsInstance<ActivityItem>()
            .map { it.id }
            .toTypedArray()
            .let { notificationRepository.dismissNotifications(*it) }
            .subscribeOn(schedulerProvider.ioScheduler)
            .observeOn(schedulerProvider.mainScheduler)
            .subscribeBy(onError = ::onMarkAsSeenError, onComplete = ::onMarkAsSeen)
    }

    fun reloadNotifications() {
        // Only tells the repository to reset its count; nothing here reloads the list.
        notificationRepository.resetNotificationCount()
    }

    fun markActivityAsSeen(activity: ActivityNotification) {
        // Already-seen activities make no local change and no remote call.
        if (activity.seen) {
            return
        }

        val markedActivity = activity.withSeen(true)

        // The local update comes before the remote call, so the list changes without waiting for
        // the network.
        updateActivities(markedActivity)
        markActivitySeenRemotely(markedActivity)
    }

    fun markRequestAsSeen(requestId: String) {
        // Marks the request seen locally and keeps its state; the remote dismissal is only logged.
        updateRequestStatus(requestId, showReadState = true)
        notificationRepository.dismissNotifications(requestId)
            .subscribeOn(schedulerProvider.ioScheduler)
            .subscribeBy(
                onError = { Logger.error("Error marking request as seen: $requestId") },
                onComplete = { Logger.info("Marked request as seen: $requestId") }
            )
    }

    // Copies the group with the matching request's state replaced, counting it as seen when it was unseen
    fun HorizontalRequestGroup.withRequestStatus(
        id: String,
        newState: RequestState?,
        isLoading: Boolean
    ): HorizontalRequestGroup {
        // An unknown id returns this group unchanged. isLoading becomes the request's new seen
        // flag, and unseenCount drops by one only when an unseen request is marked with true.
        // Every caller in this file passes true. Example: with unseenCount 2 and the request
        // unseen, the result is 1 and the request is marked seen.
        val index = requests.indexOfFirst { it.id == id }
        return when (index < 0) {
            true -> this
            false -> {
                val request = requests[index]
                val isNewRequest = !request.seen && isLoading
                val newCount = if (isNewRequest) -1 else 0
                // Shadows the parameter; a null newState keeps the request's current state.
                val newState = newState ?: request.state
                val newRequest = request.copyWithState(state = newState, seen = isLoading)

                copy(
                    requests = requests.replaceAt(index, newRequest),
                    unseenCount = unseenCount + newCount
                )
            }
        }
    }
}
