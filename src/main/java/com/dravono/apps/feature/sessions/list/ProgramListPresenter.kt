/*
 * Pages the aggregation values (dates or texts) of a planning list view from eventsRepository, and
 * feeds the header title, available filters and result count through a shared FilterCommunicator.
 * init must run first, since createNextPageSource reads viewId, eventId and filterCommunicator;
 * onReset then reloads myVisitsConfig from the cached event and posts a refreshing state. Each
 * response is mapped into AggregationValue items, and mergeItems combines a page with the current
 * items, keeping date items sorted. Errors keep the current items and add a message, and filter
 * ids seen in persistFilters are logged to analytics once each.
 */
package com.dravono.apps.feature.sessions.list

import aggregation.AggregationDateValue
import aggregation.AggregationEmptyValue
import aggregation.AggregationTextValue
import aggregation.AggregationValue
import com.apollographql.apollo.api.Input
import com.dravono.apps.android.coreapi.type.Core_EventFilterInInput
import com.dravono.apps.android.coreapi.type.Core_EventPlanningListViewFilterInput
import com.dravono.apps.core.data.db.room.model.event.MyVisitsConfig
import com.dravono.apps.core.ui.base.filter.BaseFilterList
import com.dravono.apps.core.ui.base.filter.FilterCommunicator
import com.dravono.apps.core.ui.base.list.SimplePagingState
import com.dravono.apps.tracking.EventTracker
import api.graphql.parseOffsetDateTime
import io.reactivex.rxjava3.core.Observable
import logging.Logger
import app.pagination.CursorPaginatedListResponse
import util.nullIfEmptyCollection

class ProgramListPresenter(
    private val analytics: EventTracker
) : BaseFilterList<AggregationValue, SimplePagingState<AggregationValue>, Core_EventPlanningListViewFilterInput>() {

    private lateinit var viewId: String

    private val listState = SimplePagingState<AggregationValue>()

    var headerTitle: String = ""
    /**
     * Total of the latest response only; each page overwrites it, and onNextPage publishes it.
     */
    private var size = 0

    var myVisitsConfig: MyVisitsConfig? = null
        private set

    override fun submitItems(items: List<AggregationValue>) {
        // Replaces the state with a fresh one holding just the given items.
        postState(SimplePagingState(items))
    }

    /**
     * Deduplication is left to mergeItems.
     */
    override fun isDedupEnabled() = false

    override fun onItemsInserted(position: Int, count: Int) = Unit
    /**
     * Returns the same listState instance each time.
     */
    override val initialState: SimplePagingState<AggregationValue> get() = listState
    override fun createNextPageSource(): Observable<CursorPaginatedListResponse<AggregationValue>> {
        return eventsRepository.getProgramListInfo(
            viewId,
            eventId!!,
            query,
            filters
        )
            .doOnNext { data ->
                headerTitle = data.eventConfig.title
                filterCommunicator.eventFilters.accept(data.data.filters.map {
                    it.fragments.eventFilter
                })
            }
            .map { data ->
                size = data.data.navigation?.map { item -> item.fragments.aggregation.size }?.sum() ?: 0
                // An entry with a date becomes a date value, otherwise one with text becomes a
                // text value, otherwise it is dropped. A null navigation yields the single
                // AggregationEmptyValue, while an empty one yields an empty page.
                val list = data.data.navigation?.mapNotNull {
                    val agrId = it.fragments.aggregation.aggregationId

                    val dateValue = it.fragments.aggregation.value.asCore_AggregationDateValue?.date
                    if (dateValue != null) {
                        AggregationDateValue(
                            agrId,
                            dateValue.parseOffsetDateTime()
                        )
                    } else {
                        val textValue = it.fragments.aggregation.value.asCore_AggregationTextValue?.text
                        if (textValue != null) {
                            AggregationTextValue(
                                agrId,
                                textValue
                            )
                        } else {
                            null
                        }
                    }
                }
                    ?: listOf(
                        AggregationEmptyValue
                    )

                CursorPaginatedListResponse.ofItems(list)
            }
    }

    override fun mergeItems(current: List<AggregationValue>, new: List<AggregationValue>): List<AggregationValue> {
        val currentDates = current.filterIsInstance<AggregationDateValue>()
        val newDates = new.filterIsInstance<AggregationDateValue>()

        // Once the current list holds any date item, the result holds only date items from both
        // lists. Duplicates keep the first by date, current before new, and dates sort ascending,
        // e.g. current [Mar 3, Mar 1] and new [Mar 1, Mar 2] give [Mar 1, Mar 2, Mar 3].
        return if (currentDates.isNotEmpty()) {
            // Date items are merged, deduplicated by date and sorted by date.
            (currentDates.asSequence() + newDates)
                .distinctBy(AggregationDateValue::date)
                .sortedWith(DateComparator())
                .toList()
        } else {
            // Other items: drop duplicate ids and append the new list.
            (current.asSequence().distinctBy { x -> x.id } + new).toList()
        }
    }

    private class DateComparator : Comparator<AggregationDateValue> {
        override fun compare(o1: AggregationDateValue, o2: AggregationDateValue): Int {
            // compareValues orders a null date before any non-null one.
            return compareValues(o1.date, o2.date)
        }
    }

    override fun buildFilter(filters: List<Core_EventFilterInInput>): Core_EventPlanningListViewFilterInput {
        // The selected filters go into the query as mustEventFiltersIn.
        return Core_EventPlanningListViewFilterInput(mustEventFiltersIn = Input.optional(filters))
    }

    override fun onNextPage(
        prev: CursorPaginatedListResponse<AggregationValue>,
        curr: CursorPaginatedListResponse<AggregationValue>
    ) {
        super.onNextPage(prev, curr)
        // Runs after the base handling and reports the size computed from the latest response.
        filterCommunicator.resultCount.accept(size)
    }

    override fun onPageError(throwable: Throwable) {
        Logger.d(throwable, "Error fetching members next page")
        val message = exceptionHandler.getErrorMessage(throwable)
        // The current items stay visible, with the error message added.
        postState(SimplePagingState(state.items, false, message))
    }

    override fun onReset() {
        super.onReset()
        val event = eventsRepository.getCachedEvent(eventId!!)
        // Stays null when there is no cached event or it has no tabs.
        myVisitsConfig = event?.tabs?.nullIfEmptyCollection()?.let {
            MyVisitsConfig(it)
        }
        postState(SimplePagingState<AggregationValue>(isRefreshing = true))
    }

    override fun onSearchSubmitted(eventId: String, query: String) {
        analytics.logPlanningViewSearch(eventId, viewId, query)
    }

    fun init(viewId: String, eventId: String, communicator: FilterCommunicator) {
        // Sets the event id, view id and communicator that createNextPageSource and persistFilters
        // depend on.
        setEventId(eventId)
        this.viewId = viewId
        filterCommunicator = communicator
    }

    /**
     * Lives as long as the presenter and is never cleared, so resets and other events do not log
     * an id again.
     */
    private val trackedFilterIds = mutableListOf<String>()
    override fun persistFilters(eventId: String, filters: Core_EventPlanningListViewFilterInput) {
        filters.mustEventFiltersIn.value?.forEach { eventFilter ->
            eventFilter.values.forEach { eventFilterId ->
                if (!trackedFilterIds.contains(eventFilterId)) {
                    trackedFilterIds.add(eventFilterId)
                    analytics.logPlanningsViewFilter(eventId, viewId, eventFilterId)
                }
            }
        }
    }
}
