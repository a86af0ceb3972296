/*
 * Pages the exhibitors linked to one program and lets the user toggle their bookmarks. Each
 * fetched list of basic exhibitor info becomes one cursor page of Exhibitor items, and each
 * bookmark result replaces the matching exhibitor in the current state.
 */
package com.dravono.apps.feature.sessions.details

import app.pagination.CursorPaginatedListResponse
import io.reactivex.rxjava3.kotlin.subscribeBy
import logging.Logger
import com.dravono.apps.android.coreapi.fragment.BasicExhibitorInfo
import com.dravono.apps.core.ui.base.list.SimplePagingViewModel
import bravano.ExhibitorBookmarkToggle
import exhibitor.Exhibitor
import exhibitor.ExhibitorItem

class ProgramLinkedBravanoViewModel(
    private val bookmarkExhibitorUseCase: ExhibitorBookmarkToggle
) : SimplePagingViewModel<ExhibitorItem>() {

    /**
     * Must be assigned before the first page is requested, because createNextPageSource reads it
     * and a lateinit read beforehand throws.
     */
    lateinit var programId: String

    private var loading = false

    override fun createNextPageSource() =
        eventsRepository.fetchBravano(programId).map { it.toExhibitorPage() }

    override fun onPageError(throwable: Throwable) {
        Logger.d(throwable, "Error fetching linked bravano")
        val errorMessage = exceptionHandler.getErrorMessage(throwable)
        postState(state.copy(errorMessage = errorMessage), throwable)
    }

    fun bookmarkExhibitor(exhibitor: Exhibitor) {
        // Runs the toggle on the I/O scheduler; each emitted exhibitor is swapped into the list,
        // and an error becomes an error message in state.
        bookmarkExhibitorUseCase
            .toggle(exhibitor)
            .subscribeOn(schedulerProvider.ioScheduler)
            .subscribeBy(onError = ::onBookmarkError, onNext = ::updateExhibitor)
    }

    override fun isDedupEnabled(): Boolean {
        return loading
    }

    override fun onItemsInserted(index: Int, count: Int) {
    }

    private fun List<BasicExhibitorInfo>.toExhibitorPage(): CursorPaginatedListResponse<ExhibitorItem> {
        return CursorPaginatedListResponse.ofItems(mapTo(ArrayList(size)) { Exhibitor.fromBasicInfo(it) })
    }

    private fun onBookmarkError(throwable: Throwable) {
        Logger.d(throwable, "Error bookmarking exhibitor")
        val errorMessage = exceptionHandler.getErrorMessage(throwable)
        postState(state.copy(errorMessage = errorMessage))
    }

    private fun updateExhibitor(exhibitor: Exhibitor) {
        // Copies the list and replaces only Exhibitor items with the same id; for example, [A(id
        // 1), B(id 2)] with an updated id 2 becomes [A, B'].
        val bravano = state.items.mapTo(ArrayList(state.items.size)) {
            if (it is Exhibitor && it.id == exhibitor.id) {
                exhibitor
            } else {
                it
            }
        }

        // Clears any earlier error, so a successful toggle hides a previous failure message.
        postState(state.copy(items = bravano, errorMessage = null))
    }
}
