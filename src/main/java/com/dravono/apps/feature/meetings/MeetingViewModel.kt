/*
 * Loads one meeting by id and turns it into screen states and one-off effects. fetchMeetingDetails
 * and reloadMeeting both end in onMeetingFetched, which stores a LastMeetingFinder, posts the
 * generated items and starts a refresh timer that rebuilds items from that same meeting. The open
 * and join methods read the stored finder, so they need a successful fetch first, and they report
 * through the effects LiveData rather than the state. Progress flags and timer rebuilds act only
 * while the state is MeetingViewStateLoaded.
 */
package com.dravono.apps.feature.meetings

import androidx.lifecycle.LiveData
import api.graphql.GraphQlException
import app.events.EventReminderScheduler
import app.events.MeetingLoader
import app.events.RoundtableJoiner
import app.livedata.PendingLiveData
import app.meetings.presentation.MeetingItemsGenerator
import app.meetings.presentation.ParticipantStatusMapper
import com.dravono.apps.core.data.MeetingRepository
import com.dravono.apps.core.ui.base.EventJoinAware
import com.dravono.apps.core.ui.base.StateViewModel
import io.reactivex.rxjava3.disposables.SerialDisposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import meeting.MeetingData
import util.subscribeNext

class MeetingViewModel constructor(
    private val meetingId: String,
    private val meetingRepository: MeetingRepository,
    private val refreshTimeUseCase: EventReminderScheduler,
    private val stateGenerator: MeetingItemsGenerator,
    private val userStatusGenerator: ParticipantStatusMapper,
    private val joinRoundtableUseCase: RoundtableJoiner,
    private val createRoundtableUseCase: MeetingLoader
) : StateViewModel<MeetingViewState>(), EventJoinAware {

    interface Factory {
        fun create(meetingId: String): MeetingViewModel
    }

    /**
     * Holds one refresh subscription at a time: setting a new one disposes the previous one.
     */
    private val refreshDisposable = SerialDisposable().also { addDisposable(it) }

    /**
     * Each tick rebuilds items from the meeting passed in, without fetching again; ticks are
     * dropped unless the state is loaded.
     */
    private fun scheduleMeetingRefresh(meeting: MeetingData) {
        refreshDisposable.set(
            refreshTimeUseCase.scheduleRefresh(meeting)
                .subscribeNext {
                    currentState?.let {
                        if (it is MeetingViewState.MeetingViewStateLoaded) {
                            postState(
                                stateGenerator.createMeetingItems(
                                    meeting = meeting
                                )
                            )
                        }
                    }
                }
        )
    }

    /**
     * Copies the loaded state with the new flag; in any other state the call does nothing.
     */
    private fun updateProgress(showProgress: Boolean) {
        currentState?.let {
            if (it is MeetingViewState.MeetingViewStateLoaded) {
                postState(
                    it.copy(showProgressDialog = showProgress)
                )
            }
        }
    }

    private val pendingEffects = PendingLiveData<MeetingsEffect>()

    /**
     * A GraphQlException with code NOT_ALLOWED gives the not-allowed state, other
     * GraphQlExceptions keep their message, and any other error gives an error state with a null
     * message.
     */
    private fun mapError(error: Throwable) = when (error) {
        is GraphQlException -> when (error.errorCode) {
            "NOT_ALLOWED" -> MeetingViewState.MeetingViewStateNotAllowed
            else ->
                MeetingViewState.MeetingViewStateError(error.message)
        }
        else ->
            MeetingViewState.MeetingViewStateError(null)
    }

    /**
     * Loading is posted before subscribing, so it shows until success or error replaces it; the
     * request runs on the io scheduler and results arrive on the main one.
     */
    private fun fetchMeetingDetails() {
        postState(MeetingViewState.MeetingViewStateLoading)

        addDisposable(
            meetingRepository.getMeetingDetails(meetingId)
                .subscribeOn(schedulerProvider.ioScheduler)
                .observeOn(schedulerProvider.mainScheduler)
                .subscribeBy(onError = this::onEventFetchError, onSuccess = this::onMeetingFetched)
        )
    }

    private fun onEventFetchError(it: Throwable) {
        postState(mapError(it))
    }

    /**
     * Read-only view of pendingEffects for observers, so only this class posts effects.
     */
    private val effects = pendingEffects as LiveData<MeetingsEffect>

    fun effects(): LiveData<MeetingsEffect> = effects

    /**
     * Null until the first successful fetch; calls that need it before then fail in
     * requireNotNull.
     */
    private var lastMeetingFinder: LastMeetingFinder? = null

    private fun onMeetingFetched(meeting: MeetingData) {
        // Replaced before items are built, so lookups use the latest meeting.
        lastMeetingFinder = LastMeetingFinder(meeting)
        val itemsList = stateGenerator.createMeetingItems(
            meeting = meeting
        )
        postState(
            itemsList
        )
        // Each fetch replaces the refresh subscription; the earlier one is disposed.
        scheduleMeetingRefresh(meeting)
    }

    fun openUserOptions(personId: String) {
        // Throws if the id is not in the last meeting; isUser is true only when the person has a
        // user id.
        val person = requireNotNull(lastMeetingFinder?.findPersonMeeting(personId))
        pendingEffects.post(
            MeetingsEffect.OpenUserOptionsPopup(
                personId = person.personData.personId,
                name = person.displayName,
                status = userStatusGenerator.mapStatus(status = person.status),
                isUser = person.personData.userId != null
            )
        )
    }

    fun openChat(personId: String) {
        val finder = requireNotNull(lastMeetingFinder)
        // A person without a user id makes requireNotNull throw; the name joins first and last
        // name with a space, so Ana and Lee give "Ana Lee".
        val user = finder.getPersonData(personId = personId)
        pendingEffects.post(
            MeetingsEffect.OpenChat(requireNotNull(user.userId), user.eventId, "${user.firstName} ${user.lastName}")
        )
    }

    /**
     * Same path as a joined event: a full refetch that first shows loading.
     */
    fun refresh() {
        onEventJoined()
    }

    override fun onEventJoined() {
        fetchMeetingDetails()
    }

    /**
     * Loads through the loader rather than the repository; on failure a snackbar is posted and the
     * dialog hidden, on success onMeetingFetched posts new items.
     */
    fun reloadMeeting() {
        updateProgress(true)
        addDisposable(
            createRoundtableUseCase.loadMeeting(meetingId)
                .subscribeBy(
                    onError = {
                        pendingEffects.post(MeetingsEffect.ShowSnackbar(exceptionHandler.getErrorMessage(it)
))
                        updateProgress(false)
                    },
                    onSuccess = {
                        onMeetingFetched(it)
                    }
                )
        )
    }
    fun openExhibitorDetails(exhibitorId: String) {
        val finder = requireNotNull(lastMeetingFinder)
        val exhibitor = finder.getExhibitorData(exhibitorId = exhibitorId)
        pendingEffects.post(
            MeetingsEffect.OpenExhibitorDetails(exhibitorId = exhibitor.id, eventId = exhibitor.eventId)
        )
    }

    fun openExhibitorOptions(personId: String) {
        val exhibitor = requireNotNull(lastMeetingFinder?.findExhibitorMeeting(personId))
        pendingEffects.post(
            MeetingsEffect.OpenExhibitorOptionsPopup(
                exhibitorId = exhibitor.exhibitorData.id,
                name = exhibitor.displayName,
                status = userStatusGenerator.mapStatus(status = exhibitor.status)
            )
        )
    }

    fun joinRoundtable() {
        updateProgress(true)
        // Requires a fetched meeting; either outcome hides the progress dialog, and success opens
        // the video roundtable screen with the result.
        val lastMeetingInfo = requireNotNull(lastMeetingFinder?.getLastMeetingInfo())
        addDisposable(
            joinRoundtableUseCase.joinRoundtable(
                meetingId,
                lastMeetingInfo
            )
                .subscribeBy(
                    onError = {
                        pendingEffects.post(MeetingsEffect.ShowSnackbar(exceptionHandler.getErrorMessage(it)
))
                        updateProgress(false)
                    },
                    onSuccess = {
                        pendingEffects.post(MeetingsEffect.OpenVideoRoundtableScreen(it))
                        updateProgress(false)
                    }
                )
        )
    }

    fun openUserDetails(personId: String) {
        val finder = requireNotNull(lastMeetingFinder)
        val user = finder.getPersonData(personId = personId)
        pendingEffects.post(MeetingsEffect.OpenUserDetails(user))
    }

    fun openExhibitorChat(exhibitorId: String) {
        val finder = requireNotNull(lastMeetingFinder)
        val exhibitor = finder.getExhibitorData(exhibitorId = exhibitorId)
        pendingEffects.post(
            MeetingsEffect.OpenChat(exhibitor.id, exhibitor.eventId, exhibitor.name)
        )
    }
}
