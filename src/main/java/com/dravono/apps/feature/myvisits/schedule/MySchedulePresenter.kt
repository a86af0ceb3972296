package com.dravono.apps.feature.myvisits.schedule

import android.content.Context
import app.dateformat.LocalizedDateFormats
import app.feedback.BookedMeeting
import app.feedback.MeetingActions
import util.repeat
import logging.Logger
import app.pagination.CursorPaginatedListResponse
import app.program.Program
import app.program.ToggleBookmarkUseCase
import com.dravono.apps.android.coreapi.MyScheduleQuery
import com.dravono.apps.core.ui.base.list.SimplePagingState
import com.dravono.apps.core.ui.base.list.SimplePagingViewModel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.subscribeBy
import util.ProtoDefaults

class MySchedulePresenter constructor(
    private val dateProvider: ProtoDefaults,
    private val bookedMeetingUseCase: MeetingActions,
    private val bookmarkProgramUseCase: ToggleBookmarkUseCase,
    context: Context
) : SimplePagingViewModel<ScheduleItem>() {

    private val dateFormatter =
        LocalizedDateFormats.getBestFormatter(context, "EEE, MMM dd")

    private var items: List<ScheduleItem> = emptyList()

    var pastItemsEnabled: Boolean = true
        private set

    override fun onItemsInserted(position: Int, size: Int) {
        // do nothing
    }

    override fun createNextPageSource(): Observable<CursorPaginatedListResponse<ScheduleItem>> {
        return eventsRepository.getMySchedule(eventId)
            .subscribeOn(schedulerProvider.ioScheduler)
            .map {
                mapScheduleData(it)
            }
    }

    private fun mapScheduleData(data: MyScheduleQuery.Data): CursorPaginatedListResponse<ScheduleItem> {
        val items: MutableList<ScheduleItem> = data.agenda
            .mapNotNull {
                it.toScheduleItem()
            }
            .toMutableList()

        // Kept for mergeItems, which rebuilds the list from this field rather than from its
        // arguments.
        this.items = items

        return CursorPaginatedListResponse.ofItems(items)
    }


    override fun onNextPageStart() {
        super.onNextPageStart()
        val state = SimplePagingState<ScheduleItem>(
            items = UndatedItem.repeat(7),
            isRefreshing = isReloading()
        )
        postState(state)
    }

    override fun onPageError(throwable: Throwable) {
        Logger.errorWithMessage(throwable, "Error fetching my schedule!")
        val message = exceptionHandler.getErrorMessage(throwable)
        postState(
            SimplePagingState(
                // The page start put placeholders only: the list falls back to the items loaded.
                items = mergeItems(emptyList(), items),
                isRefreshing = false,
                errorMessage = message
            )
        )
    }

    override fun setupStateThrottle() {
        super.setupStateThrottle()

        eventsRepository.observeBookmarkChanges()
            .subscribeBy { onProgramBookmarked(it) }
            .track()
    }

    /**
     * Headers and the filter read the presenter's own items from the last loaded page, not current
     * or new. The toggle appears only when some item has not yet ended and some item has already
     * started.
     */
    override fun mergeItems(current: List<ScheduleItem>, new: List<ScheduleItem>): List<ScheduleItem> {
        val now = dateProvider.defaultInstanceT()
        // Decides whether the past items toggle is put on top of the list
        val showHeaders = !items.all {
            val endDate = it.endTime
            // An item with no end date counts as finished here, so it cannot by itself make the
            // toggle appear.
            endDate == null || endDate.isBefore(now)
        }
                && !items.all {
            val startDate = it.startTime
            startDate == null || startDate.isAfter(now)
        }

        val itemsWithHeaders = items
            .asSequence()
            .filter {
                // With past items disabled, only items whose end date passes isAfter(now) survive; items
                // with no end date are always kept.
                pastItemsEnabled || it.endTime == null || it.endTime!!.isAfter(now)
            }
            .groupBy {
                // Items without a start date share a null key and get no header. groupBy keeps the
                // order of first appearance, so headers follow the backend order.
                it.startTime?.let { date ->
                    dateFormatter.format(date)
                }
            }
            .flatMap { entry ->
                buildList<ScheduleItem> {
                    entry.key?.let { date ->
                        add(Header(date))
                    }
                    addAll(entry.value)
                }
            }
            .toMutableList()

        if (showHeaders) {
            // The toggle goes in front of all headers and carries the current flag so the row
            // shows its state.
            itemsWithHeaders.add(0, PastMeetingToggle(pastItemsEnabled))
        }

        return itemsWithHeaders
    }

    fun bookMeeting(meeting: BookedMeeting) {
        bookedMeetingUseCase.acceptMeeting(meeting)
            .subscribeOn(schedulerProvider.ioScheduler)
            .subscribeBy({ onError(it) }) {
                updateMeeting(it)
            }
    }

    fun cancelMeetingById(id: String) {
        // Every matching wrapper triggers its own cancel call, so duplicate ids mean duplicate
        // requests.
        state.items.filterIsInstance<MeetingWrapper>().forEach { meeting ->
            if (meeting.meeting.id == id) {
                bookedMeetingUseCase.declineMeeting(meeting.meeting)
                    .subscribeOn(schedulerProvider.ioScheduler)
                    .subscribeBy(
                        { onError(it) },
                        { removeMeetingById(meeting.meeting.id) },
                        { updateMeeting(it) }
                    )
            }
        }
    }

    fun confirmMeeting(meeting: BookedMeeting) {
        bookedMeetingUseCase.declineMeeting(meeting)
            .subscribeOn(schedulerProvider.ioScheduler)
            .subscribeBy(
                {
                    onError(it)
                },
                {
                    removeMeetingById(meeting.id)
                },
                {
                    updateMeeting(it)
                }
            )
    }

    private fun onError(throwable: Throwable) {
        Logger.error(throwable)
        val message = exceptionHandler.getErrorMessage(throwable)
        postState(state.copy(errorMessage = message))
    }

    private fun removeMeetingById(id: String) {
        val items: List<ScheduleItem> = state.items.filter { !(it is MeetingWrapper && it.meeting.id == id) }
        // A fresh state is posted here, so any loading or error flags in the current state are
        // cleared.
        postState(SimplePagingState(items = items))
    }

    /**
     * Just puts a given meeting into the schedule replacing the meeting with the same id in it
     */
    private fun updateMeeting(meeting: BookedMeeting) {
        val meetingWrapper = MeetingWrapper(meeting)
        val items = state.items.map {
            // Meetings not already in the list are not added; the call only replaces existing
            // entries.
            if ((it is MeetingWrapper && it.meeting.id == meeting.id)) meetingWrapper else it
        }
        postState(state.copy(items = items))
    }

    /**
     * Show bookmarking error
     */
    private fun onProgramBookmarkError(throwable: Throwable) {
        Logger.errorWithMessage(throwable, "Error bookmarking the program")
        val message = exceptionHandler.getErrorMessage(throwable)
        postState(state.copy(errorMessage = message), throwable)
    }

    /**
     * After bookmarking a program update the state
     */
    private fun onProgramBookmarked(bookmark: Pair<String, Boolean>) {
        val (programId, isBookmarked) = bookmark
        val program = state.items
            .filterIsInstance<ProgramWrapper>()
            .map { it.program }
            .firstOrNull { it.id == programId }
        // Bookmark changes for programs not in the current list are ignored.
        if (program != null) {
            onProgramUpdated(program.copy(isBookmarked = isBookmarked))
        }
    }

    /**
     * Just puts a given program into the schedule replacing with the same id with it
     */
    private fun onProgramUpdated(program: Program) {
        val programWrapper = ProgramWrapper(program)
        postState(state.copy(items = state.items.map {
            if (it is ProgramWrapper && it.program.id == program.id) programWrapper else it
        }))
    }

    fun reloadEvent(eventId: String) {
        setEventId(eventId)
    }

    fun setPastItemsEnabled(enabled: Boolean) {
        // Skipping the same value avoids a needless refresh.
        if (pastItemsEnabled == enabled) return

        pastItemsEnabled = enabled
        // A refresh is needed because mergeItems applies the filter only when a page is merged.
        onEventJoined()
    }


    private fun MyScheduleQuery.Agenda.toScheduleItem(): ScheduleItem? {
        // The first fragment that is present decides the item: program, user meeting, exhibitor meeting
        val programItem = fragments.programBasicInfo?.let {
            ProgramWrapper(Program.fromBasicInfo(it))
        }
        // Each later fragment is read only when the earlier ones gave nothing, so a program wins
        // over meetings. The result is null when no fragment maps, and mapNotNull drops that
        // agenda entry.
        val userMeetingRequestItem = programItem ?: fragments.userMeetingBooked?.let {
            BookedMeeting.fromUserMeetingBooked(it)?.let { meeting ->
                MeetingWrapper(meeting)
            }
        }

        val exhibitorMeetingItem = userMeetingRequestItem ?: fragments.exhibitorMeetingBooked?.let {
            BookedMeeting.fromExhibitorMeetingBooked(it)?.let { meeting ->
                MeetingWrapper(meeting)
            }
        }
        return exhibitorMeetingItem
    }

    fun bookmarkProgram(program: Program) {
        bookmarkProgramUseCase.toggleBookmark(program)
            .subscribeOn(schedulerProvider.ioScheduler)
            .subscribeBy({ onProgramBookmarkError(it) }) {
                onProgramUpdated(it)
            }
    }
}
