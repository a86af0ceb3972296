/*
 * Keeps the user's selected community and event, fetches events and event-related data from the
 * core API, and stores fetched events in the database and the memory cache. The selected event id
 * is persisted in preferences and mirrored to a BehaviorRelay, so observers get the current id at
 * once and then each change. Events reach the app through getEvent, the community event pages, the
 * joins and the full event query, and each of these goes through saveEventOnly before emitting.
 * saveEventOnly writes to the database and then reloads the memory cache entry, so getCachedEvent
 * returns an event only after its store completes. Bookmark toggles, ratings and status changes
 * are pushed into PublishRelays that screens observe, and most other methods pass their arguments
 * straight to the core client.
 */
package com.dravono.apps.core.data

import api.CoreClient
import app.pagination.CursorPaginatedListResponse
import com.dravono.apps.android.coreapi.BookmarkedBravanoQuery
import com.dravono.apps.android.coreapi.BookmarkedProductsQuery
import com.dravono.apps.android.coreapi.CommunityListQuery
import com.dravono.apps.android.coreapi.ExhibitorProductsWithCategoryQuery
import com.dravono.apps.android.coreapi.ListBravanoLinkedToExhibitorQuery
import com.dravono.apps.android.coreapi.OnlinePeopleQuery
import com.dravono.apps.android.coreapi.PeopleListQuery
import com.dravono.apps.android.coreapi.ProgramListInfoQuery
import com.dravono.apps.android.coreapi.ProgramListQuery
import com.dravono.apps.android.coreapi.fragment.BasicExhibitorInfo
import com.dravono.apps.android.coreapi.type.Core_DateRangeInput
import com.dravono.apps.android.coreapi.type.Core_ExportEventAgendaAsICalendarInput

import com.dravono.apps.android.coreapi.type.Core_EventPlanningListViewDisplayMode
import com.dravono.apps.android.coreapi.type.Core_EventPlanningListViewFilterInput
import com.dravono.apps.android.coreapi.PlanningsQuery
import com.dravono.apps.android.coreapi.ProductRecommendationsQuery
import com.dravono.apps.android.coreapi.ProductViewQuery
import com.dravono.apps.android.coreapi.type.Core_EventPeopleListViewFilterInput
import com.dravono.apps.android.coreapi.type.Core_EventPeopleSortInput
import com.dravono.apps.android.coreapi.type.Core_EventProductsQueryFilterInput
import com.dravono.apps.android.coreapi.type.Core_PlanningFormatEnum
import com.dravono.apps.android.coreapi.type.Core_ProductsFilterInput
import com.dravono.apps.core.data.model.twitter.Tweets
import com.dravono.apps.android.coreapi.CommunityQuery
import com.dravono.apps.android.coreapi.FormsQuery
import com.dravono.apps.android.coreapi.JoinEventMutation
import com.dravono.apps.android.coreapi.MyMeetingsQuery
import com.dravono.apps.android.coreapi.MyScheduleQuery
import com.dravono.apps.android.coreapi.ProductQuery
import com.dravono.apps.android.coreapi.ExhibitorQuery
import com.dravono.apps.android.coreapi.AddReplyToFormMutation
import com.dravono.apps.android.coreapi.SendExhibitorMeetingRequestMutation
import com.dravono.apps.android.coreapi.ToggleBookmarkProductMutation
import com.dravono.apps.android.coreapi.fragment.BasicEventPersonInfo
import com.dravono.apps.android.coreapi.fragment.EventBasicInfo
import com.dravono.apps.android.coreapi.fragment.HostMeeting
import com.dravono.apps.android.coreapi.fragment.ProgramBasicInfo
import com.dravono.apps.android.coreapi.notifications.ToggleBookmarkProgramMutation
import com.dravono.apps.android.coreapi.type.Core_AddReplyToFormInput
import com.dravono.apps.android.coreapi.type.Core_CursorPaginationInput
import com.dravono.apps.android.coreapi.type.Core_EventStatusEnum
import com.dravono.apps.android.coreapi.type.Core_EventsFilterInput
import com.dravono.apps.android.coreapi.type.Core_ReplyFormFieldInput
import com.dravono.apps.android.coreapi.type.Core_SortOrderEnum
import com.dravono.apps.core.data.model.event.EventData
import com.dravono.apps.core.data.model.event.ExhibitorBookmarked
import com.dravono.apps.core.data.model.event.ProgramListData
import com.dravono.apps.core.data.model.general.Discussion
import aggregation.AggregationValue
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.temporal.ChronoUnit
import com.apollographql.apollo.api.Input
import org.threeten.bp.LocalDate
import roundtable.JoinRoundtableResponse
import event.ProgramQueryData
import com.dravono.apps.android.coreapi.BravanoListQuery
import com.dravono.apps.android.coreapi.ListPlanningsLinkedToPlanningQuery
import com.dravono.apps.android.coreapi.ProgramPlaylistQuery
import com.dravono.apps.android.coreapi.type.Core_EventExhibitorListViewFilterInput
import app.data.repository.DatabaseRepository
import app.network2.TwitterClient
import com.dravono.apps.core.data.db.room.model.event.Event
import com.google.common.base.Optional
import com.jakewharton.rxrelay3.BehaviorRelay
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.subscribeBy
import javax.inject.Provider
import logging.Logger
import schedulers.SchedulerProvider
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

/**
 * Events of the signed-in user: the selected community and event, the events fetched from the
 * core API (stored in the database and kept in the memory cache), and the events visited in this
 * session.
 */
class EventsRepository internal constructor(
    private val preferencesManager: PreferencesManager,
    private val coreClient: CoreClient,
    private val db: DatabaseRepository,
    private val eventsMemoryCache: EventCache,
    private val schedulerProvider: SchedulerProvider,
    private val authRepository: Provider<AuthRepository>,
    private val chatRepository: Provider<ChatRepository>,
    private val twitterClient: TwitterClient,
) {
    /**
     * Synchronized so that reads and writes from any thread see one consistent set. Nothing in
     * this class persists it, so it starts empty with each repository instance and otherwise
     * empties only through clearVisitedEvents.
     */
    private val visitedEventIds = Collections.synchronizedSet(mutableSetOf<String>())

    /**
     * A PublishRelay keeps no last value, so a subscriber that joins after an emission never
     * receives that event id. Ids are pushed here after the discard or apply profile calls
     * succeed.
     */
    private val eventStatusChanges = PublishRelay.create<String>()

    /**
     * Each pair is the program id and the bookmarked state returned by the toggle mutation, for
     * example ("p1", true) after a program is bookmarked.
     */
    private val programBookmarkRelay = PublishRelay.create<Pair<String, Boolean>>()
    /**
     * Same shape as the program pairs: the product id and its new bookmarked state.
     */
    private val productBookmarkRelay = PublishRelay.create<Pair<String, Boolean>>()
    /**
     * Carries the exhibitor id together with the Boolean that the toggle call returned.
     */
    private val exhibitorBookmarkRelay = PublishRelay.create<ExhibitorBookmarked>()
    /**
     * Receives the updated session info after each successful rating.
     */
    private val ratedProgramRelay = PublishRelay.create<ProgramBasicInfo>()

    // The translation languages of each event fetched with its translations, by event id
    private val eventLanguages = ConcurrentHashMap<String, List<String>>()

    /**
     * Seeded from preferences at construction, so a subscriber to currentEvent receives the stored
     * id at once. The value is wrapped in Optional because RxJava relays cannot carry null. It
     * changes only through the selectedEventId setter, and that setter has to be used to keep the
     * relay in step with preferences.
     */
    private val selectedEventIds =
        BehaviorRelay.createDefault(Optional.fromNullable(preferencesManager.selectedEventId))

    // The community the app config names as its single community, to be opened from the list.
    private var pendingCommunityId: String? = null

    /**
     * The JvmName renames move the property's generated accessors off the JVM signature of
     * getSelectedEventId() below, which would otherwise clash with the getter.
     */
    @get:JvmName("selectedEventIdValue")
    @set:JvmName("selectedEventIdValue")
    var selectedEventId: String?
        get() = preferencesManager.selectedEventId
        set(value) {
            // Preferences are written before the relay emits, so a subscriber that reads
            // selectedEventId while reacting to the relay already sees the new value.
            preferencesManager.selectedEventId = value
            // A null value is emitted as an absent Optional, so observers also learn when the
            // selection is cleared.
            selectedEventIds.accept(Optional.fromNullable(value))
        }

    /**
     * Renamed for the same reason as the event id: getSelectedCommunityId() below would clash with
     * the generated getter.
     */
    @get:JvmName("selectedCommunityIdValue")
    @set:JvmName("selectedCommunityIdValue")
    var selectedCommunityId: String?
        get() = preferencesManager.selectedCommunityId
        set(value) {
            // Unlike the event selection, a community change is only persisted and is published to
            // no relay, so nothing is notified of it.
            preferencesManager.selectedCommunityId = value
        }

    /**
     * Reads only the memory cache and never fetches. It is null when no event is selected or when
     * the selected event has not been stored yet. The JvmName avoids a clash with
     * getSelectedEvent().
     */
    @get:JvmName("selectedEventValue")
    val selectedEvent: Event?
        get() = selectedEventId?.let { getCachedEvent(it) }

    /**
     * Returns the same value as selectedEventId, read from preferences on each access.
     */
    val currentEventId: String?
        get() = selectedEventId

    /** The selected event id, now and on each change. */
    val currentEvent: Observable<Optional<String>>
        get() = selectedEventIds.hide()

    /**
     * These functions give Java-style access to the same values as the properties above them, so
     * each one returns what its property currently holds.
     */
    fun getSelectedEventId(): String? = selectedEventId

    fun getSelectedCommunityId(): String? = selectedCommunityId

    fun getSelectedEvent(): Event? = selectedEvent

    /**
     * Returns the same value as getSelectedCommunityId().
     */
    fun getStoredCommunityId(): String? = selectedCommunityId

    /**
     * Null until setEventId has been called. The value is held only in memory.
     */
    fun getPendingCommunityId(): String? = pendingCommunityId

    /**
     * Goes through the property setter, so the id is persisted and then emitted to currentEvent
     * observers.
     */
    fun setSelectedEvent(eventId: String) {
        selectedEventId = eventId
    }

    /**
     * Only persists the id. No observer is notified.
     */
    fun setSelectedCommunity(communityId: String) {
        selectedCommunityId = communityId
    }

    /** The app config's single community, opened from the community list while it is pending. */
    fun setEventId(communityId: String) {
        // Records the pending community only. The selected event and the selected community are
        // left unchanged, and nothing is persisted.
        pendingCommunityId = communityId
    }

    /**
     * The provider is resolved on each call. The result is null when the auth repository has no
     * self user.
     */
    fun getCurrentUserId(): String? = authRepository.get().selfUser?.userId

    fun getViewerUserId(): String? = getCurrentUserId()

    /**
     * Looks only at this session's in-memory set.
     */
    fun isEventVisited(eventId: String): Boolean = visitedEventIds.contains(eventId)

    /** Marks the event visited; true when it was not visited before in this session. */
    fun addVisitedEvent(eventId: String): Boolean = visitedEventIds.add(eventId)

    /**
     * After this, addVisitedEvent returns true again for every id.
     */
    fun clearVisitedEvents() {
        visitedEventIds.clear()
    }

    /**
     * Memory only: a miss here does not mean the event is missing from the database.
     */
    fun getCachedEvent(eventId: String): Event? = eventsMemoryCache.getEvent(eventId)

    /** Fetches the event from the core API, storing it before it is emitted. */
    fun getEvent(eventId: String): Observable<Event> {
        // Each emitted event is saved first, so a subscriber sees it only once getCachedEvent can
        // return it. If the save fails, the stream ends with that error.
        return coreClient.queryEventBasicInfo(eventId, null)
            .map { Event.fromEventBasicInfo(it) }
            .flatMap { event -> saveEventOnly(event).andThen(Observable.just(event)) }
    }

    /** Fetches the event unless the cache already holds it; failures are only logged. */
    fun fetchEventIfNeeded(eventId: String) {
        // Only the memory cache is checked, and the database is not consulted.
        if (getCachedEvent(eventId) == null) {
            refreshCachedEvent(eventId)
        }
    }

    /**
     * Fire-and-forget: the subscription is not kept, so it cannot be cancelled. It runs on the IO
     * scheduler, and its errors are only logged.
     */
    fun refreshCachedEvent(eventId: String) {
        // Subscribing is what starts the fetch and the save. The stored event is never emitted to
        // the caller.
        getEvent(eventId)
            .subscribeOn(schedulerProvider.ioScheduler)
            .subscribeBy(onError = { Logger.error(it, "Error refreshing event $eventId") })
    }

    /** Stores the event in the database and the memory cache, without fetching anything. */
    fun saveEventOnly(event: Event): Completable {
        // loadEvent is given only the id, so it runs after the database write completes. The
        // loaded value is dropped by ignoreElement, and only completion or failure remains.
        return db.saveEvent(event)
            .andThen(eventsMemoryCache.loadEvent(event.id).ignoreElement())
    }

    /** Discards the user's profile for the selected event, then refreshes that event. */
    fun discardEvent(): Completable {
        // With no selected event, this completes at once without any request.
        val eventId = selectedEventId ?: return Completable.complete()
        // The refresh and the broadcast happen only after the discard succeeds. On failure,
        // neither the cache nor the observers change.
        return coreClient.discardEventProfile(eventId)
            .doOnComplete { emitEventStatusChange(eventId) }
    }

    /** Joins a public event; the joined event is stored before it is emitted. */
    fun joinPublicEvent(eventId: String): Single<Event> =
        coreClient.joinPublicEvent(eventId).flatMap { saveJoinedEvent(Event.fromEventBasicInfo(it)) }

    /** Joins the event as a member of its organization. */
    fun joinPublicEventAsAdmin(eventId: String): Single<Event> =
        coreClient.joinOrganizationEvent(eventId).flatMap { saveJoinedEvent(Event.fromEventBasicInfo(it)) }

    /**
     * toSingleDefault emits the same event object once the save has completed.
     */
    private fun saveJoinedEvent(event: Event): Single<Event> = saveEventOnly(event).toSingleDefault(event)

    /**
     * refreshCachedEvent returns before its fetch finishes. Observers of the status change
     * therefore receive the id while the cache may still hold the old event.
     */
    fun emitEventStatusChange(eventId: String) {
        refreshCachedEvent(eventId)
        // The id is emitted whether or not the refresh later succeeds.
        eventStatusChanges.accept(eventId)
    }

    /**
     * hide() exposes the relay as a plain Observable, so callers can subscribe but cannot push
     * ids.
     */
    fun getEventStatusChanges(): Observable<String> = eventStatusChanges.hide()

    fun getCommunities(cursor: String?): Observable<CommunityListQuery.Data> =
        coreClient.queryCommunityList(cursor)

    fun getCommunity(communityId: String): Observable<CommunityQuery.Data> =
        coreClient.queryCommunity(communityId)

    // The event lists of the selected community, each page stored as events.
    fun getHappeningNowEvents(cursor: String?, userId: String) =
        getCommunityEvents(cursor, Core_EventStatusEnum.ON_GOING, Core_SortOrderEnum.ASC)

    /**
     * Only the time status and the sort order differ between these lists: past events are
     * requested in descending order, and ongoing and upcoming ones in ascending order.
     */
    fun getUpcomingEvents(cursor: String?, userId: String) =
        getCommunityEvents(cursor, Core_EventStatusEnum.UPCOMING, Core_SortOrderEnum.ASC)

    fun getPastEvents(cursor: String?, userId: String) =
        getCommunityEvents(cursor, Core_EventStatusEnum.PAST, Core_SortOrderEnum.DESC)

    /**
     * With no selected community, this returns an error stream instead of an empty page. Each page
     * is stored before it is emitted.
     */
    fun getSuggestedEvents(userId: String, cursor: String?): Observable<CursorPaginatedListResponse<EventBasicInfo>> {
        val communityId = selectedCommunityId ?: return Observable.error(IllegalStateException("No community selected"))
        return coreClient.querySuggestedEvents(communityId, cursor).flatMap(::saveEvents)
    }

    /**
     * Shared by the three status lists, all scoped to the selected community.
     */
    private fun getCommunityEvents(
        cursor: String?,
        status: Core_EventStatusEnum,
        order: Core_SortOrderEnum
    ): Observable<CursorPaginatedListResponse<EventBasicInfo>> {
        // The missing community is reported through the stream's onError, not thrown to the
        // caller.
        val communityId = selectedCommunityId ?: return Observable.error(IllegalStateException("No community selected"))
        // Only the time status is set in the filter. Every other filter field is left absent.
        val filter = Core_EventsFilterInput(timeStatus = Input.optional(status))
        return coreClient.queryEventList(communityId, cursor, filter, order).flatMap(::saveEvents)
    }

    /**
     * Stores every event of a page before re-emitting the page unchanged.
     */
    private fun saveEvents(
        page: CursorPaginatedListResponse<EventBasicInfo>
    ): Observable<CursorPaginatedListResponse<EventBasicInfo>> {
        // The whole page is converted first. A page with no results emits at once, because there
        // is nothing to save.
        val events = page.results.map { Event.fromEventBasicInfo(it) }
        // concatMapCompletable saves the events one at a time in page order. The first failed save
        // fails the whole page, and the page is not emitted.
        return Observable.fromIterable(events)
            .concatMapCompletable { saveEventOnly(it) }
            .andThen(Observable.just(page))
    }

    /** Refreshes the given event, or the selected one. */
    fun refreshEvents(eventId: String?) {
        (eventId ?: selectedEventId)?.let { refreshCachedEvent(it) }
    }

    /**
     * Unlike the public joins, the result is returned raw, and no event is stored here.
     */
    fun joinEventWithCode(code: String): Single<JoinEventMutation.Data> = coreClient.joinEvent(code)

    /** Applies the user's profile to the selected event, then refreshes that event. */
    fun applyEvent(): Completable {
        // With no selected event, this completes without a request.
        val eventId = selectedEventId ?: return Completable.complete()
        // On success, the selected event is refreshed and its id is emitted to
        // getEventStatusChanges, as in discardEvent.
        return coreClient.applyEventProfile(eventId)
            .doOnComplete { emitEventStatusChange(eventId) }
    }

    fun setEventSubscription(eventId: String, isVisible: Boolean): Single<Boolean> =
        coreClient.updateMyVisibility(eventId, isVisible)

    /**
     * The mutation result is converted into the app's response type.
     */
    fun joinRoundtable(roundtableId: String): Single<JoinRoundtableResponse> =
        coreClient.joinRoundtable(roundtableId).map { JoinRoundtableResponse.from(it) }

    // Bookmarks: each toggle result is emitted to the screens observing that kind of bookmark.
    fun toggleBookmarkProgram(programId: String): Single<ToggleBookmarkProgramMutation.Data> =
        coreClient.toggleBookmarkProgram(programId)
            .doOnSuccess { programBookmarkRelay.accept(programId to it.core_bookmarkPlanning.isBookmarked) }

    /**
     * Like the program toggle, observers receive the product id with the new state, and only after
     * success.
     */
    fun toggleBookmarkProduct(productId: String): Single<ToggleBookmarkProductMutation.Data> =
        coreClient.toggleBookmarkProduct(productId)
            .doOnSuccess { productBookmarkRelay.accept(productId to it.core_bookmarkProduct.isBookmarked) }

    /**
     * Same call and side effect as toggleBookmarkProduct.
     */
    fun toggleProductBookmark(productId: String) = toggleBookmarkProduct(productId)

    /**
     * The Boolean returned by the client is passed on both to observers and to the caller.
     */
    fun toggleExhibitorBookmark(exhibitorId: String): Single<Boolean> =
        coreClient.toggleBookmarkExhibitor(exhibitorId)
            .doOnSuccess { exhibitorBookmarkRelay.accept(ExhibitorBookmarked(exhibitorId, it)) }

    /**
     * Stream shared by the three accessor functions below. All of them return the same hidden
     * relay.
     */
    val programBookmarks: Observable<Pair<String, Boolean>>
        get() = programBookmarkRelay.hide()

    fun observeBookmarkChanges() = programBookmarks

    fun programBookmarkChanges() = programBookmarks

    fun observeProgramBookmarks() = programBookmarks

    /**
     * The JvmName keeps the getter off the JVM signature of getProductBookmarks() below.
     */
    @get:JvmName("productBookmarkChanges")
    val productBookmarks: Observable<Pair<String, Boolean>>
        get() = productBookmarkRelay.hide()

    /**
     * Both functions return the same product bookmark stream.
     */
    fun getProductBookmarks() = productBookmarks

    fun observeProductBookmarks() = productBookmarks

    /**
     * Emitted only after a successful exhibitor toggle.
     */
    val exhibitorBookmarks: Observable<ExhibitorBookmarked>
        get() = exhibitorBookmarkRelay.hide()

    /**
     * Same stream as exhibitorBookmarks.
     */
    fun observeExhibitorBookmarks() = exhibitorBookmarks

    /** Rates a session; its updated info is emitted to the rated-session observers. */
    fun rateProgram(programId: String, rating: Float?, comment: String?): Single<ProgramBasicInfo> =
        coreClient.rateSession(programId, rating, comment)
            .map { it.session.fragments.programBasicInfo }
            .doOnSuccess { ratedProgramRelay.accept(it) }

    /**
     * Only ratings made through rateProgram appear here.
     */
    fun ratedSessions(): Observable<ProgramBasicInfo> = ratedProgramRelay.hide()

    /**
     * Same stream as ratedSessions().
     */
    fun ratedPrograms() = ratedSessions()

    fun getProduct(productId: String): Observable<ProductQuery.Data> = coreClient.queryProduct(productId)

    fun getExhibitor(exhibitorId: String, eventId: String): Observable<ExhibitorQuery.Data> =
        coreClient.queryExhibitor(exhibitorId, eventId, true)

    fun getProgramSpeakers(
        programId: String,
        pagination: Core_CursorPaginationInput
    ): Observable<CursorPaginatedListResponse<BasicEventPersonInfo>> =
        coreClient.queryProgramSpeakers(programId, pagination)

    fun getProgramAttendees(
        eventId: String,
        programId: String,
        pagination: Core_CursorPaginationInput
    ): Observable<CursorPaginatedListResponse<BasicEventPersonInfo>> =
        coreClient.queryProgramAttendees(eventId, programId, pagination)

    /**
     * The session id and the cursor are passed as they are. A null cursor asks the client for the
     * first page.
     */
    fun getForms(sessionId: String, cursor: String?): Observable<FormsQuery.Data> =
        coreClient.queryForms(sessionId, cursor)

    /**
     * The form id and the replies are wrapped into a single mutation input.
     */
    fun addReplyToForm(formId: String, replies: List<Core_ReplyFormFieldInput>): Single<AddReplyToFormMutation.Data> =
        coreClient.addReplyToForm(Core_AddReplyToFormInput(formId, replies))

    // Meetings
    fun getMySchedule(eventId: String): Observable<MyScheduleQuery.Data> = coreClient.queryMySchedule(eventId)

    fun getMyMeetings(eventId: String): Observable<MyMeetingsQuery.Data> = coreClient.queryMyMeetings(eventId)

    fun getMyExhibitorMeetingsCount(exhibitorId: String): Observable<Int> =
        coreClient.queryExhibitorMeetingsCount(exhibitorId)

    fun updateHostSlotAvailability(meetingId: String, available: Boolean): Single<HostMeeting> =
        coreClient.updateHostMeetingSlot(meetingId, available)

    fun updateHostDayAvailability(eventId: String, day: LocalDate, available: Boolean): Single<List<HostMeeting>> =
        coreClient.updateHostMeetingDay(eventId, day, available)

    fun sendMeetingRequestToExhibitor(
        exhibitorId: String,
        meetingId: String,
        placeId: String,
        message: String?
    ): Single<SendExhibitorMeetingRequestMutation.Data> =
        coreClient.sendExhibitorMeetingRequest(exhibitorId, meetingId, placeId, message)

    /**
     * Cancel and decline already complete without a value.
     */
    fun cancelMeeting(meetingId: String): Completable = coreClient.cancelMeeting(meetingId)

    /**
     * The accept result is dropped, so callers learn only whether the call succeeded.
     */
    fun acceptMeeting(meetingId: String): Completable = coreClient.acceptMeeting(meetingId).ignoreElement()

    /**
     * Passes through to the client and completes when it does.
     */
    fun declineMeeting(meetingId: String): Completable = coreClient.declineMeeting(meetingId)

    /** Feedback on a past meeting: whether it took place and its rating. */
    fun sendMeetingFeedback(notHeld: Boolean, meetingId: String, rating: Float?): Completable =
        coreClient.sendFeedbackOnMeeting(!notHeld, meetingId, rating)

    /**
     * Same stream as exhibitorBookmarks.
     */
    val bookmarkedBravanoStream: Observable<ExhibitorBookmarked>
        get() = exhibitorBookmarks

    /**
     * A null cursor requests the first page.
     */
    fun getBookmarkedBravano(eventId: String, cursor: String?): Observable<BookmarkedBravanoQuery.Data> =
        coreClient.queryBookmarkedBravano(eventId, cursor)

    /**
     * The iCalendar of the user's visits, by its URL: the confirmed meetings, the pending ones
     * with [includeCancelledActions], the sessions with [upcomingOnly]; empty when there is none.
     */
    fun getMyVisits(eventId: String, upcomingOnly: Boolean, includeCancelledActions: Boolean): Maybe<String> =
        coreClient.exportMeetingCalendar(eventId, Core_ExportEventAgendaAsICalendarInput(
            includesPendingMeetings = Input.optional(includeCancelledActions),
            includesPlannings = Input.optional(upcomingOnly)
        )).firstElement()

    /** The PDF of the user's visits, its times in [timezone], by its URL. */
    fun exportEventFile(eventId: String, timezone: String?): Maybe<String> = coreClient.exportMyVisitPdf(eventId, timezone)

    /**
     * Passes the event id and the cursor to the client unchanged.
     */
    fun getBookmarkedProducts(eventId: String, cursor: String?): Observable<BookmarkedProductsQuery.Data> =

        coreClient.queryBookmarkedProducts(eventId, cursor)

    /** The on-demand sessions the user attends, in the app's language; they come in one page. */
    fun getMyVideos(eventId: String, cursor: String?): Observable<PlanningsQuery.Data> =
        coreClient.queryPlannings(eventId, preferencesManager.appLanguage)

    /** A page of an exhibitor's members (its team). */
    fun getExhibitorMembers(exhibitorId: String, eventId: String, cursor: String?): Observable<CursorPaginatedListResponse<BasicEventPersonInfo>> =
        coreClient.queryExhibitorMembers(exhibitorId, eventId, cursor, 20)

    /**
     * Returns the client's raw page data.
     */
    fun getLinkedBravano(
        exhibitorId: String,
        cursor: String?,
        pageSize: Int?
    ): Observable<ListBravanoLinkedToExhibitorQuery.Data> =
        coreClient.queryBravanoLinkedToExhibitor(exhibitorId, cursor, null)

    /**
     * All arguments go to the client in the same order they are received.
     */
    fun getExhibitorProducts(
        exhibitorId: String,
        after: String?,
        filter: List<Core_ProductsFilterInput>,
        first: Int,
        scope: String,
        eventId: String
    ): Observable<ExhibitorProductsWithCategoryQuery.Data> =
        coreClient.queryExhibitorProductsWithCategory(exhibitorId, after, filter, first, scope, eventId)

    /**
     * Served by the Twitter client, not by the core API.
     */
    fun getTweets(tag: String, count: Int): Single<Tweets> = twitterClient.getTweets(tag, count)

    /**
     * Only the listed formats are requested, with at most limit items per page.
     */
    fun getExhibitorPrograms(
        exhibitorId: String,
        cursor: String?,
        limit: Int,
        formats: List<Core_PlanningFormatEnum>
    ): Observable<CursorPaginatedListResponse<ProgramBasicInfo>> =
        coreClient.queryExhibitorProgram(exhibitorId, cursor, limit, formats)

    /** A page of a product view: its products after [cursor], its categories, recommendations and filters. */
    fun getProductView(
        viewId: String,
        eventId: String?,
        textSearch: String?,
        filter: Core_EventProductsQueryFilterInput?,
        cursor: String?
    ): Observable<ProductViewQuery.Data> =
        coreClient.queryProductView(viewId, textSearch, Core_CursorPaginationInput(after = Input.optional(cursor)), filter)

    /**
     * Each request carries the cursor and a fixed 50 as its two pagination values, so every page
     * is asked for with the same size.
     */
    fun getRecommendedProducts(
        viewId: String,
        cursor: String?,
        filter: Core_EventProductsQueryFilterInput?
    ): Observable<ProductRecommendationsQuery.Data> =
        coreClient.queryProductRecommendations(
            viewId,
            Core_CursorPaginationInput(Input.optional(cursor), Input.optional(50)),
            filter
        )

    /**
     * Every argument is forwarded unchanged, including both Boolean filters.
     */
    fun getPeopleList(
        eventId: String,
        viewId: String,
        cursor: String?,
        search: String?,
        filters: List<Core_EventPeopleListViewFilterInput>,
        onlineFilter: Boolean,
        myNetworkFilter: Boolean,
        sortInput: Core_EventPeopleSortInput?
    ): Observable<PeopleListQuery.Data> =
        coreClient.queryPeopleList(eventId, viewId, cursor, search, filters, onlineFilter, myNetworkFilter, sortInput)

    /**
     * count is passed to the client as the page size for this view.
     */
    fun getOnlinePeople(viewId: String, cursor: String?, count: Int): Observable<OnlinePeopleQuery.Data> =
        coreClient.queryOnlinePeople(viewId, cursor, count)

    /** The programme view's filters, groups and title, for a search and filters. */
    fun getProgramListInfo(
        viewId: String,
        eventId: String,
        search: String?,
        filters: List<Core_EventPlanningListViewFilterInput>
    ): Observable<ProgramListInfoQuery.Data> =
        coreClient.queryProgramListInfo(viewId, eventId, search, filters, null)

    /** The full event, by id or by slug; the event is stored before it is emitted. */
    fun getEventDataWithTranslations(eventId: String?, slug: String?): Observable<EventData> =
        coreClient.queryEvent(eventId, slug)
            .map { EventData(Event.fromEventQuery(it), it) }
            .doOnNext { data ->
                eventLanguages[data.event.id] = data.data.core_event.translationLanguages.orEmpty().map { it.toString() }
            }
            .concatMap { data -> saveEventOnly(data.event).andThen(Observable.just(data)) }

    /** The translation languages of the selected event, as fetched with its translations. */
    fun getEventLanguages(): List<String> = selectedEventId?.let { eventLanguages[it] }.orEmpty()

    /** The exhibitors linked to a session. */
    fun fetchBravano(programId: String): Observable<List<BasicExhibitorInfo>> =
        coreClient.queryProgram(programId)
            .map { data -> data.program.exhibitorList.mapNotNull { it?.fragments?.basicExhibitorInfo } }

    /**
     * A session with its first page of attendees (none when the event hides them) and its live
     * discussions, the chat rooms among its views.
     */
    fun getProgram(programId: String): Observable<ProgramQueryData> =
        coreClient.queryProgram(programId).concatMap { data ->
            val eventId = data.program.event?.id
            // The attendees query is skipped when the session has no event or when the event hides
            // attendees. In that case, one empty page is emitted so the zip below can still
            // combine.
            val attendees = if (eventId == null || data.program.hideAttendees) {
                Observable.just(CursorPaginatedListResponse.empty())
            } else {
                // Default pagination asks for the first page. take(1) makes this source emit once
                // and then complete, as zip needs.
                coreClient.queryProgramAttendees(eventId, programId, Core_CursorPaginationInput()).take(1)
            }
            // Keeps only the views that are chat rooms, by their event view ids. Any other view is
            // dropped.
            val rooms = data.program.contents.views.mapNotNull { it.asCore_EventChatroomView?.fragments?.eventView?.id }
            // Discussions are fetched one room at a time, in order, taking one value each. A room
            // whose channel stream ends without a public channel adds nothing, so the list can be
            // shorter than the rooms. toList emits only once every room's stream has ended.
            val discussions = Observable.fromIterable(rooms).concatMap { getDiscussion(it).take(1) }.toList().toObservable()
            // Pairs the single attendees page with the discussion list. Because of concatMap, a
            // later emission of the session waits until the current combination has finished.
            Observable.zip(attendees, discussions) { page, list -> ProgramQueryData(data, page, list) }
        }

    /** A page of the sessions linked to a session, after the cursor. */
    fun getLinkedPlannings(programId: String, cursor: String?): Observable<ListPlanningsLinkedToPlanningQuery.Data> =
        coreClient.queryPlanningsLinkedToPlanning(programId, cursor)

    /** The sessions of a programme view from the given time on. */
    fun getProgramPlaylist(viewId: String, from: ZonedDateTime): Observable<ProgramPlaylistQuery.Data> =
        coreClient.queryProgramPlaylist(viewId, from)

    /** A page of an exhibitor view after the cursor, with the view's filters when asked for. */
    fun getBravanoList(
        eventId: String,
        viewId: String,
        search: String?,
        cursor: String?,
        filters: List<Core_EventExhibitorListViewFilterInput>,
        includeFilters: Boolean
    ): Observable<BravanoListQuery.Data> =
        coreClient.queryBravanoList(eventId, viewId, cursor, search, filters, includeFilters)

    /** A live discussion: the public chat channel of that id; none when no public channel has it (a call's room). */
    fun getDiscussion(discussionId: String): Observable<Discussion> {
        // Reported through onError when no user is signed in, so the chat repository is not
        // called.
        val userId = getCurrentUserId() ?: return Observable.error(IllegalStateException("Not signed in"))
        // The chat repository provider is resolved on each call.
        return chatRepository.get().observePublicChannelDetails(userId, discussionId)
            .filter { it.channelDetails.publicChannels.isNotEmpty() }.map { details ->
            val channel = details.channelDetails.publicChannels.first().channel.fragments.channelFragment
            // Only the first public channel is used. Updates from the channel stream are
            // re-emitted as new Discussion values.
            Discussion(channel.id, channel.name, channel.imageUrl, channel.channelUserCount)
        }
    }

    /** A page of a programme view after the cursor; recommendations for the selected day. */
    fun getProgramListByView(
        viewId: String,
        cursor: String?,
        search: String?,
        selectedDate: ZonedDateTime?,
        filters: List<Core_EventPlanningListViewFilterInput>,
        aggregationIds: List<String?>,
        aggregationValue: AggregationValue?,
        timezone: String?
    ): Observable<ProgramListData> = getProgramList(
        viewId, Core_CursorPaginationInput(after = Input.optional(cursor)), search,
        selectedDate?.let { dateRange(it.truncatedTo(ChronoUnit.DAYS), it) }, filters, aggregationIds, timezone
    )

    /** The page of a programme view before the cursor. */
    fun getProgramListBefore(
        viewId: String,
        cursor: String,
        search: String?,
        selectedDate: ZonedDateTime?,
        filters: List<Core_EventPlanningListViewFilterInput>,
        aggregationIds: List<String?>,
        aggregationValue: AggregationValue?,
        timezone: String?
    ): Observable<ProgramListData> = getProgramList(
        viewId, Core_CursorPaginationInput(before = Input.optional(cursor)), search,
        selectedDate?.let { dateRange(it.truncatedTo(ChronoUnit.DAYS), it) }, filters, aggregationIds, timezone
    )

    /** The first page of a programme view for the selected day, recommendations from now on. */
    fun getProgramListByDate(
        viewId: String,
        now: ZonedDateTime,
        selectedDate: ZonedDateTime?,
        search: String?,
        filters: List<Core_EventPlanningListViewFilterInput>,
        aggregationIds: List<String?>,
        aggregationValue: AggregationValue?,
        timezone: String?
    ): Observable<ProgramListData> = getProgramList(
        viewId, null, search, dateRange(now, selectedDate ?: now), filters, aggregationIds, timezone
    )

    // From the start to the end of the given day
    private fun dateRange(start: ZonedDateTime, day: ZonedDateTime) = Core_DateRangeInput(
        Input.optional(start.toOffsetDateTime().toString()),
        Input.optional(day.truncatedTo(ChronoUnit.DAYS).plusDays(1).toOffsetDateTime().toString())
    )

    /**
     * Null aggregation ids are dropped before the query. For example, with getProgramListByView
     * and a selectedDate of 14:30, the range runs from that day's midnight to the next midnight,
     * in the same zone. With getProgramListByDate, now at 10:00 and a selectedDate two days later,
     * the range runs from 10:00 today to the midnight that ends the selected day.
     */
    private fun getProgramList(
        viewId: String,
        pagination: Core_CursorPaginationInput?,
        search: String?,
        range: Core_DateRangeInput?,
        filters: List<Core_EventPlanningListViewFilterInput>,
        aggregationIds: List<String?>,
        timezone: String?
    ): Observable<ProgramListData> =
        coreClient.queryProgramList(viewId, pagination, search, filters, range, aggregationIds.filterNotNull(), timezone)
            .map { it.toProgramListData() }

    /**
     * Builds the paged result from the page info, the nodes and the total count. recommended stays
     * null when the response has none. The grid flag is true only for the GRID display mode, so
     * every other mode gives false.
     */
    private fun ProgramListQuery.Data.toProgramListData(): ProgramListData {
        val program = data.program
        return ProgramListData(
            program.pageInfo.fragments.pageInfoBis.toPagedResultBis(
                program.nodes.map { it.fragments.programBasicInfo }, program.totalCount
            ),
            data.recommended?.nodes?.map { it.fragments.programBasicInfo },
            data.displayMode == Core_EventPlanningListViewDisplayMode.GRID
        )
    }
}
