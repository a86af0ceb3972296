/*
 * Loads one event's videos page by page into a SimplePagingState list that ends in shimmer
 * placeholders while a page loads. loadEvent sets the event id, which createNextPageSource sends
 * with the paging cursor. Bookmark changes arrive through a local toggle or through the
 * repository's change stream, and onProgramUpdated applies both by swapping the matching program
 * in place.
 */
package com.dravono.apps.feature.myvisits.video

import util.repeat
import app.pagination.CursorPaginatedListResponse
import app.program.DefaultTagProvider
import app.program.Program
import app.program.ProgramItem
import app.program.ToggleBookmarkUseCase
import com.dravono.apps.android.coreapi.PlanningsQuery
import com.dravono.apps.core.ui.base.list.BasePagingViewModel
import com.dravono.apps.core.ui.base.list.SimplePagingState
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.subscribeBy
import logging.Logger

internal class MyVideosViewModel(
    private val bookmarkProgramUseCase: ToggleBookmarkUseCase
) : BasePagingViewModel<ProgramItem, SimplePagingState<ProgramItem>>() {

    override val initialState: SimplePagingState<ProgramItem> = SimplePagingState(emptyList())

    override fun setupStateThrottle() {
        super.setupStateThrottle()
        // Bookmark changes the repository reports are applied to programs already in the list.
        track(eventsRepository.observeBookmarkChanges().subscribeBy(onNext = ::onProgramBookmarked))
    }

    override fun createNextPageSource(): Observable<CursorPaginatedListResponse<ProgramItem>> {
        return eventsRepository.getMyVideos(eventId, nextCursor).map(::mapPlanningsToPage)
    }

    override fun onNextPageStart() {
        super.onNextPageStart()
        var itemsToPost = state.items

        // Append shimmer placeholders unless the list already ends with one
        if (itemsToPost.lastOrNull() !is DefaultTagProvider) {
            // A reload gets 5 placeholders and a next page gets 1, and the check above stops
            // repeated starts from stacking them: [P1, P2] becomes [P1, P2, shimmer] once.
            val shimmerCount = if (isReloading()) 5 else 1
            itemsToPost += DefaultTagProvider.repeat(shimmerCount)
        }
        postState(SimplePagingState(items = itemsToPost, isRefreshing = isReloading()))
    }

    override fun onItemsInserted(start: Int, count: Int) {
        // no-op
    }

    override fun submitItems(items: List<ProgramItem>) {
        // Shimmers are removed and a new state is built, so every field except items takes
        // SimplePagingState's defaults.
        val finalList = items.filter { it !is DefaultTagProvider }
        postState(SimplePagingState(items = finalList))
    }

    override fun onPageError(throwable: Throwable) {
        Logger.d(throwable, "Error fetching my videos!")

        val msg = exceptionHandler.getErrorMessage(throwable)

        // A failed page keeps the loaded items and removes only the placeholders.
        postState(SimplePagingState(items = state.items.filter { it !is DefaultTagProvider }, errorMessage = msg))
    }

    fun loadEvent(eventId: String) {
        setEventId(eventId)
    }

    fun toggleBookmark(program: Program) {
        val toggleBookmark = bookmarkProgramUseCase.toggleBookmark(program).subscribeOn(schedulerProvider.ioScheduler)
        track(
            toggleBookmark.subscribeBy(
                onError = ::onProgramBookmarkError,
                onNext = ::onProgramUpdated
            )
        )
    }

    private fun onProgramBookmarked(bookmarkState: Pair<String, Boolean>) {
        val (programId, isBookmarked) = bookmarkState
        val program = state.items
            .filterIsInstance<Program>()
            .firstOrNull { it.id == programId }
        // Ids that are not in the current list are ignored.
        if (program != null) onProgramUpdated(program.copy(isBookmarked = isBookmarked))
    }

    private fun onProgramUpdated(program: Program) {
        val items = state.items
        val newItems = ArrayList<ProgramItem>(items.size)
        // Every Program with that id is replaced and order is kept: [Header, A, B] updated with B'
        // gives [Header, A, B'], and any earlier error message is cleared.
        items.forEach {
            if (it !is Program || it.id != program.id) {
                newItems += it
            } else {
                newItems += program
            }
        }
        postState(state.copy(items = newItems.toList(), errorMessage = null))
    }

    private fun onProgramBookmarkError(throwable: Throwable) {
        Logger.d(throwable, "Error bookmarking program!")
        val msg = exceptionHandler.getErrorMessage(throwable)
        postState(state.copy(errorMessage = msg), throwable)
    }

    private fun mapPlanningsToPage(data: PlanningsQuery.Data): CursorPaginatedListResponse<ProgramItem> {
        // Missing data, nodes, entries or programBasicInfo are dropped, so a missing list yields
        // an empty page.
        val items = data.core_plannings?.nodes?.mapNotNull {
            it?.fragments?.programBasicInfo?.let {
                Program.fromBasicInfo(it)
            }
        } ?: emptyList()
        return CursorPaginatedListResponse.ofItems(items)

    }
}
