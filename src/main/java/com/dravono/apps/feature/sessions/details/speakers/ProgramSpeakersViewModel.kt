/*
 * Loads a program's speakers page by page through the repository and keeps the list state that the
 * fragment draws. The people on each page are mapped to list items, merged with the items already
 * shown, deduplicated and grouped under headers. Loading placeholders are added when a page starts
 * and removed when the page fails.
 */
package com.dravono.apps.feature.sessions.details.speakers

import android.content.Context
import app.contacts2.SimpleEventPerson
import util.repeat
import app.datetime.toEventPersonItem
import app.pagination.CursorPaginatedListResponse
import app.people.Header as HeaderItem
import app.people.PeopleItem
import app.people.StaticItem
import app.programs.actions.R
import logging.Logger
import com.dravono.apps.android.coreapi.fragment.BasicEventPersonInfo
import com.dravono.apps.android.coreapi.type.Core_CursorPaginationInput
import com.dravono.apps.core.ui.base.list.BasePagingViewModel
import com.dravono.apps.core.ui.base.list.SimplePagingState
import com.apollographql.apollo.api.Input
import io.reactivex.rxjava3.core.Observable

class ProgramSpeakersViewModel(private val context: Context) :
    BasePagingViewModel<PeopleItem, SimplePagingState<PeopleItem>>() {

    override val initialState = SimplePagingState<PeopleItem>(emptyList())
    /**
     * Must be set before the first page is requested, because reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var programId: String

    override fun createNextPageSource(): Observable<CursorPaginatedListResponse<PeopleItem>> {
        val offset = nextCursor
        val pagination = Core_CursorPaginationInput(Input.optional(offset))
        return eventsRepository.getProgramSpeakers(programId, pagination).map(::mapPersons)
    }

    override fun onNextPageStart() {
        super.onNextPageStart()
        // Append loading placeholders unless the list already ends with one
        val withLoadingItem = if (state.items.lastOrNull() !is StaticItem) {
            // A reload adds seven placeholders and any other page start adds one. On an empty list
            // lastOrNull returns null, so placeholders are still added.
            val repeat = if (isReloading()) 7 else 1
            state.items + StaticItem.repeat(repeat)
        } else {
            state.items
        }

        postState(SimplePagingState(withLoadingItem, isReloading()))
    }

    override fun submitItems(items: List<PeopleItem>) {
        postState(SimplePagingState(items))
    }

    override fun onPageError(throwable: Throwable) {
        Logger.d(throwable, "Error fetching attendees next page")
        val failure = exceptionHandler.getErrorMessage(throwable)
        // Only the placeholders are dropped, so the people and headers already loaded survive the
        // failure.
        val withoutLoadingItem = state.items.filter { it !is StaticItem }
        postState(SimplePagingState(withoutLoadingItem, false, failure))
    }

    /**
     * Rebuilds the whole list from both parts. Only people pass the type filter, so old headers
     * and placeholders disappear. The first person with each id is kept, and all null ids count as
     * one key. groupBy keeps the types in order of first appearance, and a null type gets the
     * common speakers header. For example, types Host, null, Host give a Host header, two hosts, a
     * speakers header, then one speaker.
     */
    override fun mergeItems(
        current: List<PeopleItem>,
        new: List<PeopleItem>
    ): List<PeopleItem> = (current.asSequence() + new)
        .filterIsInstance<SimpleEventPerson>()
        .distinctBy(PersonIdSelector)
        .groupBy { it.type }
        .flatMap { e ->
            listOf<PeopleItem>(HeaderItem(e.key ?: context.getString(R.string.common_speakers))) +
                e.value
        }
        .let {
            // A single section needs no header
            val headers = it.count { item -> item is HeaderItem }
            // When there is exactly one group, for example when every type is null, every header
            // is removed and the list holds only people.
            if (headers == 1) {
                it.filterNot { item -> item is HeaderItem }
            } else {
                it
            }
        }

    override fun onItemsInserted(start: Int, count: Int) {
    }

    private fun mapPersons(
        response: CursorPaginatedListResponse<BasicEventPersonInfo>
    ): CursorPaginatedListResponse<PeopleItem> {
        return response.map(PersonItemMapper)
    }

    private object PersonIdSelector : (SimpleEventPerson) -> String? {
        override fun invoke(p1: SimpleEventPerson) = p1.id
    }

    private object PersonItemMapper : (BasicEventPersonInfo) -> PeopleItem {
        override fun invoke(basicUserInfo: BasicEventPersonInfo): PeopleItem {
            return basicUserInfo.toEventPersonItem()
        }
    }
}
