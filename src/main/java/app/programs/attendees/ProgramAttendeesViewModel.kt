/*
 * Drives a cursor-paged list of a program's attendees on top of BasePagingViewModel. initialize
 * must run first to fix the program and event ids. createNextPageSource then fetches one page per
 * cursor and maps each BasicEventPersonInfo to a PeopleItem. While a page loads, StaticItem rows
 * are appended; mergeItems keeps only SimpleUser rows of the current list, and onPageError strips
 * StaticItem rows.
 */
package app.programs.attendees

import app.contacts2.SimpleUser
import util.repeat
import app.datetime.toEventPersonItem
import logging.Logger
import app.pagination.CursorPaginatedListResponse
import app.people.PeopleItem
import app.people.StaticItem
import com.apollographql.apollo.api.Input
import com.dravono.apps.android.coreapi.fragment.BasicEventPersonInfo
import com.dravono.apps.android.coreapi.type.Core_CursorPaginationInput
import com.dravono.apps.core.ui.base.list.BasePagingViewModel
import com.dravono.apps.core.ui.base.list.SimplePagingState
import io.reactivex.rxjava3.core.Observable

class ProgramAttendeesViewModel : BasePagingViewModel<PeopleItem, SimplePagingState<PeopleItem>>() {

    private lateinit var programId: String
    private val listState = SimplePagingState<PeopleItem>(emptyList())


    private fun mapPersons(persons: CursorPaginatedListResponse<BasicEventPersonInfo>)
            : CursorPaginatedListResponse<PeopleItem> {
        return persons.map {
            it.toEventPersonItem()
        }
    }

    /**
     * programId is lateinit, so calling this before initialize throws
     * UninitializedPropertyAccessException.
     */
    override fun createNextPageSource()
            : Observable<CursorPaginatedListResponse<PeopleItem>> {
        return eventsRepository
            .getProgramAttendees(
                eventId,
                programId,
                Core_CursorPaginationInput(Input.optional(nextCursor))
            )
            .map {
                mapPersons(it)
            }
    }

    override fun onNextPageStart() {
        super.onNextPageStart()

        //append new loading items at the end of list, unless they are already there
        var allItems: List<PeopleItem> = state.items
        // Checking the last row stops a repeated page start from stacking another batch. A reload
        // adds 7 rows and a normal page adds 1, so 20 attendees become 21 rows.
        if (allItems.lastOrNull() !is StaticItem) {
            allItems = allItems + StaticItem.repeat(if (isReloading()) 7 else 1)
        }

        postState(SimplePagingState(allItems, isReloading()))
    }

    override fun submitItems(items: List<PeopleItem>) {
        postState(SimplePagingState(items))
    }

    override fun onPageError(throwable: Throwable) {
        Logger.d(throwable, "Error fetching attendees next page")

        val errorMessage = exceptionHandler.getErrorMessage(throwable)

        // filter static items
        val currentItems = state
            .items.filter { it !is StaticItem }


        postState(SimplePagingState(isRefreshing = false, items = currentItems,
            errorMessage = errorMessage))
    }

    override val initialState: SimplePagingState<PeopleItem>
        get() = listState

    fun initialize(programId: String, eventId: String) {
        // Later calls are ignored even with other ids, so the first program and event stay in use.
        if (this::programId.isInitialized) {
            return
        }
        this.programId = programId
        setEventId(eventId)
    }

    override fun mergeItems(current: List<PeopleItem>, new: List<PeopleItem>)
            : List<PeopleItem> {
        // distinctBy keeps the first row per id, so existing rows win. For example, current
        // SimpleUsers [u1, u2] plus new [u2', u3] gives [u1, u2, u3] with the old u2.
        return current
            .asSequence()
            .filter { it is SimpleUser }
            .plus(new)
            .distinctBy { it.id }.toList()
    }

    override fun onItemsInserted(startIndex: Int, count: Int) {
        // attendees need no handling of inserted rows
    }
}
