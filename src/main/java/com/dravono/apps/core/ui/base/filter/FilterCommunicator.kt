/*
 * Shares filter state between screens through BehaviorRelays, each replaying its latest value to
 * new subscribers. Result count and loading start at 0 and false, while the other relays hold
 * nothing until something is accepted. Selected filters are turned into query inputs only on
 * demand.
 */
package com.dravono.apps.core.ui.base.filter

import com.jakewharton.rxrelay3.BehaviorRelay
import com.dravono.apps.android.coreapi.fragment.EventFilter
import com.dravono.apps.android.coreapi.type.Core_EventFilterInInput
import app.filter.Checkable
import app.filter.Filter
import io.reactivex.rxjava3.core.Observable
import util.nullIfEmptyCollection

class FilterCommunicator {

    /**
     * isSubmitted separates a confirmed search from live typing.
     */
    data class Search(val query: String?, val isSubmitted: Boolean)

    val resultCount = BehaviorRelay.createDefault(0)
    val loading = BehaviorRelay.createDefault(false)
    val eventFilters = BehaviorRelay.create<List<EventFilter>>()
    val selectedFiltersRelay = BehaviorRelay.create<List<Filter>>()
    val selectedValues = BehaviorRelay.create<List<String>>()
    val searchState = BehaviorRelay.create<Search>()

    // Filters without any selected value are left out of the inputs
    fun observeFilterInputs(): Observable<List<Core_EventFilterInInput>> = selectedFiltersRelay.map { filters ->
        filters.mapNotNull { filter ->
            filter.checkedItems
                    .map(Checkable::id)
                    .nullIfEmptyCollection()
                    ?.let { Core_EventFilterInInput(filter.id, it) }
        }
    }

}
