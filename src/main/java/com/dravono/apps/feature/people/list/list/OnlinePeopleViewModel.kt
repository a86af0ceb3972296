/*
 * Pages through the people currently online for a view, asking eventsRepository for 80 people at a
 * time from nextCursor and turning each response into PeopleItem rows plus paging info. While a
 * page loads it appends StaticItem placeholders to the shown list, and both the success and error
 * paths filter those placeholders out again before posting state. viewId must be set before the
 * first page is requested, because createNextPageSource reads it.
 */
package com.dravono.apps.feature.people.list.list

import com.dravono.apps.android.coreapi.OnlinePeopleQuery
import com.dravono.apps.core.data.toPagedResultBis
import com.dravono.apps.core.ui.base.list.BasePagingViewModel
import com.dravono.apps.core.ui.base.list.SimplePagingState
import io.reactivex.rxjava3.core.Observable
import logging.Logger
import util.repeat
import app.datetime.toEventPersonItem
import app.pagination.CursorPaginatedListResponse
import app.people.PeopleItem
import app.people.StaticItem

class OnlinePeopleViewModel : BasePagingViewModel<PeopleItem, SimplePagingState<PeopleItem>>() {

    // ====================
    //  View id
    // ====================

    lateinit var viewId: String

    /**
     * initialState is a computed getter rather than a stored field, so reading it here during
     * construction works, and each read builds a fresh empty state.
     */
    init {
        postState(initialState)
    }

    // ====================
    //  State and page stuff
    // ====================

    override val initialState: SimplePagingState<PeopleItem>
        get() = SimplePagingState(emptyList())

    /**
     * Maps each node's basic person fragment to a PeopleItem, then hands that list and the total
     * count to the page info fragment to build the paged result.
     */
    private fun mapDataToPage(data: OnlinePeopleQuery.Data): CursorPaginatedListResponse<PeopleItem> {
        val people = data.core_eventPeopleListView.onlinePeople
        val totalCount = people.totalCount
        val paginatedList = people.nodes.map { it.fragments.basicEventPersonInfo.toEventPersonItem() }

        return people.pageInfo.fragments.pageInfoBis.toPagedResultBis(paginatedList, totalCount)
    }

    // ====================
    //  Paging
    // ====================

    override fun createNextPageSource(): Observable<CursorPaginatedListResponse<PeopleItem>> {
        return eventsRepository
            .getOnlinePeople(viewId, nextCursor, 80)
            .map(this::mapDataToPage)
    }

    override fun onNextPageStart() {
        super.onNextPageStart()

        // Append loading placeholders unless the list already ends with them
        var list = state.items
        if (list.lastOrNull() !is StaticItem) {
            // On a reload, seven placeholders fill an otherwise empty screen; otherwise a single
            // loader trails the existing rows, so 20 people become 21 items.
            val addLoaders = if (isReloading()) 7 else 1
            val loaders = StaticItem.repeat(addLoaders)

            list = list.plus(loaders)
        }

        postState(
            SimplePagingState(
                list,
                isReloading()
            )
        )
    }

    /**
     * Any StaticItem placeholders among the given items are dropped, so only people are shown and
     * the loading flag is cleared.
     */
    override fun submitItems(items: List<PeopleItem>) {
        val finalList = items
            .filter { it !is StaticItem }

        postState(SimplePagingState(finalList, false))
    }

    override fun onPageError(throwable: Throwable) {
        Logger.logError(throwable, "Error fetching online people next page")

        val errorMessage = exceptionHandler.getErrorMessage(throwable)

        // Keeps the people already loaded and removes only the placeholders, so a failed page does
        // not erase earlier results.
        val finalList = state.items
            .filter { it !is StaticItem }

        postState(SimplePagingState(finalList, false, errorMessage))
    }

    override fun onItemsInserted(start: Int, count: Int) {

    }

}
