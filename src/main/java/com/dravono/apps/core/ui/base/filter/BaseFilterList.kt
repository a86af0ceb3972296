/*
 * Drives a paged list that reloads whenever the filter inputs or the search query in a shared
 * FilterCommunicator change. After the first reset, filter input lists are debounced, turned into
 * one filter value of type F by the subclass, applied as the only active filter and persisted when
 * an event id exists. Search states are deduplicated: a blank query counts as null, and a
 * submitted query is reported once per new distinct query. Each loaded page sends its result count
 * back to the communicator, which must be assigned before the first reset.
 */
package com.dravono.apps.core.ui.base.filter

import com.dravono.apps.android.coreapi.type.Core_EventFilterInInput
import com.dravono.apps.core.ui.base.list.BasePagingViewModel
import com.dravono.apps.core.ui.base.list.PagingViewState
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.util.concurrent.TimeUnit
import app.pagination.CursorPaginatedListResponse
import util.nullIfBlank

abstract class BaseFilterList<ITEM, S : PagingViewState<ITEM>, F : Any> : BasePagingViewModel<ITEM, S>() {

    var filters: List<F> = listOf()
        private set

    lateinit var filterCommunicator: FilterCommunicator

    var query: String? = null
        private set

    private var lastSearchedQuery: String? = null
    private var isObservingFilters = false

    override fun onNextPage(
        prev: CursorPaginatedListResponse<ITEM>,
        curr: CursorPaginatedListResponse<ITEM>
    ) {
        super.onNextPage(prev, curr)
        // A null count sends nothing, so the filter screen keeps its previous number.
        resultCount(curr)?.let { filterCommunicator.resultCount.accept(it) }
    }

    /** The count that the filter screen shows for a loaded page; null where another list gives it. */
    protected open fun resultCount(curr: CursorPaginatedListResponse<ITEM>): Int? = curr.totalCount

    override fun onReset() {
        super.onReset()
        // The flag makes sure the two subscriptions are created only once, even though reset runs
        // on every reload.
        if (!isObservingFilters) subscribeToFilters()
    }

    /** New filters or a new search reload the list from its first page. */
    fun updateFilters(value: List<F>) {
        filters = value
        onEventJoined()
    }

    protected fun updateQuery(value: String?) {
        // An unchanged query returns early, so a repeated search state does not trigger a second
        // reload.
        if (value == query) return
        query = value
        onEventJoined()
    }

    protected abstract fun buildFilter(filters: List<Core_EventFilterInInput>): F

    protected open fun applyFilters(newFilters: F) {
        updateFilters(listOf(newFilters))
        // Without an event id the filter is still applied but not persisted.
        eventIdOrNull?.let { persistFilters(it, newFilters) }
    }

    protected abstract fun persistFilters(eventId: String, filters: F)

    private fun onSearch(value: FilterCommunicator.Search) {
        val newQuery = value.query.nullIfBlank()
        updateQuery(newQuery)
        // The query is still applied without an event id, but no submission is reported.
        val eventId = eventIdOrNull ?: return
        // Submitting "rock", clearing, then submitting "rock" again reports only once, because the
        // clear does not reset lastSearchedQuery.
        if (value.isSubmitted && newQuery != null && newQuery != lastSearchedQuery) {
            lastSearchedQuery = newQuery
            onSearchSubmitted(eventId, newQuery)
        }
    }

    protected abstract fun onSearchSubmitted(eventId: String, value: String)

    private fun subscribeToFilters() {
        isObservingFilters = true

        addDisposable(
            filterCommunicator.observeFilterInputs()
                .debounce(250, TimeUnit.MILLISECONDS)
                .map { filters -> buildFilter(filters) }
                .subscribeBy(onNext = { applyFilters(it) })
        )

        addDisposable(
            filterCommunicator.searchState
                .distinctUntilChanged()
                .subscribeBy(onNext = ::onSearch)
        )
    }

}
