/*
 * Loads one group of events page by page, keeps those whose title matches the search query, and
 * wraps them as list rows. It publishes an EventListViewState for each change. It overrides hooks
 * of BasePagingViewModel: createNextPageSource builds each page request, mergeItems regroups the
 * merged rows by month, and submitItems, onNextPageStart and onPageError post new states. The type
 * field must be set before any page loads. setSearchQuery stores the query that later pages filter
 * by and calls the inherited onEventJoined.
 */
package com.dravono.apps.feature.community.event.list

import com.dravono.apps.core.data.db.room.model.event.EventType
import com.dravono.apps.core.ui.base.list.BasePagingViewModel
import com.dravono.apps.feature.community.model.EventGroupType
import app.community.items.EventItem
import app.dateformat.AdjustedDateFormatter
import app.dateformat.DatePattern
import api.graphql.parseOffsetDateTime
import io.reactivex.rxjava3.core.Observable
import logging.Logger
import app.pagination.CursorPaginatedListResponse
import util.ProtoDefaults
import util.nullIfBlank
import util.repeat

class EventListViewModel(
    private val dateFormatter: AdjustedDateFormatter,
    private val dateProvider: ProtoDefaults
) : BasePagingViewModel<EventListItem, EventListViewState>() {

    override val initialState = EventListViewState()

    /**
     * lateinit, so createNextPageSource and mergeItems throw if this is read before it is
     * assigned.
     */
    lateinit var type: EventGroupType

    /**
     * Null means no search; setSearchQuery stores blank input as null.
     */
    private var searchQuery: String? = null
    /**
     * This flag lasts across searches, so a query that narrows the list does not hide the search
     * field.
     */
    private var searchEnabled = false

    override fun createNextPageSource(): Observable<CursorPaginatedListResponse<EventListItem>> {
        // Throws if no current user id is available, before any request is built.
        val userId = eventsRepository.getCurrentUserId()!!
        val observable = when (type) {
            EventGroupType.ONGOING -> eventsRepository.getHappeningNowEvents(nextCursor, userId)
            EventGroupType.SUGGESTED -> eventsRepository.getSuggestedEvents(userId, nextCursor)
            EventGroupType.UPCOMING -> eventsRepository.getUpcomingEvents(nextCursor, userId)
            EventGroupType.PAST -> eventsRepository.getPastEvents(nextCursor, userId)
        }
        // The query is copied to a local so the map lambda filters with the query in force when
        // the request was made, and so it can be smart-cast from a nullable var.
        val query = searchQuery
        return observable.map { response ->
            // A search keeps the events whose title holds the query.
            response.mapNotNull {
                // The match is case-insensitive, so the query "art" keeps an event titled "Party".
                if (query != null && !it.title.contains(query, ignoreCase = true)) return@mapNotNull null
                EventItemWrapper(
                    EventItem(
                        id = it.id,
                        title = it.title,
                        imageUrl = it.bannerUrl,
                        beginDate = it.beginsAt.parseOffsetDateTime(),
                        endDate = it.endsAt.parseOffsetDateTime(),
                        eventType = EventType.fromCoreType(it.type)
                    )
                )
            }
        }
    }

    fun refreshEvents() {
        eventsRepository.refreshEvents(null)
    }

    override fun submitItems(items: List<EventListItem>) {
        // The flag is recomputed only while not searching. For example, 12 events enable search,
        // and a search that leaves 2 events keeps it enabled.
        if (searchQuery.isNullOrEmpty()) {
            val eventCount = items.count { it is EventItemWrapper }
            // Only event rows count, not headers or placeholders, and the count must exceed 10:
            // exactly 10 events leave search off.
            searchEnabled = eventCount > 10
        }
        postState(EventListViewState(items = items, isSearchEnabled = searchEnabled))
    }

    override fun onPageError(throwable: Throwable) {
        Logger.d(throwable, "Error fetching event list")
        val errorMessage = exceptionHandler.getErrorMessage(throwable)
        postState(
            EventListViewState(
                state.items.filter { it !is LoadingItem },
                isRefreshing = false,
                isSearchEnabled = searchEnabled,
                errorMessage = errorMessage
            )
        )
    }

    override fun onNextPageStart() {
        super.onNextPageStart()
        var items: List<EventListItem> = state.items
        // This avoids stacking a second set of placeholders when one is already trailing the list.
        if (items.lastOrNull() !is LoadingItem) {
            // A full reload shows three placeholders; appending a page shows one.
            val loadingItemsCount = if (isReloading()) 3 else 1
            items = items + LoadingItem.repeat(loadingItemsCount)
        }
        postState(
            EventListViewState(
                items,
                isRefreshing = isReloading(),
                isSearchEnabled = searchEnabled
            )
        )
    }

    override fun mergeItems(current: List<EventListItem>, newItems: List<EventListItem>): List<EventListItem> {
        val itemsWithHeaders = super.mergeItems(current, newItems)
        // Only event rows are kept, so headers and placeholders from earlier merges are discarded
        // and headers are rebuilt every time.
        val onlyEventItems = itemsWithHeaders.filterIsInstance<EventItemWrapper>()
        val groupByDate = onlyEventItems
            .groupBy { it.event.beginDate.year to it.event.beginDate.monthValue }
        val headers = groupByDate.keys
        // Flat result without headers, but still regrouped by month.
        if (headers.size == 1 || type != EventGroupType.SUGGESTED) return groupByDate.values.flatten()

        // Suggested events spread over several months get a month header before each month's group
        val eventsWithDateTitles = mutableListOf<EventListItem>()
        for ((_, items) in groupByDate) {
            val date = items.first().event.beginDate
            val today = dateProvider.defaultInstanceT()
            // A group from the same year as today gets the month alone, and a group from any other
            // year also gets the year.
            val pattern = when {
                date.year == today.year -> DatePattern.MONTH_ONLY
                else -> DatePattern.MONTH_YEAR
            }
            eventsWithDateTitles.add(Header(dateFormatter.formatWithFormat(date, pattern)))
            eventsWithDateTitles.addAll(items)
        }
        return eventsWithDateTitles
    }

    override fun onItemsInserted(position: Int, count: Int) = Unit

    fun setSearchQuery(query: String?) {
        // Only a changed value calls onEventJoined, so submitting the same query again does
        // nothing.
        val newQuery = query.nullIfBlank()
        if (newQuery != searchQuery) {
            searchQuery = newQuery
            onEventJoined()
        }
    }
}
