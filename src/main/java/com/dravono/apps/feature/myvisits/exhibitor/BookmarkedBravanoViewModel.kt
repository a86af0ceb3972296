package com.dravono.apps.feature.myvisits.exhibitor

import exhibitor.Exhibitor
import exhibitor.ExhibitorItem
import com.dravono.apps.android.coreapi.BookmarkedBravanoQuery
import com.dravono.apps.core.data.toPagedResult
import com.dravono.apps.core.ui.base.list.SimplePagingViewModel
import bravano.ExhibitorBookmarkToggle
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.subscribeBy
import logging.Logger
import app.pagination.CursorPaginatedListResponse

/**
 * Pages bookmarked bravano by cursor for the current event and applies bookmark toggles to
 * items already loaded.
 */
class BookmarkedBravanoViewModel(
    private val bookmarkExhibitorUseCase: ExhibitorBookmarkToggle
) : SimplePagingViewModel<ExhibitorItem>() {

    private var dedupEnabled = false

    override fun isDedupEnabled() = dedupEnabled

    private var eventTitle: String? = null

    override fun createNextPageSource(): Observable<CursorPaginatedListResponse<ExhibitorItem>> {
        return eventsRepository.getBookmarkedBravano(
            eventId,
            nextCursor
        )
            .doOnNext(::storeEventTitle)
            .map { data -> mapToExhibitorPage(data) }
    }

    override fun onPageError(throwable: Throwable) {
        Logger.d(throwable, "Error fetching bookmarked bravano")
        val errorMessage = exceptionHandler.getErrorMessage(throwable)
        postState(
            state.copy(
                isRefreshing = false,
                errorMessage = errorMessage
            )
        )
    }

    /**
     * Intentionally does nothing when items are inserted.
     */
    override fun onItemsInserted(position: Int, size: Int) = Unit

    fun setup(eventId: String) {
        setEventId(eventId)
    }

    fun bookmarkExhibitor(exhibitor: Exhibitor) {
        bookmarkExhibitorUseCase.toggle(exhibitor)
            .subscribeOn(schedulerProvider.ioScheduler)
            .subscribeBy(onError = ::onExhibitorBookmarkError, onNext = ::updateExhibitor)
            .track()
    }

    private fun storeEventTitle(data: BookmarkedBravanoQuery.Data) {
        eventTitle = data.eventConfig.title
    }

    private fun mapToExhibitorPage(data: BookmarkedBravanoQuery.Data): CursorPaginatedListResponse<ExhibitorItem> {
        // Null nodes are dropped, and a missing bravano block yields an empty list rather than
        // an error.
        val bravano: List<ExhibitorItem> = data.bravano?.nodes
            ?.filterNotNull()
            ?.map { Exhibitor.fromBasicInfo(it.fragments.basicExhibitorInfo) } ?: emptyList()
        // Fails the page when the page info is absent, even if bravano were parsed.
        val bravanoPage = data.bravano?.pageInfo?.fragments?.pageInfo?.toPagedResult(
            bravano
        )

        return bravanoPage!!
    }

    private fun onExhibitorBookmarkError(e: Throwable) {
        Logger.d(e, "Error bookmarking exhibitor")
        val errorMessage = exceptionHandler.getErrorMessage(e)
        postState(
            state.copy(
                errorMessage = errorMessage
            ),
            e
        )
    }

    private fun updateExhibitor(exhibitor: Exhibitor) {
        // Replaces only items that are Bravano with a matching id and keeps all other items and
        // their order; if the id is not loaded, the list is unchanged.
        val newList = state.items.map { item ->
            exhibitor.takeIf { item is Exhibitor && item.id == it.id } ?: item
        }
        postState(state.copy(items = newList))

    }
}
