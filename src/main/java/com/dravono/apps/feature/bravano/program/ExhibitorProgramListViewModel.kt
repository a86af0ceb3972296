/*
 * Loads an exhibitor's programs page by page and keeps the list in sync with bookmark changes.
 * setExhibitor must run before the first page is requested, because createNextPageSource reads the
 * lateinit exhibitor id. Each page request first appends loading placeholders. A result is merged
 * by mergeItems into a deduplicated, date-sorted list of Program items, and an error removes the
 * placeholders again. Bookmark toggles made here and bookmark events from the repository both end
 * in onProgramUpdated, which swaps the changed program into the current state.
 */
package com.dravono.apps.feature.bravano.program

import android.content.Context
import util.repeat
import logging.Logger
import app.pagination.CursorPaginatedListResponse
import app.program.DefaultTagProvider
import app.program.Program
import app.program.ProgramItem
import app.program.ToggleBookmarkUseCase
import com.dravono.apps.android.coreapi.fragment.ProgramBasicInfo
import com.dravono.apps.core.ui.adapter.program.ProgramFormat
import com.dravono.apps.core.ui.base.list.SimplePagingState
import com.dravono.apps.core.ui.base.list.SimplePagingViewModel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.subscribeBy

class ExhibitorProgramListViewModel(
    context: Context,
    private val bookmarkProgramUseCase: ToggleBookmarkUseCase
) : SimplePagingViewModel<ProgramItem>() {

    private val _state: SimplePagingState<ProgramItem> = SimplePagingState(listOf())
    override val initialState: SimplePagingState<ProgramItem>
        get() = _state

    private lateinit var exhibitorId: String
    /**
     * Null is treated like any format other than ON_DEMAND when the page source picks its format
     * filter.
     */
    private var format: ProgramFormat? = null

    fun setExhibitor(exhibitorId: String, format: ProgramFormat) {
        this.exhibitorId = exhibitorId
        this.format = format
    }

    /**
     * Toggles the bookmark on the io scheduler; each program it emits replaces the matching list
     * item on the main thread, and an error only sets the error message.
     */
    fun bookmarkProgram(program: Program) {
        track(
            bookmarkProgramUseCase.toggleBookmark(program)
                .subscribeOn(schedulerProvider.ioScheduler)
                .observeOn(schedulerProvider.main())
                .subscribeBy(onError = this::onProgramBookmarkError, onNext = this::onProgramUpdated)
        )
    }

    override fun setupStateThrottle() {
        super.setupStateThrottle()
        // Bookmark changes made elsewhere are pushed into this list; this subscription is
        // passed to track.
        track(eventsRepository.programBookmarks.observeOn(schedulerProvider.main()).subscribeBy(onNext = this::onProgramBookmarked))
    }

    override fun createNextPageSource(): Observable<CursorPaginatedListResponse<ProgramItem>> {
        // ON_DEMAND asks for that format alone; any other value, null included, asks for the four
        // other formats, so the two requests never overlap.
        val formats = if (format == ProgramFormat.ON_DEMAND) {
            listOf(ProgramFormat.toPlanningFormatEnum(ProgramFormat.ON_DEMAND))
        } else {
            listOf(
                ProgramFormat.toPlanningFormatEnum(ProgramFormat.ROUNDTABLE),
                ProgramFormat.toPlanningFormatEnum(ProgramFormat.PRE_RECORDED),
                ProgramFormat.toPlanningFormatEnum(ProgramFormat.PHYSICAL),
                ProgramFormat.toPlanningFormatEnum(ProgramFormat.LIVE_STREAM)
            )
        }

        // Requests 30 items after the cursor kept by the base class, then converts each basic info
        // into a Program.
        return eventsRepository.getExhibitorPrograms(exhibitorId, nextCursor, 30, formats)
            .map { this.mapToPrograms(it) }
    }

    override fun onNextPageStart() {
        super.onNextPageStart()
        var items = state.items
        // append placeholder items while the page is loading
        if (items.firstOrNull() !is DefaultTagProvider) {
            // Seven placeholders fill the screen on a reload, while a single one marks the end of
            // the list as a further page loads.
            val skeletons = DefaultTagProvider.repeat(if (isReloading()) 7 else 1)
            items = items + skeletons
        }
        postState(SimplePagingState(items, isReloading()))
    }

    override fun onPageError(throwable: Throwable) {
        Logger.d(throwable, "Error fetching members next page")
        val msg = exceptionHandler.getErrorMessage(throwable)
        // Placeholders are filtered out so only real items stay on screen next to the error
        // message.
        postState(SimplePagingState(state.items.filterNot { it is DefaultTagProvider }, false, msg))
    }

    override fun mergeItems(current: List<ProgramItem>, new: List<ProgramItem>): List<ProgramItem> {
        // Current items come first, so distinctBy keeps an already listed item over its duplicate
        // in the new page, and mapNotNull then drops everything that is not a Program,
        // placeholders included. For example, current [A on Monday] plus new [B on Sunday, A
        // again] gives [B, A].
        return (current.asSequence() + new)
            .distinctBy { it.distinctBy }
            .mapNotNull { it as? Program }
            .sortedWith(object : Comparator<Program> {
                // The comparison uses the start date, not the time, so programs on the same day keep
                // their relative order because the sort is stable.
                override fun compare(a: Program, b: Program): Int {
                    return compareValues(a.beginsAt.toLocalDate(), b.beginsAt.toLocalDate())
                }
            })
            .toList()
    }

    override fun onItemsInserted(position: Int, count: Int) {}

    private fun mapToPrograms(response: CursorPaginatedListResponse<ProgramBasicInfo>): CursorPaginatedListResponse<ProgramItem> {
        return response.map { program -> Program.fromBasicInfo(program) }
    }

    private fun onProgramBookmarkError(throwable: Throwable) {
        Logger.d(throwable, "Error bookmarking program!")
        val msg = exceptionHandler.getErrorMessage(throwable)
        postState(state.copy(errorMessage = msg), throwable)
    }

    private fun onProgramBookmarked(pair: Pair<String, Boolean>) {
        val programId = pair.first
        val isBookmarked = pair.second
        // If no listed program has this id, nothing is posted.
        state.items.filterIsInstance<Program>().firstOrNull { it.id == programId }
            ?.copy(isBookmarked = isBookmarked)
            ?.let { program -> onProgramUpdated(program) }
    }

    /**
     * Rebuilds the list in its order, replacing every Program with the same id and keeping all
     * other items, then clears any error message.
     */
    private fun onProgramUpdated(program: Program) {
        val list: MutableList<ProgramItem> = ArrayList(state.items.size)
        for (item in state.items) {
            if (item is Program && item.id == program.id) {
                list.add(program)
            } else {
                list.add(item)
            }
        }
        postState(state.copy(items = list, errorMessage = null))
    }
}
