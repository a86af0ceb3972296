/*
 * Loads the planning entries linked to one program page by page, using a cursor, and turns them
 * into list state. Each page comes from createNextPageSource, converted by toPageResult, and
 * mergeItems merges it with the programs already shown, grouping them by aggregation text.
 * Placeholder items fill the list while a page loads, and later states drop them. Bookmark changes
 * come both from toggleBookmark results and from the repository's programBookmarks stream. In
 * either case the program with the matching id is replaced in the current items.
 */
package com.dravono.apps.feature.sessions.linked

import aggregation.AggregationTextValue
import android.content.Context
import com.dravono.apps.android.coreapi.ListPlanningsLinkedToPlanningQuery
import com.dravono.apps.core.data.toPagedResultBis
import com.dravono.apps.core.ui.base.list.BasePagingViewModel
import com.dravono.apps.core.ui.base.list.SimplePagingState
import util.repeat
import logging.Logger
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.core.Observable
import app.pagination.CursorPaginatedListResponse
import app.program.DefaultTagProvider
import app.program.HeaderItem
import app.program.Program
import app.program.ProgramItem
import app.program.ToggleBookmarkUseCase
import resources.R

/**
 * Lets you show a list of {@link Program}
 */
class LinkedProgramListViewModel internal constructor(
    private val bookmarkProgramUseCase: ToggleBookmarkUseCase,
    private val context: Context
) : BasePagingViewModel<ProgramItem, SimplePagingState<ProgramItem>>() {

    override val initialState: SimplePagingState<ProgramItem> = SimplePagingState(items = emptyList())

    /**
     * Duplicates are removed inside mergeItems through distinctBy instead.
     */
    override fun isDedupEnabled(): Boolean = false

    override fun mergeItems(
        current: List<ProgramItem>,
        new: List<ProgramItem>
    ): List<ProgramItem> {
        // Current items keep only real programs, since headers are rebuilt and placeholders
        // dropped, and the new page is appended after them. distinctBy keeps the first occurrence,
        // and groupBy keeps groups in first-seen order.
        val itemsToDisplay = mutableListOf<ProgramItem>()

        (current.asSequence()
                .filterNot { it is DefaultTagProvider || it !is Program }
                + new.asSequence()
                )
                .distinctBy { it.distinctBy }
                .groupBy {
                    ((it as Program).aggregation as? AggregationTextValue)?.text
                }
                .also { sections ->
                    val hasMultipleSections = sections.size > 1
                    // Headers appear only when there are two or more groups, and a null key gets
                    // the common_others header. Example: current [A(Day1)] plus new [B(Day2),
                    // C(Day1)] gives [Header Day1, A, C, Header Day2, B]. If all three were Day1,
                    // the result would be [A, B, C] with no header.
                    sections.forEach { (key, sectionItems) ->
                        if (key != null && hasMultipleSections) itemsToDisplay.add(HeaderItem(key))
                        else if (hasMultipleSections) itemsToDisplay.add(HeaderItem(context.getString(R.string.common_others)))
                        itemsToDisplay.addAll(sectionItems)
                    }
                }

        return itemsToDisplay
    }

    override fun onNextPageStart() {
        super.onNextPageStart()
        // Posts placeholder items from DefaultTagProvider.repeat(7) while the page loads.
        // mergeItems and onPageError both filter them out again.
        postState(SimplePagingState(DefaultTagProvider.repeat(7), isReloading()))
    }

    override fun submitItems(items: List<ProgramItem>) {
        postState(SimplePagingState(items))
    }

    override fun onPageError(throwable: Throwable) {
        Logger.d(throwable, "Error fetching bravano next page")
        val errorMessage = exceptionHandler.getErrorMessage(throwable)
        // Keeps the loaded items, removes the placeholders, clears refreshing and shows the
        // message from exceptionHandler.
        postState(SimplePagingState(state.items.filterNot { it is DefaultTagProvider }, isRefreshing = false, errorMessage = errorMessage))
    }

    override fun setupStateThrottle() {
        super.setupStateThrottle()

        // Starts from an empty list. Bookmark events are then observed on the main scheduler and
        // their subscription is passed to track.
        postState(SimplePagingState(items = emptyList()))

        eventsRepository
            .programBookmarks
            .observeOn(schedulerProvider.main())
            .subscribeBy(onNext = ::onProgramBookmarked)
            .let(::track)
    }

    /**
     * Assigned by the fragment in onAttach. Reading it before that, for example in
     * createNextPageSource, throws UninitializedPropertyAccessException.
     */
    internal lateinit var programId:String

    override fun createNextPageSource(): Observable<CursorPaginatedListResponse<ProgramItem>> {
        return eventsRepository
            .getLinkedPlannings(programId, nextCursor)
            .map { it.toPageResult() }
    }

    fun bookmarkProgram(program: Program) {
        // The toggle runs on the io scheduler and results come back on main. Success replaces the
        // program through onProgramUpdated, and failure posts an error message.
        bookmarkProgramUseCase.toggleBookmark(program)
            .subscribeOn(schedulerProvider.ioScheduler)
            .observeOn(schedulerProvider.main())
            .subscribeBy(onError = ::onProgramBookmarkError, onNext = ::onProgramUpdated)
            .let(::track)
    }

    private fun onProgramBookmarked(bookmark: Pair<String, Boolean>) {
        val (id, isBookmarked) = bookmark
        // Only a program already present in the state is updated; an unknown id is ignored. copy
        // keeps every other field and changes only isBookmarked.
        state.items.filterIsInstance(Program::class.java)
            .firstOrNull { it.id == id }
            ?.let { onProgramUpdated(it.copy(isBookmarked = isBookmarked)) }
    }

    private fun onProgramUpdated(program: Program) {
        // Matches by id and leaves headers and placeholders untouched. The posted state also
        // clears any earlier error message.
        val updatedProgram = state.items.map { currentProgram ->
            when (currentProgram) {
                is Program -> {
                    if (currentProgram.id == program.id) {
                        program
                    } else {
                        currentProgram
                    }
                }
                else -> currentProgram
            }
        }
        postState(
            state.copy(
                items =  updatedProgram,
                errorMessage = null
            )
        )
    }
    private fun onProgramBookmarkError(error: Throwable) {
        Logger.d(error, "Error bookmarking program!")
        val errorMessage = exceptionHandler.getErrorMessage(error)
        // Keeps the current items unchanged and passes the throwable along with the state.
        postState(
            state.copy(
                errorMessage = errorMessage
            ), error
        )
    }

    override fun onItemsInserted(startIndex: Int, count: Int) {
        // not used
    }
}

/**
 * Builds a cursor page from the query data: the cursor info comes from the pageInfoBis fragment,
 * each node is mapped through Program.fromBasicInfo, and totalCount is carried over.
 */
private fun ListPlanningsLinkedToPlanningQuery.Data.toPageResult(): CursorPaginatedListResponse<ProgramItem> {
    val data = this.plannings
    return data
        .pageInfo.fragments.pageInfoBis
        .toPagedResultBis(
            data = data.nodes.map { Program.fromBasicInfo(it.fragments.programBasicInfo) },
            totalCount = data.totalCount
        )
}
