/*
 * Presenter for a cursor-paged, filterable exhibitor list. createNextPageSource asks
 * eventsRepository for a page and raises the filter communicator's loading flag while the request
 * runs. Before the nodes become Exhibitor items, it reads the view mode and server filters from
 * the response. mergeItems then joins the exhibitors already shown with the new page, either
 * sorted by name or grouped under headers, and the result is posted as a SimplePagingState.
 * Placeholder rows are appended while a page loads and removed on error. Bookmark toggles and the
 * repository's bookmark stream both swap a matching exhibitor in place. initialize must run before
 * loading, because it sets viewId and filterCommunicator.
 */
package com.dravono.apps.feature.bravano.list

import android.content.Context
import logging.Logger
import com.apollographql.apollo.api.Input
import com.dravono.apps.android.coreapi.BravanoListQuery
import com.dravono.apps.android.coreapi.fragment.EventFilter
import com.dravono.apps.android.coreapi.type.Core_EventExhibitorListViewFilterInput
import com.dravono.apps.android.coreapi.type.Core_EventExhibitorListViewModeEnum
import com.dravono.apps.android.coreapi.type.Core_EventExhibitorListViewSort
import com.dravono.apps.android.coreapi.type.Core_EventFilterInInput
import com.dravono.apps.core.data.toPagedResultBis
import com.dravono.apps.core.ui.base.filter.BaseFilterList
import com.dravono.apps.core.ui.base.filter.FilterCommunicator
import com.dravono.apps.core.ui.base.list.SimplePagingState
import com.dravono.apps.feature.bravano.R
import com.dravono.apps.tracking.EventTracker
import app.pagination.CursorPaginatedListResponse
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.subscribeBy
import util.repeat
import util.nullIfEmpty
import exhibitor.Exhibitor
import exhibitor.ExhibitorItem
import exhibitor.Header as HeaderItem
import exhibitor.PlaceholderItem as LoadingItem
import bravano.ExhibitorBookmarkToggle

class BravanoListPresenter(
    private val context: Context,
    private val analytics: EventTracker,
    private val bookmarkExhibitorUseCase: ExhibitorBookmarkToggle
) : BaseFilterList<ExhibitorItem, SimplePagingState<ExhibitorItem>, Core_EventExhibitorListViewFilterInput>() {
    private var dedupEnabled = false
    /**
     * lateinit, so any read before initialize (page loads, query or filter logging) throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewId: String
    /**
     * Overwritten by every loaded page's view mode in onListDataLoaded and read through
     * isGridView.
     */
    private var gridView = false


    /**
     * Set from the latest mapped page's sort type and decides which branch mergeItems takes.
     */
    private var sortByName = true

    override fun onItemsInserted(startItemIndex: Int, count: Int) {
    }

    override fun mergeItems(
        current: List<ExhibitorItem>,
        new: List<ExhibitorItem>
    ): List<ExhibitorItem> {
        val itemsMerged = mutableListOf<ExhibitorItem>()

        // The filter drops headers and placeholders from the current list, then the new page is
        // appended and everything is re-sorted by name. Every new item must be an Exhibitor for
        // the cast; mapToExhibitorPage only builds Exhibitors. This branch does not deduplicate.
        if (sortByName) {
            itemsMerged.addAll(
                (current.asSequence().filter { it is Exhibitor }
                        + new).sortedBy { (it as Exhibitor).name })
        } else {
            // Deduplicates by each item's distinctBy key, keeping the first occurrence. It then
            // groups by the exhibitor's group key passed through nullIfEmpty, and groups keep the
            // order in which their keys first appear.
            val uniqueExhibitorSetMap =
                (current.asSequence().filter { it is Exhibitor }
                        + new)
                    .distinctBy { it.distinctBy }
                    .groupBy { (it as Exhibitor).groupBy.nullIfEmpty() }

            // Example: keys "A" and null give header "A" with its exhibitors, then the
            // common_others header with the rest. When only the null group exists, no header is
            // added.
            val displaySeveralGroups = uniqueExhibitorSetMap.count() > 1

            uniqueExhibitorSetMap.forEach { (groupKey, bravano) ->
                if (groupKey != null) {
                    itemsMerged.add(HeaderItem(groupKey))
                } else if (displaySeveralGroups) {
                    itemsMerged.add(
                        HeaderItem(
                            context.getString(
                                R.string.common_others
                            )
                        )
                    )
                }
                itemsMerged.addAll(bravano)
            }
        }

        return itemsMerged
    }

    override val initialState: SimplePagingState<ExhibitorItem>
        get() = exhibitorList

    private val exhibitorList = SimplePagingState<ExhibitorItem>(emptyList())

    fun initialize(
        eventId: String,
        viewId: String,
        communicator: FilterCommunicator
    ) {
        setEventId(eventId)
        this.viewId = viewId
        this.filterCommunicator = communicator
    }

    fun isGridView(): Boolean {
        return gridView
    }

    override fun buildFilter(filters: List<Core_EventFilterInInput>): Core_EventExhibitorListViewFilterInput {
        return Core_EventExhibitorListViewFilterInput(
            mustEventFiltersIn = Input.optional(filters)
        )
    }

    override fun createNextPageSource(): Observable<CursorPaginatedListResponse<ExhibitorItem>> {
        // Filters are requested only while eventFilters holds no value. After onListDataLoaded
        // publishes them, later pages skip them.
        val shouldLoadFilters = !filterCommunicator.eventFilters.hasValue()
        return eventsRepository
            .getBravanoList(
                eventId,
                viewId,
                query,
                nextCursor,
                filters,
                shouldLoadFilters
            )
            .doOnSubscribe { showLoading() }
            .doFinally { hideLoading() }
            .doOnNext { onListDataLoaded(it) }
            .map { mapToExhibitorPage(it) }
    }

    override fun onNextPageStart() {
        super.onNextPageStart()
        var newItems = state.items
        // Skipped when a placeholder is already last, so repeated starts don't stack rows. A
        // reload appends 7 placeholders and a next page appends 1.
        if (newItems.lastOrNull() !is LoadingItem) {
            newItems = newItems + LoadingItem.repeat(if (isReloading()) 7 else 1)
        }
        postState(SimplePagingState(newItems, isReloading()))
    }

    override fun submitItems(items: List<ExhibitorItem>) {
        postState(SimplePagingState(items))
    }

    override fun isDedupEnabled() = dedupEnabled

    override fun persistFilters(
        eventId: String,
        filters: Core_EventExhibitorListViewFilterInput
    ) {
        // Each filter value is logged at most once per presenter; values already in
        // trackedExhibitorIds are skipped.
        filters.mustEventFiltersIn.value?.forEach {
            it.values.forEach { filter ->
                if (!trackedExhibitorIds.contains(filter)) {
                    trackedExhibitorIds += filter
                    analytics.logBravanoViewFilter(eventId, viewId, filter)
                }
            }
        }

    }

    override fun onPageError(throwable: Throwable) {
        Logger.error(throwable, "Error fetching bravano next page")
        val errorMessage = exceptionHandler.getErrorMessage(throwable)
        // Placeholders are removed so only the loaded rows stay visible with the error message,
        // and the loading flag is set to false.
        val currentItems = state.items.filter { it !is LoadingItem }
        postState(SimplePagingState(currentItems, false, errorMessage))
    }

    override fun canLoadNext(): Boolean {
        // eventIdOrNull stays null until initialize sets the event, which blocks paging before
        // that.
        return super.canLoadNext() && eventIdOrNull != null
    }

    fun bookmarkExhibitor(exhibitor: Exhibitor) {
        // The toggle runs on the io scheduler and its result is handled on the main thread, where
        // state is read and posted.
        bookmarkExhibitorUseCase.toggle(exhibitor)
            .subscribeOn(schedulerProvider.ioScheduler)
            .observeOn(schedulerProvider.main())
            .subscribeBy(
                onError = ::onExhibitorBookmarkError,
                onNext = ::updateExhibitor).track()
    }

    private fun onExhibitorBookmarkError(error: Throwable) {
        Logger.error(error, "Error bookmarking exhibitor")
        val errorMessage = exceptionHandler.getErrorMessage(error)
        // copy keeps the current items and adds only the error message.
        val newState = state.copy(errorMessage = errorMessage)
        postState(newState, error)
    }


    private fun updateExhibitor(updatedItem: Exhibitor) {
        // Every Exhibitor with the same id is replaced; headers, placeholders and other exhibitors
        // are kept as they are.
        val newItems = state.items.map { item ->
            if (item is Exhibitor && item.id == updatedItem.id) {
                updatedItem
            } else {
                item
            }
        }
        postState(state.copy(items = newItems))
    }

    private fun showLoading() {
        filterCommunicator.loading.accept(true)
    }

    private fun hideLoading() {
        filterCommunicator.loading.accept(false)
    }

    private fun onListDataLoaded(data: BravanoListQuery.Data) {

        // Identity comparison on an enum constant gives the same result as equality.
        gridView = data.list.viewMode === Core_EventExhibitorListViewModeEnum.GRID

        // Handle event filters
        data.list.filters
            ?.map { it.fragments.eventFilter }
            ?.let { filters ->
                publishFilters(filters)
            }

        val eventTitle = data.eventConfig.title
    }

    private fun mapToExhibitorPage(data: BravanoListQuery.Data): CursorPaginatedListResponse<ExhibitorItem> {
        // Each node becomes an Exhibitor; sortByName is updated after the page object is built.
        return data.list.bravano.run {
            toPagedResultBis<ExhibitorItem>(
                pageInfo = pageInfo.fragments.pageInfoBis,
                nodes = nodes.map { Exhibitor.fromBasicInfo(it.fragments.basicExhibitorInfo) },
                totalCount = totalCount
            )
        }.also {
            sortByName = data.list.exhibitorListSort == Core_EventExhibitorListViewSort.NAME
            Logger.debug("SORT TYPE IN NEXT PAGE OBSERVABLE ${data.list.exhibitorListSort}")
        }
    }

    private fun publishFilters(newFilters: List<EventFilter>) {
        filterCommunicator.eventFilters.accept(newFilters)
    }

    override fun setupStateThrottle() {
        super.setupStateThrottle()
        // Starts from an empty list as soon as the throttle is set up.
        postState(SimplePagingState(emptyList()))

        // Bookmark changes from elsewhere update the list only when an exhibitor with that id is
        // shown. The first match is copied with the new flag, and updateExhibitor then applies it
        // to every item with that id.
        eventsRepository.exhibitorBookmarks
            .observeOn(schedulerProvider.main())
            .subscribeBy(onNext = { exhibitorBookmarked ->
                (state.items.firstOrNull {
                    it is Exhibitor && it.id == exhibitorBookmarked.exhibitorId
                } as? Exhibitor)?.let { exhibitor ->
                    updateExhibitor(
                        exhibitor.copy(
                            isBookmarked = exhibitorBookmarked.isBookmarked
                        )
                    )
                }
            }).track()
    }

    override fun onSearchSubmitted(eventId: String, query: String) {
        analytics.logBravanoViewQuery(eventId, this.viewId, query)
    }

    /**
     * Filter values already logged by persistFilters; the list only grows, and contains scans it
     * linearly.
     */
    private val trackedExhibitorIds: MutableList<String> = mutableListOf()

}
