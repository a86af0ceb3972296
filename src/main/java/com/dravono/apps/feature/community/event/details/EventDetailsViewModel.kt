/*
 * Loads one event by id or slug, maps it into an EventViewState holding content sections,
 * coloring, an advertisement and a person mask, and posts that state. setEventIdAndSlug starts the
 * first load and then reloads whenever a status change names the same event id; onEventJoined
 * reloads too. After an event arrives with a hashtag, tweets are fetched and the matching
 * TwitterSection is filled in or dropped. toggleTimezoneDisplay saves a copy of the shown event
 * and, once saved, swaps it into the DetailsSection. The event and tweet requests are disposed
 * before each new load, so results for an older request stop arriving.
 */
package com.dravono.apps.feature.community.event.details

import com.dravono.apps.android.coreapi.EventQuery
import com.dravono.apps.android.coreapi.type.Core_EventViewsLayout
import com.dravono.apps.core.data.db.room.model.event.Event
import com.dravono.apps.core.data.model.event.EventData
import com.dravono.apps.core.data.model.twitter.Tweet
import com.dravono.apps.core.ui.base.EventJoinAware
import com.dravono.apps.core.ui.base.StateViewModel
import com.dravono.apps.feature.people.mask.Mask
import com.dravono.apps.feature.people.mask.NoMask
import com.dravono.apps.feature.people.mask.ProfileMask
import com.dravono.apps.tracking.EventTracker
import app.contacts2.PostalAddress
import exhibitor.Exhibitor
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import app.home.items.Advertisement
import app.home.items.DetailsSection
import app.home.items.ExhibitorEventAdvertisement
import app.home.items.Placeholder
import app.home.items.RedirectUrlEventAdvertisement
import app.home.items.TwitterSection
import app.home.items.ViewItem
import logging.Logger
import util.AppLogger
import java.net.URLEncoder

class EventDetailsViewModel(
    private val analytics: EventTracker,
    private val eventSectionGenerator: EventContentMapper,
) : StateViewModel<EventViewState>(), EventJoinAware {

    override fun isDedupEnabled() = attending

    /**
     * Title of the last fetched event, set in onEventFetched and null before any event arrives.
     */
    var eventTitle: String? = null
        private set

    var eventSlug: String? = null
        private set

    private var attending = false
    /**
     * Hashtag of the shown event; loadEvent clears it, so fetchTwitterTweets cannot reuse an
     * earlier event's tag.
     */
    private var twitterHashtag: String? = null

    /**
     * Kept so that a newer tweet request can dispose an older one still in flight.
     */
    private var tweetsSubscription: Disposable? = null
    private var eventSubscription: Disposable? = null
    /**
     * Last event fetched or saved here; toggleTimezoneDisplay does nothing while it is null.
     */
    private var shownEvent: Event? = null
    /**
     * Carries the last event's layout into the placeholder state of the next load, and is LIST
     * before any event arrives.
     */
    private var viewLayout: EventDisplayMode = EventDisplayMode.LIST

    init {
        setStateImmediate(EventViewState(
            null,
            emptyList(),
            displayMode = viewLayout,
            coloring = null,
            isLoading = false
        ))
    }

    fun fetchTwitterTweets() {
        // Disposes the previous request even when no tag is set, so a late result for an old
        // hashtag cannot rewrite the sections.
        tweetsSubscription?.dispose()

        val tag = twitterHashtag
        if (tag == null) {
            Logger.warn("Can't fetch twitter info: either event or its twitter tag is null!")
            return
        }

        // Only the request gets the encoded tag, e.g. "#kotlin" becomes "%23kotlin"; the raw tag
        // is what both result handlers match against TwitterSection.hashtag.
        val tagEncoded = URLEncoder.encode(tag, "utf-8")
        val tweetsRequest = eventsRepository.getTweets(tagEncoded, TWEET_COUNT)
            .subscribeOn(schedulerProvider.ioScheduler)
            .observeOn(schedulerProvider.mainScheduler)

        tweetsSubscription = track(tweetsRequest.subscribeBy(
            onError = { onTweetsError(it, tag) },
            onSuccess = { onTweetsFetched(tag, it.tweets) }
        ))
    }

    private fun onEventFetchCompleted() {
        Logger.info("Successfully fetched event.")
    }

    private fun onEventFetchError(e: Throwable) {
        Logger.error(e, "Error fetching an event!")

        val errorMsg = exceptionHandler.getErrorMessage(e)
        // Only the error message changes, and the sections already on screen stay.
        postState(state.copy(errorMessage = errorMsg))
    }

    private fun onEventFetched(bundle: EventData) {
        shownEvent = bundle.event
        val coreEvent = bundle.data.core_event

        // Any layout other than GRID, including values this app does not know, falls back to LIST.
        viewLayout = if (coreEvent.contents.viewsLayout == Core_EventViewsLayout.GRID) {
            EventDisplayMode.GRID
        } else {
            EventDisplayMode.LIST
        }

        twitterHashtag = coreEvent.twitterHashtag

        eventTitle = coreEvent.title
        setEventId(coreEvent.id)
        eventSlug = coreEvent.slug

        val advertisement = createAdvertisement(bundle.data)
        val mask = buildEventPersonMask(bundle.data)
        // A missing user status counts as not attending, and scanning is enabled exactly when the
        // user attends.
        val isAttending = coreEvent.userStatus?.isAttending ?: false

        val (contentSections, coloring) = eventSectionGenerator.createEventContent(bundle)

        // Builds a fresh state rather than a copy, so errorMessage and isLoading return to their
        // defaults and any earlier error is cleared.
        postState(
            EventViewState(
                eventName = coreEvent.title,
                sections = contentSections,
                displayMode = viewLayout,
                coloring = coloring,
                advertisement = advertisement,
                mask = mask,
                isAttending = isAttending,
                isScanEnabled = isAttending
            )
        )

        // Tweets are fetched only after the state is posted, because both tweet handlers edit the
        // TwitterSection inside state.sections; without a matching section they leave the list
        // unchanged.
        if (!twitterHashtag.isNullOrEmpty()) {
            fetchTwitterTweets()
        }
    }

    private fun onEventUpdated(event: Event) {
        this.shownEvent = event

        // The first DetailsSection is copied with the new event, and the map below puts that copy
        // in place of every DetailsSection. With none present, shownEvent is still updated but no
        // state is posted.
        val detailsSection = state.sections
            .filterIsInstance<DetailsSection>()
            .firstOrNull()
            ?.copy(event = event)
            ?: return

        val sections = state.sections.map {
            if (it is DetailsSection) {
                detailsSection
            } else {
                it
            }
        }

        // A successful save also clears any error and the advertisement.
        postState(state.copy(sections = sections, errorMessage = null, advertisement = null))
    }

    private fun onTimezoneChangeError(throwable: Throwable) {
        Logger.error(throwable, "Error updating timezone setting for the event!")
        val errorMsg = exceptionHandler.getErrorMessage(throwable)
        postState(state.copy(errorMessage = errorMsg))
    }

    private fun onTweetsError(e: Throwable, hastag: String) {
        Logger.error(e, "Error fetching tweets")
        // Only the section whose hashtag matches the failed request is marked as failed, so
        // sections for other tags are kept.
        val error = TwitterSection(hastag, isLoading = false, didFail = true, tweets = emptyList())

        val sections = state.sections.map {
            if (it is TwitterSection && it.hashtag == hastag) {
                error
            } else {
                it
            }
        }

        setStateImmediate(state.copy(sections = sections, isLoading = false))
    }

    private fun onTweetsFetched(hashtag: String, tweets: List<Tweet>?) {
        // A null tweet list is treated as empty.
        val tweetSection = TwitterSection(hashtag, isLoading = false, didFail = false, tweets = tweets.orEmpty())

        val sections = state.sections.map {
            if (it is TwitterSection && it.hashtag == hashtag) {
                tweetSection
            } else {
                it
            }
        }.toMutableList()

        // With no tweets, the section just put in place is removed, so no empty Twitter block is
        // shown.
        if (tweets.isNullOrEmpty()) {
            sections.remove(tweetSection)
        }

        setStateImmediate(state.copy(sections = sections, isLoading = false))
    }

    private fun createAdvertisement(data: EventQuery.Data): Advertisement? {
        // An event already visited shows no advertisement.
        val isVisited = eventsRepository.isEventVisited(data.core_event.id)
        if (isVisited) return null

        // Only the first advertisement is used; a type other than redirect or exhibitor gives
        // null.
        val entry = data.core_event.advertisements?.firstOrNull() ?: return null

        return entry.asCore_RedirectUrlAdvertisement?.let {
            RedirectUrlEventAdvertisement(it.id, it.imageUrl, it.redirectUrl)
        }
            ?: entry.asCore_ExhibitorAdvertisement?.let {
                ExhibitorEventAdvertisement(it.id, Exhibitor.fromBasicInfo(it.exhibitor.fragments.basicExhibitorInfo), it.imageUrl)
            }
    }

    private fun loadEvent(eventId: String?, eventSlug: String?) {
        tweetsSubscription?.dispose()
        eventSubscription?.dispose()
        twitterHashtag = null

        // With neither id nor slug there is nothing to look up, so an empty state is posted and no
        // request starts.
        if (eventId == null && eventSlug == null) {
            AppLogger.logMessage("Unexpected error: view model received null for both event id and event slug!!")
            postState(EventViewState(null, emptyList()))
            return
        }

        // The placeholder state is scheduled with a delay of 150 on the computation scheduler,
        // rather than posted at once.
        postStateDelayed(EventViewState(
            null,
            listOf(Placeholder),
            displayMode = viewLayout,
            coloring = null,
            isLoading = true
        ), 150, schedulerProvider.computationScheduler)

        // Each emission runs onEventFetched and rebuilds the whole state, and completion only
        // writes a log line.
        val eventObservable = eventsRepository.getEventDataWithTranslations(eventId, eventSlug)
            .subscribeOn(schedulerProvider.ioScheduler)

        eventSubscription = track(eventObservable.subscribeBy(
            onError = ::onEventFetchError,
            onComplete = ::onEventFetchCompleted,
            onNext = ::onEventFetched,
        ))
        addDisposable(eventSubscription!!)
    }

    private fun buildEventPersonMask(data: EventQuery.Data): Mask {
        val person = data.core_event.eventPerson?.fragments?.eventPerson ?: return NoMask

        // Only an explicit false gives NoMask; when hasPendingChanges is true or null, a
        // ProfileMask is built from the person's fields.
        if (person.hasPendingChanges == false) {
            return NoMask
        }

        return ProfileMask(
            image = person.photoUrl,
            firstName = person.firstName,
            lastName = person.lastName,
            position = person.jobTitle,
            company = person.organization,
            biography = person.biography,
            landline = person.landlinePhone?.formattedNumber,
            mobile = person.mobilePhone?.formattedNumber,
            location = person.address?.fragments?.address?.let { PostalAddress.fromAddressQl(it) },
            website = person.websiteUrl,
            email = person.email
        )
    }

    fun toggleTimezoneDisplay() {
        val event = this.shownEvent ?: return
        // The flag is flipped on a copy, and the shown event changes only in onEventUpdated after
        // the save completes, so a failed save leaves it unchanged.
        val newTimezoneSetting = !event.toggledTimezoneDisplay
        val updatedEvent = event.copy(toggledTimezoneDisplay = newTimezoneSetting)

        track(
            eventsRepository.saveEventOnly(updatedEvent)
                .subscribeOn(schedulerProvider.ioScheduler)
                .subscribeBy(
                    onError = ::onTimezoneChangeError,
                    onComplete = { onEventUpdated(updatedEvent) }
                )
        )
    }

    override fun syncEventId(eventId: String?) {
        super.syncEventId(eventId)
        // Non-null ids are also stored as the repository's selected event.
        eventId?.let { eventsRepository.setSelectedEvent(it) }
    }

    override fun onEventJoined() {
        // Reloads with the id and slug already held, cancelling any load or tweet request in
        // progress.
        loadEvent(eventIdOrNull, eventSlug)
    }

    /**
     * Sets the id and slug, loads the event, then subscribes to status changes. Each change equal
     * to the eventId passed here triggers a full reload; the subscription is added again on every
     * call.
     */
    fun setEventIdAndSlug(eventId: String?, eventSlug: String?) {
        eventId?.let { eventsRepository.setSelectedEvent(it) }
        setEventId(eventId)
        this.eventSlug = eventSlug

        onEventJoined()

        track(eventsRepository.getEventStatusChanges().subscribeBy(
            onError = {
                // Error getting the event change
                Logger.warn("Error observing refresh event!")
            },
            onNext = {
                // In case this's the event being refreshed - reload it
                if (it == eventId) {
                    onEventJoined()
                }
            }
        ))
    }

    fun logEventView(eventView: ViewItem) {
        // Views are logged only once an event id is known, and otherwise only a warning is
        // written.
        val eventId = eventIdOrNull
        if (eventId == null) {
            Logger.warn("Can't log event, eventId == null!\n\t$eventView")
            return
        }

        analytics.logEventViewShow(eventId, eventView.viewId)
    }

    fun isEventBookmarked(eventId: String): Boolean {
        return eventsRepository.addVisitedEvent(eventId)
    }

    companion object {
        /**
         * Number of tweets requested for the event's hashtag.
         */
        private const val TWEET_COUNT = 3
    }
}
