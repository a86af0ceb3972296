/*
 * Drives a paged, filterable program list. The base filter list asks it for next or previous page
 * sources, which call the events repository with the view id, cursor, query, filters, selected
 * date and aggregation value. The mapped pages are merged into header-grouped items and posted as
 * ProgramListViewState. initialize must run before any page loads, since viewId is lateinit. A
 * recommendations group is taken from the first page that qualifies and kept as the first item,
 * and bookmark toggles and repository bookmark events both rewrite the matching program in place
 * through onProgramUpdated.
 */
package com.dravono.apps.feature.sessions.list

import android.content.Context
import app.dateformat.AdjustedDateFormatter
import app.dateformat.DatePattern
import app.pagination.CursorPaginatedListResponse
import app.program.HeaderItem
import app.program.HorizontalProgramGroup
import app.program.DefaultTagProvider as PlaceholderItem
import app.program.Program
import app.program.ProgramItem
import app.program.ToggleBookmarkUseCase
import resources.R
import aggregation.AggregationDateValue
import aggregation.AggregationTextValue
import aggregation.AggregationValue
import com.apollographql.apollo.api.Input
import logging.Logger
import com.dravono.apps.android.coreapi.type.Core_EventFilterInInput
import com.dravono.apps.android.coreapi.type.Core_EventPlanningListViewFilterInput
import com.dravono.apps.core.data.model.event.ProgramListData
import com.dravono.apps.core.ui.base.filter.BaseFilterList
import com.dravono.apps.core.ui.base.filter.FilterCommunicator
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import org.threeten.bp.ZonedDateTime as DateTimeValue
import org.threeten.bp.ZoneId
import util.repeat
import util.ProtoDefaults
import util.nullIfEmptyCollection

class ProgramListViewModel(
    context: Context,
    private val bookmarkProgramUseCase: ToggleBookmarkUseCase,
    private val dateProvider: ProtoDefaults,
    private val dateFormatter: AdjustedDateFormatter
) : BaseFilterList<ProgramItem, ProgramListViewState, Core_EventPlanningListViewFilterInput>() {

    private val emptyState = ProgramListViewState()

    private var hasFilters: Boolean = false

    private val defaultHeader: String = context.getString(R.string.common_others)
    private val recommendedHeader: String = context.getString(R.string.sessions_header_recommendations)
    private val recommendedSectionTitle: String = context.getString(R.string.sessions_header_recommendations)

    /**
     * Set by initialize; reading it earlier throws UninitializedPropertyAccessException, so every
     * page request depends on initialize having run first.
     */
    private lateinit var viewId: String
    private var selectedDate: DateTimeValue? = null
    private var aggregationValue: AggregationValue? = null

    /**
     * Stays null until a mapped page qualifies; once set, mapProgramData never rebuilds it.
     */
    private var recommendationsSection: HorizontalProgramGroup? = null
    /**
     * Set when the first page is loaded by date for today, and cleared by the next submitItems, so
     * the scroll target is computed once.
     */
    private var pendingScrollToNow: Boolean = false
    private var isGrid: Boolean = false

    private var subscription: Disposable? = null

    // The list's scroll position, kept while a page is appended.
    private val scrollCommunicator = ScrollCommunicator()

    fun initialize(
        viewId: String,
        eventId: String?,
        communicator: FilterCommunicator,
        selectedDate: DateTimeValue?,
        aggregationValue: AggregationValue
    ) {
        this.viewId = viewId
        setEventId(eventId)
        this.filterCommunicator = communicator
        this.selectedDate = selectedDate
        this.aggregationValue = aggregationValue
    }

    /**
     * Read on each access, so every comparison uses the time at that moment.
     */
    private val currentTime get() = dateProvider.defaultInstanceT()

    /**
     * Device zone id when the selected event asks for the device timezone, otherwise the event's
     * own zone; null when no event is selected.
     */
    private val resolveTimezone
        get() =
            if (eventsRepository.selectedEvent?.isDeviceTimezone == true)
                ZoneId.systemDefault().id
            else
                eventsRepository.selectedEvent?.timezone

    /**
     * True only when the selected date falls on today's calendar date; false when no date is
     * selected, since null never equals a LocalDate.
     */
    private val isDateSelected get() = selectedDate?.toLocalDate() == currentTime.toLocalDate()

    override val initialState: ProgramListViewState
        get() = emptyState

    /**
     * Merges new items into the existing items list, keeps one entry per program and groups the
     * programs under section headers built from their aggregation value.
     *
     * Programs without a label are shown under the default header, but only when more than one group exists.
     */
    override fun mergeItems(current: List<ProgramItem>, new: List<ProgramItem>): List<ProgramItem> {
        // The recommendations group stays first, and one already heading the current list wins
        // over the stored one. Programs from old and new pages are deduplicated by their
        // distinctBy key, keeping the first occurrence. Every non-Program item, including old
        // headers and placeholders, is dropped, so headers are rebuilt on each merge.
        return buildList {
            (current.firstOrNull() as? HorizontalProgramGroup ?: recommendationsSection)?.let { add(it) }
            val programs = (current + new)
                .asSequence()
                .filterIsInstance<Program>()
                .distinctBy { it.distinctBy }

            // groupBy keeps keys in first-seen order, so sections follow program order. The key is
            // the formatted date for date aggregations (time only when the list is aggregated by
            // date, short date otherwise), else the text value, else null.
            val groups = programs
                .groupBy { program ->
                    val aggregation = program.aggregation
                    (aggregation as? AggregationDateValue)?.date?.let {
                        dateFormatter.formatWithFormat(
                            it,
                            if (aggregationValue is AggregationDateValue) DatePattern.TIME_ONLY else DatePattern.DATE_SHORT
                        )
                    }
                        ?: (aggregation as? AggregationTextValue)?.text
                }

            // Example: one titled group plus the null group gives two groups, so the unlabelled
            // programs get the default header; a lone null group gets no header.
            val hasMultipleGroups = groups.size > 1

            groups.forEach { (title, programList) ->
                if (title != null) {
                    add(HeaderItem(title))
                } else if (hasMultipleGroups) {
                    add(HeaderItem(defaultHeader ))
                }
                addAll(programList)
            }
        }
    }

    override fun createNextPageSource(): Observable<CursorPaginatedListResponse<ProgramItem>> {
        // The date query is used only for the first page (no cursor yet) when today is selected,
        // and it arms the scroll-to-now for submitItems; every other page goes through the view
        // cursor.
        val source = if (isDateSelected && nextCursor == null) {
            pendingScrollToNow = true
            eventsRepository.getProgramListByDate(viewId, currentTime, selectedDate, query, filters, listOf(aggregationValue?.id),aggregationValue, resolveTimezone).mapToModel()
        } else {
            eventsRepository.getProgramListByView(viewId, nextCursor, query, selectedDate, filters, listOf(aggregationValue?.id), aggregationValue ,resolveTimezone).mapToModel()
        }
        return source
    }

    override fun onNextPageStart() {
        super.onNextPageStart()
        // Adds placeholders only when the list doesn't already end with one: seven while
        // reloading, one while appending, so repeated starts don't stack them.
        val currentItems: List<ProgramItem> = state.items.let { items ->
            if (items.lastOrNull() is PlaceholderItem) {
                items
            } else {
                val placeHolders = if (isReloading()) PlaceholderItem.repeat(7) else PlaceholderItem.repeat(1)
                items + placeHolders
            }
        }

        postState(
            ProgramListViewState(
                items = currentItems,
                isRefreshing = isReloading(),
                isGrid = isGrid,
            )
        )
    }

    override fun onPreviousPageStart() {
        super.onPreviousPageStart()
        // One placeholder goes ahead of the current items while the earlier page loads.
        val currentItems: List<ProgramItem> = state.items.let { items ->
           listOf(PlaceholderItem) + items
        }

        postState(
            ProgramListViewState(
                items = currentItems,
                isRefreshing = isReloading(),
                isGrid = isGrid,
            )
        )
    }

    override fun createPreviousPageSource(): Observable<CursorPaginatedListResponse<ProgramItem>> {
        // With no previous cursor, an error is emitted instead of a request.
        return previousCursor?.let {
            eventsRepository.getProgramListBefore(viewId, it, query, selectedDate, filters, listOf(aggregationValue?.id), aggregationValue, resolveTimezone).mapToModel()
        } ?: Observable.error(IllegalStateException("Previous cursoris null, it should be non-null at this point!"))
    }

    override fun submitItems(items: List<ProgramItem>) {
        // Example: for [Header 09:00, P 09:00, Header 11:00, P 11:00] at 10:00, P 11:00 is found
        // at index 3; index 2 is a header, so the target is 2 and the section title stays visible.
        // No future program gives null.
        val scrollToPosition = if (pendingScrollToNow && aggregationValue is AggregationDateValue) {
            items.indexOfFirst { it is Program && it.beginsAt.isAfter(currentTime) }
                .takeIf { it != -1 }
                ?.let { index ->
                    if (index > 0 && items[index - 1] is HeaderItem) index - 1 else index
                }
        } else {
            null
        }
        postState(
            ProgramListViewState(
                items = items,
                isRefreshing = false,
                scrollToPosition = scrollToPosition,
                isGrid = isGrid,
            )
        )
        // Cleared after posting so later pages don't scroll again.
        pendingScrollToNow = false
    }

    override fun onNextPage(prev: CursorPaginatedListResponse<ProgramItem>, curr: CursorPaginatedListResponse<ProgramItem>) {
        // The position is read before the base class merges the page and re-emitted afterwards,
        // defaulting to 0 when none was recorded.
        val scrollPosition = scrollCommunicator.scrollPosition.value ?: 0
        super.onNextPage(prev, curr)
        scrollCommunicator.scrollPosition.accept(scrollPosition)
    }

    // One day's page: the filter screen shows the whole programme's count, which ProgramListPresenter gives.
    override fun resultCount(curr: CursorPaginatedListResponse<ProgramItem>): Int? = null

    override fun onPageError(throwable: Throwable) {
        Logger.d(throwable, "Error fetching members next page")
        val errorMessage = exceptionHandler.getErrorMessage(throwable)
        // Placeholders are removed so the failed load leaves only real items alongside the error
        // message.
        val cleanItems = state.items.filter { it !is PlaceholderItem }
        postState(
            ProgramListViewState(
                items = cleanItems,
                isRefreshing = false,
                errorMessage = errorMessage,
                isGrid = isGrid,
            )
        )
    }

    /**
     * Runs on the io scheduler; on success the emitted program replaces its match in state, and on
     * failure the error message is posted.
     */
    fun bookmarkProgram(program: Program) {
        val toggleRequest = bookmarkProgramUseCase.toggleBookmark(program)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.main())

        toggleRequest.subscribeBy(
            onError = ::onProgramBookmarkError,
            onNext = ::onProgramUpdated
        ).track()
    }

    // Not used in this implementation:
    override fun onItemsInserted(position: Int, count: Int) = Unit

    override fun onSearchSubmitted(eventId: String, value: String) = Unit
    override fun persistFilters(eventId: String, filters: Core_EventPlanningListViewFilterInput) = Unit

    private fun Observable<ProgramListData>.mapToModel(): Observable<CursorPaginatedListResponse<ProgramItem>> {
        return map { mapProgramData(it) }
    }


    /**
     * Recommendations form the section only when there are more than two and the program total
     * exceeds ten. For example, three with a total of 11 qualify, while three with a total of 10
     * don't.
     */
    private fun mapProgramData(data: ProgramListData): CursorPaginatedListResponse<ProgramItem> {
        if (recommendationsSection == null) {
            recommendationsSection = data.recommendations
                ?.map { Program.fromBasicInfo(it) }
                ?.nullIfEmptyCollection()
                ?.takeIf { it.size > 2 && data.program.totalCount > 10 }
                ?.let { HorizontalProgramGroup(recommendedHeader, it) }
        }

        // Overwritten by every page, so the latest response decides the layout.
        isGrid = data.isGrid

        // Each program is mapped with the current aggregation value, which mergeItems later groups
        // on.
        return data.program
            .map {
                Program.fromBasicInfo(
                    it,
                    aggregationValue
                )
            }
    }


    override fun isDedupEnabled(): Boolean = hasFilters

    // Listens for bookmark changes and applies them to the matching program in the list
    override fun setupStateThrottle() {
        super.setupStateThrottle()
        // Any earlier bookmark subscription is disposed first, so repeated setup keeps one
        // listener.
        subscription?.dispose()
        subscription = null
        subscription = eventsRepository.programBookmarks
            .observeOn(schedulerProvider.main())
            .subscribeBy(
                onNext = ::onProgramBookmarked
            )
            .track()
    }


    /**
     * Displays error in case of error bookmarking the program.
     */
    private fun onProgramBookmarkError(error: Throwable) {
        Logger.d(error, "Error bookmarking program!")
        val errorMessage = exceptionHandler.getErrorMessage(error)
        postState(state.copy(
            scrollToPosition = null,
            errorMessage = errorMessage
        ),error)
    }

    /**
     * Apply changes for the single program to [ProgramListViewState] based off [bookmarkAcknowledgement]
     */
    private fun onProgramBookmarked(bookmarkAcknowledgement: Pair<String,Boolean>) {
        val (id, isBookmarked) = bookmarkAcknowledgement
        // Only the first program with the id is updated; an id not in the list is ignored.
        state.items.filterIsInstance<Program>().firstOrNull { it.id == id }?.let {
            onProgramUpdated(it.copy(
                isBookmarked = isBookmarked
            ))
        }
    }

    private fun onProgramUpdated(program: Program){
        // Every Program with the same id in the flat list is replaced.
        val allList = state.items.map { item ->
            when {
                item is Program && item.id == program.id -> program
                else -> item
            }
        }.toMutableList()

        // When the first item is the recommendations group, it is rebuilt with the updated
        // program, so both places show the same bookmark state.
        val listSection = allList.firstOrNull() as? HorizontalProgramGroup
        listSection?.program?.map { programItem ->
            when {
                programItem.id == program.id -> program
                else -> programItem
            }
        }?.let {
            allList[0] = HorizontalProgramGroup(recommendedSectionTitle, it)
        }

        // scrollToPosition is reset so an update never repeats a scroll, and any earlier error is
        // cleared.
        postState(
            state.copy(
                items = allList,
                scrollToPosition = null,
                errorMessage = null
            )
        )
    }

    // Wraps the selected filters into the planning list view filter input
    override fun buildFilter(filters: List<Core_EventFilterInInput>): Core_EventPlanningListViewFilterInput {
        return Core_EventPlanningListViewFilterInput(
            mustEventFiltersIn = Input.optional<List<Core_EventFilterInInput>>(filters)
        )
    }

}
