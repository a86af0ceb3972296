package com.dravono.apps.core.data

import api.CoreClient
import app.data.repository.AppDatabase2
import app.network2.TwitterClient
import com.dravono.apps.core.data.db.room.model.event.Event
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.subscribeBy
import javax.inject.Provider
import logging.Logger
import schedulers.SchedulerProvider
import java.util.Collections

/**
 * Events of the signed-in user: the selected community and event, the events fetched from the
 * core API (stored in the database and kept in the memory cache), and the events visited in this
 * session.
 */
class EventsRepository internal constructor(
    private val preferencesManager: PreferencesManager,
    private val coreClient: CoreClient,
    private val db: AppDatabase2,
    private val eventsMemoryCache: EventCache,
    private val schedulerProvider: SchedulerProvider,
    private val authRepository: Provider<AuthRepository>,
    private val chatRepository: Provider<ChatRepository>,
    private val twitterClient: TwitterClient,
) {
    private val visitedEventIds = Collections.synchronizedSet(mutableSetOf<String>())

    private val eventStatusChanges = PublishRelay.create<String>()

    @get:JvmName("selectedEventIdValue")
    @set:JvmName("selectedEventIdValue")
    var selectedEventId: String?
        get() = preferencesManager.selectedEventId
        set(value) {
            preferencesManager.selectedEventId = value
        }

    @get:JvmName("selectedCommunityIdValue")
    @set:JvmName("selectedCommunityIdValue")
    var selectedCommunityId: String?
        get() = preferencesManager.selectedCommunityId
        set(value) {
            preferencesManager.selectedCommunityId = value
        }

    @get:JvmName("selectedEventValue")
    val selectedEvent: Event?
        get() = selectedEventId?.let { getCachedEvent(it) }

    val currentEventId: String?
        get() = selectedEventId

    fun getSelectedEventId(): String? = selectedEventId

    fun getSelectedCommunityId(): String? = selectedCommunityId

    fun getSelectedEvent(): Event? = selectedEvent

    fun getStoredCommunityId(): String? = selectedCommunityId

    // A community opened from outside (a link) before the list was shown; none is kept here yet,
    // so the stored community is used.
    fun getPendingCommunityId(): String? = null

    /** Selecting an event marks it as visited for this session. */
    fun setSelectedEvent(eventId: String) {
        selectedEventId = eventId
        visitedEventIds.add(eventId)
    }

    fun setSelectedCommunity(communityId: String) {
        selectedCommunityId = communityId
    }

    /** The app config's single community becomes the selected community. */
    fun setEventId(communityId: String) {
        setSelectedCommunity(communityId)
    }

    fun getCurrentUserId(): String? = authRepository.get().selfUser?.userId

    fun getViewerUserId(): String? = getCurrentUserId()

    fun isEventVisited(eventId: String): Boolean = visitedEventIds.contains(eventId)

    fun clearVisitedEvents() {
        visitedEventIds.clear()
    }

    fun getCachedEvent(eventId: String): Event? = eventsMemoryCache.getEvent(eventId)

    /** Fetches the event from the core API, storing it before it is emitted. */
    fun getEvent(eventId: String): Observable<Event> {
        return coreClient.queryEventBasicInfo(eventId, null)
            .map { Event.fromEventBasicInfo(it) }
            .flatMap { event -> saveEventOnly(event).andThen(Observable.just(event)) }
    }

    /** Fetches the event unless the cache already holds it; failures are only logged. */
    fun fetchEventIfNeeded(eventId: String) {
        if (getCachedEvent(eventId) == null) {
            refreshCachedEvent(eventId)
        }
    }

    fun refreshCachedEvent(eventId: String) {
        getEvent(eventId)
            .subscribeOn(schedulerProvider.ioScheduler)
            .subscribeBy(onError = { Logger.error(it, "Error refreshing event $eventId") })
    }

    /** Stores the event in the database and the memory cache, without fetching anything. */
    fun saveEventOnly(event: Event): Completable {
        return db.saveEvent(event)
            .andThen(eventsMemoryCache.loadEvent(event.id).ignoreElement())
    }

    /** Discards the user's profile for the selected event, then refreshes that event. */
    fun discardEvent(): Completable {
        val eventId = selectedEventId ?: return Completable.complete()
        return coreClient.discardEventProfile(eventId)
            .doOnComplete { emitEventStatusChange(eventId) }
    }

    fun emitEventStatusChange(eventId: String) {
        refreshCachedEvent(eventId)
        eventStatusChanges.accept(eventId)
    }

    fun getEventStatusChanges(): Observable<String> = eventStatusChanges.hide()
}
