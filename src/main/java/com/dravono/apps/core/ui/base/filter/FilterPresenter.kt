/*
 * Holds the state of the filter screen and keeps it in step with a shared FilterCommunicator.
 * attach must run before any public method, because the communicator is lateinit. It first drops
 * earlier subscriptions and restores any selected filters from the relay. It then follows the
 * result count and loading flag, the available event filters and the search state, all on the main
 * scheduler. Event filters are mapped once into flat or tree filters. User edits replace one
 * filter by id, update local state and push the whole list to the relay only when it differs.
 */
package com.dravono.apps.core.ui.base.filter

import theme.ColoringManager
import com.dravono.apps.android.coreapi.fragment.EventFilter
import com.dravono.apps.android.coreapi.type.Core_EventFilterDisplay
import com.dravono.apps.core.ui.base.StateViewModel
import app.datetime.parseColorOrDefault
import lists.replaceAt
import app.filter.Checkable
import app.filter.Filter
import app.filter.FilterType
import app.filter.FlatFilter
import app.filter.TreeFilter
import io.reactivex.rxjava3.kotlin.Observables
import io.reactivex.rxjava3.kotlin.subscribeBy
import logging.Logger
import app.tree.Tree

class FilterPresenter(
    private val coloringManager: ColoringManager
) : StateViewModel<FilterFragmentViewState>() {

    private lateinit var communicator: FilterCommunicator

    init {
        postState(FilterFragmentViewState(emptyList()))
    }

    fun attach(communicator: FilterCommunicator) {
        this.communicator = communicator
        // Clearing first keeps a second attach from leaving subscriptions to an earlier
        // communicator alive.
        clearDisposables()

        // Restored filters make state.filters non-empty, so onFilters will keep them rather than
        // rebuild from the server list.
        communicator.selectedFiltersRelay.value?.let { postState(FilterFragmentViewState(it)) }

        // Emits only after both sources have produced a value, then on every change of either one.
        Observables.combineLatest(communicator.resultCount, communicator.loading)
            .observeOn(schedulerProvider.mainScheduler)
            .subscribeBy(onNext = ::onConfig)
            .track()

        communicator.eventFilters
            .observeOn(schedulerProvider.mainScheduler)
            .subscribeBy(onNext = ::onFilters)
            .track()

        communicator.searchState
            .observeOn(schedulerProvider.mainScheduler)
            .subscribeBy(onNext = ::onSearchQuery)
            .track()
    }

    private fun syncCommunicatorFilters(filters: List<Filter>) {
        // Skipping an equal list keeps relay subscribers from being notified for no change.
        if (communicator.selectedFiltersRelay.value != filters) {
            communicator.selectedFiltersRelay.accept(filters)
        }
    }

    private fun onConfig(config: Pair<Int, Boolean>) {
        postState(state.copy(resultsCount = config.first, isLoading = config.second))
    }

    private fun onFilters(filters: List<EventFilter>) {
        // avoid updating more than once
        if (state.filters.isNotEmpty()) {
            return
        }

        // Filters with an unknown display are logged and dropped, so the result can be shorter
        // than the input.
        val mappedFilters = filters.mapNotNull {
            when (it.display) {
                Core_EventFilterDisplay.TAGS -> createFlatFilter(it, FilterType.TAGS)
                Core_EventFilterDisplay.LIST -> createFlatFilter(it, FilterType.LIST_MULTIPLE_CHOICE)
                Core_EventFilterDisplay.TREE -> createTreeFilter(it)
                Core_EventFilterDisplay.UNKNOWN__ -> {
                    Logger.log("Unsupported filter type: $it")
                    null
                }
            }
        }

        postState(state.copy(filters = mappedFilters))
    }

    private fun onSearchQuery(search: FilterCommunicator.Search) {
        postState(state.copy(query = search.query))
    }

    private fun createFlatFilter(filter: EventFilter, filterType: FilterType): FlatFilter {
        val defaultColor = coloringManager.getDefaultColoring().primaryColor

        return FlatFilter(
            id = filter.id,
            type = filterType,
            title = filter.name,
            displayTitle = filter.displayName,
            collapsible = filter.displayName,
            items = filter.values.map {
                val color = it.color?.parseColorOrDefault() ?: defaultColor
                // A value starts checked only if a filter with the same id in the current state
                // has that value id checked.
                val selected = state.filters.find { it.id == filter.id }?.isChecked(it.id) ?: false
                Checkable(it.id, it.value, selected, color)
            }
        )
    }

    private fun createTreeFilter(filter: EventFilter) : TreeFilter {
        // The root has an empty id, and every value path is attached beneath it.
        val tree = Tree(Checkable("", "root"))
        val paths = filter.values
            .map { value ->
                val size = value.path?.size ?: -1
                // the last path element is the value itself, so it carries the value id
                value.path?.mapIndexed { index, path ->
                    Checkable(if (index == (size - 1)) value.id else path.value, path.text)
                }?.toList()
            }.filterNotNull()

        paths.forEach {
            tree.addPath(it)
        }

        return TreeFilter(
            id = filter.id,
            type = FilterType.LIST_MULTIPLE_CHOICE,
            title = filter.name,
            displayTitle = filter.displayName,
            collapsible = filter.displayName,
            tree = tree
        )
    }

    fun updateSearch(query: String, performSearch: Boolean) {
        // The flag becomes the Search's submitted marker, and the list reports a search only when
        // it is set.
        communicator.searchState.accept(FilterCommunicator.Search(query, performSearch))
    }

    fun updateFilter(filter: Filter) {
        val currentFilters = state.filters
        val idx = currentFilters.indexOfFirst { it.id == filter.id }
        // A filter whose id is not in the current state is ignored entirely.
        if (idx < 0) return
        val newFilters = currentFilters.replaceAt(idx, filter)
        setStateImmediate(state.copy(filters = newFilters))
        syncCommunicatorFilters(newFilters)
    }

    fun clearSearch() {
        communicator.searchState.accept(FilterCommunicator.Search(null, false))
    }

    fun clearFilters() {
        // Each filter is unchecked but kept, and the query is cleared both locally and in the
        // communicator.
        val uncheckFilters = state.filters.map { it.uncheckAll() }
        postState(state.copy(filters = uncheckFilters, query = null))
        communicator.searchState.accept(FilterCommunicator.Search(null, false))
        syncCommunicatorFilters(uncheckFilters)
    }
}
