/*
 * Fetches an exhibitor's members page by page and turns each person into a list item. initialize
 * must be called before the first page is requested, because exhibitorId is lateinit and is read
 * by every page request.
 */
package app.exhibitor

import app.datetime.toEventPersonItem
import app.pagination.CursorPaginatedListResponse
import app.people.PeopleItem
import com.dravono.apps.core.ui.base.list.SimplePagingViewModel
import io.reactivex.rxjava3.core.Observable
import logging.Logger

/**
 * Pages the members of an exhibitor (ExhibitorMembersFragment).
 */
class ExhibitorMembersViewModel : SimplePagingViewModel<PeopleItem>() {

    private lateinit var exhibitorId: String

    fun initialize(exhibitorId: String, eventId: String) {
        this.exhibitorId = exhibitorId
        setEventId(eventId)
    }

    /**
     * Each request reads exhibitorId, eventId and nextCursor as they are at that moment, and maps
     * every person in the page.
     */
    override fun createNextPageSource(): Observable<CursorPaginatedListResponse<PeopleItem>> =
        eventsRepository.getExhibitorMembers(exhibitorId, eventId, nextCursor)
            .map { page -> page.map { it.toEventPersonItem() } }

    override fun onItemsInserted(startIndex: Int, count: Int) = Unit

    /**
     * The error is logged, then posted along with a state whose errorMessage comes from the
     * exception handler.
     */
    override fun onPageError(error: Throwable) {
        Logger.d(error, "Error fetching the exhibitor's members")
        postState(state.copy(errorMessage = exceptionHandler.getErrorMessage(error)), error)
    }
}
