/*
 * Presents the user's meeting schedule as a paged list of day headers, open host slots and booked
 * meetings, and turns taps into availability and booking calls. Each loaded page is grouped by
 * start day into slotsByDay, the single source that buildItems flattens into rows whenever state
 * is posted. Slot and day toggles update slotsByDay before the server call, then keep the server's
 * result or restore the earlier items if the call fails. The app config, the meetings URL, the
 * exhibitor id and the meetings count arrive asynchronously and are kept in fields, so later full
 * states can repeat them.
 */
package com.dravono.apps.feature.myvisits.meet.meeting

import androidx.core.net.toUri
import api.graphql.parseOffsetDateTime
import app.datetime.DateUtils
import app.dateformat.AdjustedDateFormatter
import app.dateformat.DatePattern
import logging.Logger
import app.pagination.CursorPaginatedListResponse
import app.platform.AppVisibilityTracker
import org.threeten.bp.LocalDate as DateValue
import com.dravono.apps.android.coreapi.fragment.HostMeeting
import com.dravono.apps.core.data.AppConfigRepository
import com.dravono.apps.core.data.PreferencesManager
import com.dravono.apps.core.data.model.AppConfig
import app.feedback.BookedMeeting
import app.feedback.MeetingActions
import com.dravono.apps.core.ui.base.list.BasePagingViewModel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.subscribeBy
import util.repeat

class MyMeetingsPresenter(
    private val stateManager: AppVisibilityTracker,
    private val configRepository: AppConfigRepository,
    private val preferencesManager: PreferencesManager,
    private val bookedMeetingUseCase: MeetingActions,
    dateFormatter: AdjustedDateFormatter,
) : BasePagingViewModel<MeetingListItem, MyMeetingsViewState>() {

    /**
     * Per-day rows in order of first appearance; rows with no start time sit under the null key.
     * Hidden slots stay in here, since hiding is applied only when rows are built.
     */
    private var slotsByDay: Map<DateValue?, List<MeetingListItem>> = emptyMap()
    private var meetingsUrl: String? = null
    private var meetingsCount: Int = 0
    private var exhibitorId: String? = null
    private var appConfig: AppConfig? = null
    private val dateFormatter = dateFormatter.withAutoAdjust()
    /**
     * One shared empty state, returned by initialState on every read.
     */
    private val emptyState = MyMeetingsViewState(items = emptyList())

    override val initialState: MyMeetingsViewState get() = emptyState

    override fun setupStateThrottle() {
        super.setupStateThrottle()
        // Loads the config once on the io scheduler. A failure is only logged, which leaves
        // appConfig null, so rewriteTeamDomain then returns URLs unchanged.
        configRepository.getAppConfigOnce()
            .subscribeOn(schedulerProvider.ioScheduler)
            .subscribeBy(
                onError = { Logger.error(it, "Error fetching app config") },
                onSuccess = { appConfig = it }
            )
    }

    override fun onNextPageStart() {
        super.onNextPageStart()
        // Seven placeholder rows stand in for the list while a page loads; isRefreshing separates
        // a reload from a first load.
        val shimmerItems = LoadingItem.repeat(7)
        postState(
            MyMeetingsViewState(
                items = shimmerItems,
                meetingsUrl = meetingsUrl,
                meetingsCount = meetingsCount,
                isRefreshing = isReloading(),
            )
        )
    }

    override fun createNextPageSource(): Observable<CursorPaginatedListResponse<MeetingListItem>> =
        eventsRepository.getMyMeetings(eventId)
            .doOnNext {
                // The rewrite reads appConfig when each response arrives, so if the config fetch
                // has not finished yet, the URL keeps its own host.
                this.meetingsUrl = it.core_myExhibitor?.meetingsUrl?.rewriteTeamDomain()
                this.exhibitorId = it.core_myExhibitor?.id
            }
            .doOnComplete {
                // Runs only after the source completes, once exhibitorId holds the last response's
                // value; a null id loads no count.
                this.loadMeetingsCount(exhibitorId)
            }
            .map {
                val items = it.meetings.map { slot -> slot.fragments.hostMeeting.toListItem() }
                CursorPaginatedListResponse.ofItems(items = items)
            }

    override fun mergeItems(
        current: List<MeetingListItem>,
        new: List<MeetingListItem>
    ): List<MeetingListItem> {
        // The grouping is rebuilt from new alone and replaces the field; current is not read.
        val slotsByDay = LinkedHashMap<DateValue?, MutableList<MeetingListItem>>()

        for (item in new) {
            // Example: slot Mon 9:00, meeting Mon 10:00, slot Tue 9:00 give {Mon: [slot, meeting],
            // Tue: [slot]}.
            val day = item.beginsAt?.toLocalDate()
            val list = slotsByDay.getOrPut(day) { ArrayList() }
            list.add(item)
        }

        this.slotsByDay = slotsByDay

        return buildItems()
    }

    fun isHidingEmptySlots(): Boolean =
        preferencesManager.myMeetingsHideEmptySlots

    fun setHidingEmptySlots(isHidingEmptySlots: Boolean) {
        // The switch row's bind reports the stored value again, during the list's layout: no change.
        if (isHidingEmptySlots == isHidingEmptySlots()) return
        preferencesManager.myMeetingsHideEmptySlots = isHidingEmptySlots
        // While loading, only the preference is stored; the next build after the page arrives
        // reads it.
        if (!isLoading()) {
            postState(
                MyMeetingsViewState(items = buildItems(), meetingsUrl = meetingsUrl, meetingsCount = meetingsCount)
            )
        }
    }

    override fun onPageError(throwable: Throwable) {
        Logger.error(throwable, "Error fetching my meetings!")
        val errorMessage = exceptionHandler.getErrorMessage(throwable)
        // The list falls back to the items already loaded instead of the placeholders.
        val shimmers = buildItems()
        postState(
            MyMeetingsViewState(
                items = shimmers,
                meetingsUrl = meetingsUrl,
                meetingsCount = meetingsCount,
                isRefreshing = false,
                errorMessage = errorMessage
            ),
        )
    }

    override fun submitItems(items: List<MeetingListItem>) {
        postState(MyMeetingsViewState(items = items, meetingsUrl = meetingsUrl, meetingsCount = meetingsCount))
    }

    fun toggleSlot(slot: MeetingSlot) {
        // Offline, only an error message is posted and nothing is changed locally.
        if (!stateManager.isNetworkConnected()) {
            postState(state.copy(errorMessage = exceptionHandler.getNetworkErrorMessage()))
            return
        }

        // The optimistic copy is shown at once. On success it is replaced by the server's version
        // of the slot; on failure the untoggled slot is restored.
        val toggled = slot.toggleAvailability()
        updateSlot(toggled)

        eventsRepository.updateHostSlotAvailability(toggled.id, toggled.isAvailable)
            .subscribeOn(schedulerProvider.ioScheduler)
            .subscribeBy(
                onSuccess = { updateSlot(it.toHostSlotItem()) },
                onError = { onSlotError(it, slot) }
            )
            .track()
    }

    fun toggleDay(day: Header) {
        // A header whose day is no longer grouped is ignored. This check comes before the network
        // check, so no error is shown in that case.
        val dayItems = slotsByDay[day.day] ?: return

        if (!stateManager.isNetworkConnected()) {
            postState(state.copy(errorMessage = exceptionHandler.getNetworkErrorMessage()))
            return
        }

        // The header flag is null while empty slots are hidden, so the toggle does nothing then;
        // otherwise every slot of the day, hidden or not, is set to its opposite.
        val available = !(day.isAvailable ?: return)

        val newDayItems = dayItems.map {
            when (it) {
                is MeetingSlot -> it.copy(isAvailable = available)
                else -> it
            }
        }

        replaceDayItems(
            day = day.day,
            newItems = newDayItems
        )

        // Success needs no work because the optimistic rows are already in place. A failure puts
        // back dayItems, the rows read before the change.
        eventsRepository.updateHostDayAvailability(eventId, day.day, available)
            .subscribeOn(schedulerProvider.ioScheduler)
            .subscribeBy(
                onSuccess = { },
                onError = { onDayUpdateError(it, day.day, dayItems) }
            )
            .track()
    }

    fun openEvent(eventId: String) {
        setEventId(eventId)
    }

    /**
     * Hiding drops every MeetingSlot and keeps other rows. With the Mon/Tue example and hiding on,
     * Tue's list becomes empty and yields no header, so only [Header Mon, meeting] remains.
     */
    private fun buildItems(): List<MeetingListItem> =
        slotsByDay.mapValues { (_, slots) -> slots.filterNot { isHidingEmptySlots() && it is MeetingSlot } }
            .map { (day, slots) ->
                buildList {
                    val hidingEmptySlots = isHidingEmptySlots()
                    // The null day and empty days get no header; the null day's rows still follow.
                    if (day != null && slots.isNotEmpty()) {
                        // True when any slot of the day is available and false when none is. It is
                        // null while hiding, which toggleDay treats as no toggle.
                        val allSlotsAreUnavailable = slots
                            .any { it is MeetingSlot && it.isAvailable }
                            .takeUnless { hidingEmptySlots }

                        add(
                            Header(
                                text = dateFormatter.formatWithFormat(day, DatePattern.DATE_SHORT),
                                day = day,
                                isAvailable = allSlotsAreUnavailable
                            )
                        )
                    }
                    addAll(slots)
                }
            }
            .flatten()

    private fun updateSlot(slot: MeetingSlot, errorMessage: String? = null) {
        val newItems = slotsByDay
            .mapValues {
                it.value.map { listItem ->
                    when {
                        listItem !is MeetingSlot -> listItem
                        listItem.id != slot.id -> listItem
                        else -> slot
                    }
                }
            }

        slotsByDay = newItems

        postState(
            MyMeetingsViewState(items = buildItems(), meetingsUrl = meetingsUrl, meetingsCount = meetingsCount, errorMessage = errorMessage)
        )
    }

    private fun replaceDayItems(day: DateValue?, newItems: List<MeetingListItem>, errorMessage: String? = null) {
        // A day missing from the grouping, for example after a reload, is not added back.
        if (day !in slotsByDay) return
        slotsByDay = slotsByDay.plus(day to newItems)
        postState(
            MyMeetingsViewState(items = buildItems(), meetingsUrl = meetingsUrl, meetingsCount = meetingsCount, errorMessage = errorMessage)
        )
    }

    private fun onDayUpdateError(throwable: Throwable, day: DateValue?, previousState: List<MeetingListItem>) {
        Logger.error(throwable, "Error updating day!")
        replaceDayItems(
            day = day,
            newItems = previousState,
            errorMessage = exceptionHandler.getErrorMessage(throwable)
        )
    }

    private fun onSlotError(ex: Throwable, slot: MeetingSlot) {
        Logger.error(ex, "Error updating meeting slot; $slot")
        updateSlot(slot, errorMessage = exceptionHandler.getErrorMessage(ex))
    }

    private fun HostMeeting.toListItem(): MeetingListItem =
        BookedMeeting.fromHostMeeting(this)?.let { MeetingWrapper(it) } ?: toHostSlotItem()

    /**
     * Serves both the page mapping, when fromHostMeeting gives null, and the server reply to a
     * slot toggle.
     */
    private fun HostMeeting.toHostSlotItem(): MeetingSlot =
        MeetingSlot(
            id = id,
            beginsAt = starts.parseOffsetDateTime(),
            endsAt = ends.parseOffsetDateTime(),
            isAvailable = isAvailable,
        )

    fun bookMeeting(meeting: BookedMeeting) {
        // Each emitted meeting replaces the row with the same id.
        bookedMeetingUseCase.acceptMeeting(meeting)
            .subscribeOn(schedulerProvider.ioScheduler)
            .subscribeBy(onError = ::onError, onNext = ::updateMeeting)
    }

    fun cancelMeeting(meeting: BookedMeeting) {
        // Emitted meetings update their row; on completion that row becomes an available slot with
        // the meeting's id and times.
        bookedMeetingUseCase.declineMeeting(meeting)
            .subscribeOn(schedulerProvider.ioScheduler)
            .subscribeBy(
                onComplete = { applyBookedMeetingItem(meeting) },
                onError = ::onError,
                onNext = ::updateMeeting
            )
    }

    fun cancelMeetingByEventId(id: String) {
        // Searches the rows last posted, not slotsByDay, and declines every wrapper whose meeting
        // id matches.
        state.items
            .filterIsInstance<MeetingWrapper>()
            .forEach { wrapper ->
                if (wrapper.meeting.id == id) {
                    bookedMeetingUseCase.declineMeeting(wrapper.meeting)
                        .subscribeOn(schedulerProvider.ioScheduler)
                        .subscribeBy(
                            onComplete = { applyBookedMeetingItem(wrapper.meeting) },
                            onError = ::onError,
                            onNext = ::updateMeeting
                        )
                }
            }
    }

    private fun updateMeeting(meeting: BookedMeeting) {
        val newItems = slotsByDay
            .mapValues { map ->
                val slotCopy = MeetingWrapper(meeting)
                map.value.map {
                    when {
                        it !is MeetingWrapper -> it
                        it.meeting.id != meeting.id -> it
                        else -> slotCopy
                    }
                }
            }

        slotsByDay = newItems
        // copy keeps the URL, count and any error message of the current state.
        postState(
            state.copy(
                items = buildItems(),
            )
        )
    }

    private fun applyBookedMeetingItem(meeting: BookedMeeting) {
        val slotCopy = MeetingSlot(
            id = meeting.id,
            beginsAt = meeting.beginsAt,
            endsAt = meeting.endsAt,
            isAvailable = true
        )

        val newItems = slotsByDay
            .mapValues { map ->
                map.value.map {
                    when {
                        it !is MeetingWrapper -> it
                        it.meeting.id != meeting.id -> it
                        else -> slotCopy
                    }
                }
            }

        slotsByDay = newItems
        postState(
            MyMeetingsViewState(items = buildItems(), meetingsUrl = meetingsUrl, meetingsCount = meetingsCount)
        )
    }

    private fun loadMeetingsCount(eventId: String?) {
        // The value passed in is the exhibitor id from the page response.
        eventId?.let {
            eventsRepository.getMyExhibitorMeetingsCount(it)
                .subscribeOn(schedulerProvider.ioScheduler)
                .subscribeBy(onError = ::onError, onNext = ::onMeetingsCount)
        }
    }

    private fun onMeetingsCount(meetingsCount: Int) {
        // Stored so that states built later from scratch keep the count.
        this.meetingsCount = meetingsCount
        postState(
            state.copy(
                meetingsCount = meetingsCount
            )
        )
    }

    /**
     * Only the authority (host and port) is swapped; scheme, path and query stay the same.
     */
    private fun String.rewriteTeamDomain() =
        appConfig?.teamWebDomain?.let { teamWebDomain ->
            toUri().buildUpon().authority(teamWebDomain).build().toString()
        } ?: this

    private fun onError(throwable: Throwable) {
        Logger.error(throwable)
        val errorMessage = exceptionHandler.getErrorMessage(throwable)
        // Keeps the current rows and adds only the message.
        postState(
            state.copy(
                errorMessage = errorMessage,
            ),
        )
    }

    override fun onItemsInserted(lastVisiblePosition: Int, totalItemCount: Int) {
        // Intentionally empty.
    }
}
