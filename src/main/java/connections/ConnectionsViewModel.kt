/*
 * Loads an event's connections one cursor page at a time from the contact repository and turns
 * each page into list items. While a page loads, StaticItem placeholder rows sit at the end of the
 * list: onNextPageStart adds them, mergeItems removes them when real items arrive, and onPageError
 * removes them and posts an error message. initialize must run before paging starts, because each
 * page request uses the stored eventId.
 */
package connections

import util.repeat
import app.datetime.toEventPersonItem
import app.pagination.CursorPaginatedListResponse
import app.people.PeopleItem
import app.people.StaticItem
import com.dravono.apps.android.coreapi.fragment.BasicEventPersonInfo
import com.dravono.apps.core.data.ContactRepository
import com.dravono.apps.core.ui.base.list.SimplePagingState
import com.dravono.apps.core.ui.base.list.SimplePagingViewModel
import io.reactivex.rxjava3.core.Observable
import timber.log.Timber

class ConnectionsViewModel(
    private val userRepository: ContactRepository,
) : SimplePagingViewModel<PeopleItem>() {

    fun initialize(eventId: String) {
        setEventId(eventId)
    }

    override fun mergeItems(current: List<PeopleItem>, new: List<PeopleItem>): List<PeopleItem> {
        // Removes every StaticItem from the merged result, both the placeholders left from
        // onNextPageStart and any in the new page.
        return super.mergeItems(current, new).filterNot { it is StaticItem }
    }

    override fun createNextPageSource(): Observable<CursorPaginatedListResponse<PeopleItem>> {
        // Requests the page after the stored nextCursor for the current event, then maps each
        // emitted response to people items.
        return userRepository.observeEventConnections(
            eventId,
            nextCursor
        ).map {
            mapPersons(it)
        }
    }

    override fun onItemsInserted(index: Int, count: Int) {}

    /**
     * Converts each element with toEventPersonItem.
     */
    private fun mapPersons(response: CursorPaginatedListResponse<BasicEventPersonInfo>): CursorPaginatedListResponse<PeopleItem> = response.map { item -> item.toEventPersonItem() }

    override fun onNextPageStart() {
        super.onNextPageStart()
        var nextNextItems = state.items

        // Append placeholder rows while the page loads, unless they are already there
        if (nextNextItems.lastOrNull() !is StaticItem) {
            // A reload shows 5 placeholder rows (for example 0 items becomes 5 placeholders), and
            // a next-page load adds 1 below the existing items.
            val fakeCount = if (isReloading()) 5 else 1
            nextNextItems = nextNextItems + StaticItem.repeat(fakeCount)
        }

        // The reloading flag becomes the state's refreshing flag.
        postState(SimplePagingState(nextNextItems, isReloading()))
    }

    override fun onPageError(throwable: Throwable) {
        Timber.e(throwable, "Error fetching my connections!")
        val exceptionType = exceptionHandler.getErrorMessage(throwable)
        // Drops the placeholders so only real items stay visible next to the error, and refreshing
        // is switched off.
        val nextItems = state.items.filterNot { it is StaticItem }

        postState(SimplePagingState(nextItems, isRefreshing = false, errorMessage = exceptionType))
    }
}
