/*
 * Drives a paged, filterable people list for one event. Each page request sends the current query,
 * filters and sort to the repository. Each response is mapped into content, and its recommended
 * and online horizontal lists are kept as pinned items. Merged pages are then reordered, either
 * into type sections or behind the pinned items with a matchmaking header, unless a query or
 * filter is active. Loading placeholders, errors, visibility changes and connection-status updates
 * are all posted as PeopleListViewState values, and init must run before paging because viewId and
 * the event id are read for every request.
 */
package com.dravono.apps.feature.people.list.list

import android.content.Context
import com.dravono.apps.android.coreapi.type.Core_EventFilterInInput
import com.dravono.apps.android.coreapi.type.Core_EventPeopleListViewFilterInput
import com.dravono.apps.android.coreapi.type.Core_EventPeopleListViewModeEnum
import com.apollographql.apollo.api.Input
import com.dravono.apps.core.data.ContactRepository as UserRepository
import com.dravono.apps.core.data.db.room.model.event.MyVisitsConfig
import com.dravono.apps.core.data.toPagedResultBis
import com.dravono.apps.core.ui.base.filter.BaseFilterList
import com.dravono.apps.core.ui.base.filter.FilterCommunicator
import com.dravono.apps.core.ui.model.ConnectionState
import com.dravono.apps.feature.people.PeopleConstants
import com.dravono.apps.feature.people.list.PeopleListContent
import com.dravono.apps.feature.people.list.PeopleListMapper
import com.dravono.apps.tracking.EventTracker
import app.contact.db.ContactStatus
import app.contacts2.Person
import app.contacts2.SimpleEventPerson
import app.pagination.CursorPaginatedListResponse
import app.people.Header as HeaderItem
import app.people.PeopleHorizontalList
import app.people.PeopleItem
import app.people.StaticItem
import app.people.sort.PeopleSortType
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.subscribeBy
import timber.log.Timber
import util.nullIfEmptyCollection
import util.repeat

class PeopleListViewModel(
    val context: Context,
    private val analytics: EventTracker,
    private val peopleListGenerator: PeopleListMapper,
    private val userRepository: UserRepository
) : BaseFilterList<PeopleItem, PeopleListViewState, Core_EventPeopleListViewFilterInput>() {

    override val initialState get() = PeopleListViewState()

    /**
     * Resolved once at construction and used as the header text in buildListWithHeader.
     */
    private val matchmakingHeader = context.getString(PeopleConstants.secondMatchmakingHeader)

    /**
     * Set only by init; reading it before init throws, which the page request and the analytics
     * calls would do.
     */
    lateinit var viewId: String
        private set
    /**
     * Updated from the view mode of every page response; true only when the server reports GRID.
     */
    var isGridMode: Boolean = false
        private set
    private var myVisitsConfig: MyVisitsConfig? = null
    /**
     * Pinned horizontal lists from the last response, placed top first by collectPinnedItems;
     * onReset clears only the bottom one.
     */
    private var topHeaderItem: PeopleHorizontalList? = null
    private var bottomHeaderItem: PeopleHorizontalList? = null
    var sortType: PeopleSortType = PeopleSortType.DEFAULT
    /**
     * Filter values already sent to analytics, so persistFilters logs each distinct value once for
     * the life of this view model.
     */
    private val selectedFilterValues = mutableListOf<String>()

    /**
     * Last mapped page content; its sortingType and visibleAsAttendee feed the flags in every
     * posted state and the grouping choice.
     */
    var peopleListState = PeopleListContent(emptyList(), null, null, null, null, false, sortType, null, 0)

    override fun createNextPageSource(): Observable<CursorPaginatedListResponse<PeopleItem>> {
        // Stays true until the communicator holds a filter set, which first happens in doOnNext
        // below after a response that carries filters.
        val emptyFilters = !filterCommunicator.eventFilters.hasValue()
        val currentFilters = filters
        // Only the first filter input is checked; a missing or empty mustEventFiltersIn list
        // counts as no filters.
        val hasFilters = currentFilters.firstOrNull()?.mustEventFiltersIn?.value?.isNotEmpty() == true
        // Without search query and applied filters, a single filter input is rebuilt from the current one
        val filters = if (query == null && !hasFilters) {
            // The rebuilt input keeps the first input's filter list, possibly null, and sets its
            // second field explicitly to false.
            listOf(
                Core_EventPeopleListViewFilterInput(
                    Input.optional(
                        currentFilters.firstOrNull()?.mustEventFiltersIn?.value
                    ),
                    Input.optional(false)
                )
            )
        } else {
            currentFilters
        }
        // True only while a search query is set.
        val keepSorting = query != null
        val sortInput = PeopleSortType.toSortInput(sortType)
        // The !! throws if no event id was set; canLoadNext below returns false in that case.
        return eventsRepository.getPeopleList(eventIdOrNull!!, viewId, nextCursor, query, filters, emptyFilters, keepSorting, sortInput)
            .doOnSubscribe { filterCommunicator.loading.accept(true) }
            .doFinally { filterCommunicator.loading.accept(false) }
            .map { response ->
                isGridMode = response.view.viewMode == Core_EventPeopleListViewModeEnum.GRID
                peopleListGenerator.toContent(response)
            }
            .doOnNext { content ->
                content.filters?.let {
                    // Forward the returned filters to the filter communicator
                    filterCommunicator.eventFilters.accept(it)
                }
                // Stored before the next map so that the header fields read there come from this
                // same response.
                peopleListState = content
            }
            .map { content ->
                topHeaderItem = peopleListState.recommendedPeople
                bottomHeaderItem = peopleListState.onlinePeople
                // pageInfo is required; content without it throws inside the stream instead of
                // producing a page.
                content.pageInfo!!.toPagedResultBis(content.people, content.totalCount)
            }
    }

    override fun onNextPageStart() {
        super.onNextPageStart()
        val items = state.items
        // we add shimmers ONLY if needed
        val shouldAddShimmers = items.lastOrNull() !is StaticItem
        //Shimmer size : 1 item or multiple if refresh
        val shimmersToAdd = if (shouldAddShimmers) {
            StaticItem.repeat(if (isReloading()) 7 else 1)
        } else emptyList()
        // A fresh state is built, so message falls back to its null default.
        postState(
            PeopleListViewState(
                items = items + shimmersToAdd,
                isRefreshing = isReloading(),
                isMatchmakingEnabled = peopleListState.sortingType == PeopleSortType.DEFAULT,
                isVisible = peopleListState.visibleAsAttendee,
                errorMessage = null
            )
        )
    }

    /**
     * Must be called before the first page load; the communicator receives the loading flags and
     * the filters returned by the server.
     */
    fun init(eventId: String, viewId: String, communicator: FilterCommunicator) {
        setEventId(eventId)
        this.viewId = viewId
        filterCommunicator = communicator
    }

    fun getMyVisitsConfig(): MyVisitsConfig? = myVisitsConfig

    /**
     * state.copy keeps any earlier errorMessage; only the confirmation message is cleared.
     */
    override fun submitItems(items: List<PeopleItem>) {
        postState(
            state.copy(
                items = items, isRefreshing = false,
                isMatchmakingEnabled = peopleListState.sortingType == PeopleSortType.DEFAULT,
                isVisible = peopleListState.visibleAsAttendee,
                message = null
            )
        )
    }

    override fun onPageError(throwable: Throwable) {
        Timber.e(throwable, "Error fetching attendees next page")
        val errorMessage = exceptionHandler.getErrorMessage(throwable)
        // Removes the placeholders added by onNextPageStart, so that only real items remain after
        // a failure.
        val newItems = state.items.filterNot { it is StaticItem }

        postState(
            PeopleListViewState(
                items = newItems,
                isRefreshing = false,
                isMatchmakingEnabled = peopleListState.sortingType == PeopleSortType.DEFAULT,
                errorMessage = errorMessage,
                isVisible = peopleListState.visibleAsAttendee,
            )
        )
    }

    /**
     * Rebuilds the full list from the people of the first horizontal list in current, then every
     * Person in current, then the new page. It deduplicates by id, keeping first occurrences, and
     * regroups the result. Example: current [H(a,b), a, c] plus new [c, d] gives a,b,a,c,c,d, then
     * a,b,c,d.
     */
    override fun mergeItems(current: List<PeopleItem>, list: List<PeopleItem>): List<PeopleItem> {
        val scbs = current.filterIsInstance<PeopleHorizontalList>().firstOrNull()
        val currentSCBs = scbs?.people?.toMutableList() ?: mutableListOf()
        val newSCBs = current.filterIsInstance<Person>()
        currentSCBs.addAll(newSCBs)
        val newList = currentSCBs + list
        val filteredList = newList.distinctBy { it.id }.toMutableList()
        return applyGrouping(filteredList)
    }

    override fun onItemsInserted(position: Int, count: Int) {

    }

    /**
     * Keeps the current items and visibility, shows the error and clears any confirmation message.
     */
    private fun onMyVisibilityUpdateError(throwable: Throwable) {
        Timber.e(throwable, "Error updating visibility!")
        val errorMessage = exceptionHandler.getErrorMessage(throwable)
        postState(
            state.copy(
                errorMessage = errorMessage,
                message = null
            )
        )
    }

    /**
     * Posts the new visibility flag with the matching visible or hidden text; errorMessage is left
     * as it was.
     */
    private fun onMyVisibilityUpdateSuccess(visible: Boolean) {
        Timber.d("Success updating visibility to $visible!")
        val messageRes = if (visible) {
            PeopleConstants.visibleMessage
        } else {
            PeopleConstants.hiddenMessage
        }
        val message = context.getString(messageRes)
        postState(
            state.copy(
                isVisible = visible,
                message = message
            )
        )
    }

    /**
     * Replaces every Person matching the id with a copy carrying the mapped connection state;
     * other items and positions stay unchanged.
     */
    private fun onPersonStatusChanged(data: Pair<String, ContactStatus>) {
        val peopleId = data.first
        val status = ConnectionState.fromState(data.second)
        val modifiedList = state.items.map {
            if (it is Person && it.matchesId(peopleId)) {
                it.withStatus(status)
            } else {
                it
            }
        }
        postState(state.copy(items = modifiedList, message = null))
    }

    /**
     * Output order is top list, bottom list, an optional matchmaking header, then the remaining
     * items. Example: with only a top list and DEFAULT sort, [a, b] where a is in the top list
     * becomes [top, header, b].
     */
    private fun buildListWithHeader(currentList: MutableList<PeopleItem>): MutableList<PeopleItem> {
        val pinnedItems = collectPinnedItems()
        val listToReturn = pinnedItems.toMutableList()

        var mutableCurrentList = currentList
        val topList = topHeaderItem
        // We add the header only if there is already SCBs items in the list
        var shouldAddMatchmakingHeader = false
        if (pinnedItems.isNotEmpty()) {
            topList?.people?.forEach { item ->
                mutableCurrentList = mutableCurrentList.filter { it != item }.toMutableList()
            }
        }
        // The header is allowed unless either the local sortType or the response's sortingType is
        // LAST_NAME or CREATED_AT.
        if (sortType != PeopleSortType.LAST_NAME && sortType != PeopleSortType.CREATED_AT && peopleListState.sortingType !=
            PeopleSortType.LAST_NAME && peopleListState.sortingType != PeopleSortType.CREATED_AT) {
            shouldAddMatchmakingHeader = true
        }

        // Requires both pinned and remaining items, so the header never appears without something
        // on each side of it.
        if (shouldAddMatchmakingHeader && listToReturn.isNotEmpty() && mutableCurrentList.isNotEmpty()) {
            listToReturn.add(HeaderItem(matchmakingHeader))
        }
        listToReturn.addAll(mutableCurrentList)
        return listToReturn
    }

    /**
     * Builds pinned items followed by one header per type and its members; untyped items fall
     * under the common-others header.
     */
    private fun groupByType(currentList: MutableList<PeopleItem>): MutableList<PeopleItem> {
        var mutableCurrentList = currentList
        // we first build a list of SCBs item to ensure we always place them on top
        val pinnedItems = collectPinnedItems()
        val listToReturn = pinnedItems.toMutableList()
        val topList = topHeaderItem

        if (topList != null) {
            topList.people?.forEach { item ->
                mutableCurrentList = mutableCurrentList.filter { it != item }.toMutableList()
            }
        }
        // Regroup persons by types if and only if they are SimpleEventPerson items
        val groupedPersons = mutableCurrentList.groupBy { (it as? SimpleEventPerson)?.type }
        // Example: all items untyped with no pinned lists returns them unchanged; with pinned
        // lists present, the same items get one Others header after the pinned lists.
        if (groupedPersons.size == 1 && groupedPersons.containsKey(null) && pinnedItems.isEmpty()) {
            // There is no type available so simply return the current list
            return mutableCurrentList.toMutableList()
        }
        groupedPersons.forEach { (type, persons) ->
            val header = type ?: context.getString(PeopleConstants.commonOthers)
            listToReturn.add(HeaderItem(header))
            listToReturn.addAll(persons)
        }
        return listToReturn
    }

    /**
     * Search and filter results pass through unchanged; otherwise TYPE sorting from the last
     * response selects type sections, and every other sort selects the pinned-header layout.
     */
    private fun applyGrouping(currentList: MutableList<PeopleItem>): MutableList<PeopleItem> {
        var returnedList = currentList
        // When we have any keywords used search / filter modes grouping does no longer apply
        val contentFilter = filters.firstOrNull()?.mustEventFiltersIn?.value
        val isFilterApplied = contentFilter?.isNotEmpty() == true
        if (query != null || isFilterApplied) {
            return returnedList.toMutableList()
        }
        when (peopleListState.sortingType) {
            PeopleSortType.TYPE -> {
                returnedList = groupByType(returnedList)
            }
            // Add other grouping checks here
            else -> {
                returnedList = buildListWithHeader(returnedList)
            }
        }
        return returnedList
    }

    /**
     * Clears the bottom pinned list and rebuilds myVisitsConfig from the cached event's tabs; it
     * stays null with no cached event or no tabs, and topHeaderItem is kept.
     */
    override fun onReset() {
        super.onReset()
        val eventId = eventIdOrNull ?: return
        bottomHeaderItem = null
        val event = eventsRepository.getCachedEvent(eventId)
        myVisitsConfig = event?.tabs
            ?.nullIfEmptyCollection()
            ?.let { MyVisitsConfig(it) }
    }

    fun updateMyVisibility(eventId: String, isVisible: Boolean) {
        // Runs on the io scheduler, and its outcome is posted through the two visibility handlers;
        // the subscription is handed to track.
        val disposable = eventsRepository.setEventSubscription(eventId, isVisible)
            .subscribeOn(schedulerProvider.ioScheduler)
            .subscribeBy(::onMyVisibilityUpdateError, ::onMyVisibilityUpdateSuccess)
        track(disposable)
    }

    /**
     * Stores nothing about the filters themselves; it only logs each filter value not already seen
     * by this view model.
     */
    override fun persistFilters(eventId: String, filters: Core_EventPeopleListViewFilterInput) {
        filters.mustEventFiltersIn.value?.forEach { filterInput ->
            filterInput.values.forEach { value ->
                if (value !in selectedFilterValues) {
                    selectedFilterValues.add(value)
                    analytics.logPeopleViewFilter(eventId, viewId, value)
                }
            }
        }
    }

    override fun onSearchSubmitted(eventId: String, query: String) {
        analytics.logPeopleViewQuery(eventId, viewId, query)
    }

    override fun setupStateThrottle() {
        super.setupStateThrottle()
        // Starts from an empty state before connection updates begin arriving.
        postState(PeopleListViewState())
        // Each connection-request update patches the matching people in the current items through
        // onPersonStatusChanged.
        val disposable = userRepository.observeConnectionRequests().subscribeBy(onNext = ::onPersonStatusChanged)
        track(disposable)
    }

    /**
     * Wraps the chosen filters as the mustEventFiltersIn list of a single input, leaving its other
     * field at its default.
     */
    override fun buildFilter(filters: List<Core_EventFilterInInput>): Core_EventPeopleListViewFilterInput {
        return Core_EventPeopleListViewFilterInput(Input.optional(filters))

    }

    override fun canLoadNext(): Boolean {
        return super.canLoadNext() && eventIdOrNull != null
    }

    /**
     * Top list first, then bottom; either may be absent, so the result holds zero to two items.
     */
    private fun collectPinnedItems(): List<PeopleItem> {
        val scbItems = mutableListOf<PeopleItem>()
        topHeaderItem?.let { scbItems.add(it) }
        bottomHeaderItem?.let { scbItems.add(it) }
        return scbItems
    }
}
