/*
 * Shows a paged list of the bravano linked to one exhibitor, grouped under section headers. Each
 * page is fetched from eventsRepository.getLinkedBravano with the current cursor, turned into
 * Exhibitor rows by toExhibitorPage, then merged with the rows already shown. While a page loads,
 * placeholder rows are appended; a failed page removes them and posts an error message. Bookmark
 * changes, from bookmarkExhibitor or the shared bookmark stream, replace the matching row through
 * updateExhibitor. exhibitorId must be set before the first page is requested.
 */
package com.dravono.apps.feature.bravano.linked

import android.content.Context
import com.apollographql.apollo.api.Input
import com.dravono.apps.android.coreapi.ListBravanoLinkedToExhibitorQuery
import com.dravono.apps.android.coreapi.type.Core_EventExhibitorListViewFilterInput
import com.dravono.apps.android.coreapi.type.Core_EventFilterInInput
import com.dravono.apps.core.data.toPagedResultBis
import com.dravono.apps.core.ui.base.filter.BaseFilterList
import com.dravono.apps.core.ui.base.list.SimplePagingState
import com.dravono.apps.feature.bravano.R
import io.reactivex.rxjava3.core.Observable
import exhibitor.Exhibitor
import exhibitor.ExhibitorItem
import exhibitor.PlaceholderItem as LoadingItem
import exhibitor.Header as SectionHeader
import bravano.ExhibitorBookmarkToggle
import util.repeat
import logging.Logger
import io.reactivex.rxjava3.kotlin.subscribeBy
import app.pagination.CursorPaginatedListResponse
import util.nullIfEmpty

class BravanoLinkedPresenter(
    private val context: Context,
    private val bookmarkExhibitorUseCase: ExhibitorBookmarkToggle,
) : BaseFilterList<ExhibitorItem, SimplePagingState<ExhibitorItem>, Core_EventExhibitorListViewFilterInput>() {

    private val listState = SimplePagingState<ExhibitorItem>(items = emptyList())

    /**
     * Read by createNextPageSource, so requesting a page before it is set throws
     * UninitializedPropertyAccessException.
     */
    lateinit var exhibitorId: String

    private var hasNextPage: Boolean = false

    override val initialState: SimplePagingState<ExhibitorItem> get() = listState

    /**
     * Input.optional marks the field as present for any non-null list, even an empty one.
     */
    override fun buildFilter(filters: List<Core_EventFilterInInput>): Core_EventExhibitorListViewFilterInput =
        Core_EventExhibitorListViewFilterInput(mustEventFiltersIn = Input.optional(filters))

    /**
     * pageSize is passed as null, so this presenter sets no page size.
     */
    override fun createNextPageSource(): Observable<CursorPaginatedListResponse<ExhibitorItem>> =
        eventsRepository.getLinkedBravano(
            exhibitorId = exhibitorId,
            cursor = this.nextCursor,
            pageSize = null,
        ).map { query ->
            toExhibitorPage(query)
        }

    override fun isDedupEnabled(): Boolean = hasNextPage

    override fun onNextPageStart() {
        super.onNextPageStart()
        var currentItems = state.items

        // Placeholders are added only when the list does not already end in one, so repeated
        // starts don't stack them. A reload adds 7 placeholders and a next page adds 1, so [A, B]
        // becomes [A, B, placeholder].
        if (currentItems.lastOrNull() !is LoadingItem) {
            currentItems = currentItems + LoadingItem.repeat(if (isReloading()) 7 else 1)
        }
        postState(SimplePagingState(items = currentItems, isRefreshing = isReloading()))
    }

    /**
     * Example: current [Header X, A(X), placeholder] and new [B(Y), A(X)] keep A, then dedupe to
     * A, B and group to X:[A], Y:[B], giving [Header X, A, Header Y, B]. The cast requires every
     * new item to be an Exhibitor.
     */
    override fun mergeItems(current: List<ExhibitorItem>, new: List<ExhibitorItem>): List<ExhibitorItem> {
        val items = mutableListOf<ExhibitorItem>()
        // Only real bravano are kept from the current list, so loading rows and old section
        // headers are dropped and then rebuilt for the merged list.
        current.asSequence()
            .filter { it is Exhibitor }
            .plus(new)
            .distinctBy { it.distinctBy }
            .groupBy { (it as Exhibitor).groupBy.nullIfEmpty() }
            .also { groups ->
                val useSections = groups.size > 1

                // Groups come out in the order their key first appears, and with a single group no
                // header is added.
                groups.entries.forEach { (industry, bravano) ->
                    if (industry != null && useSections) {
                        items += SectionHeader(industry)
                    } else if (useSections) {
                        // Rows with an empty group value fall into the null group, which is titled
                        // with the shared "others" string.
                        items += SectionHeader(context.getString(R.string.common_others))
                    }
                    items += bravano
                }
            }

        return items
    }

    /**
     * The posted state carries only the items.
     */
    override fun submitItems(items: List<ExhibitorItem>) {
        postState(SimplePagingState(items))
    }

    override fun onItemsInserted(position: Int, count: Int) = Unit

    /**
     * Real rows are kept and only placeholders removed, so the list stays usable after a failed
     * page.
     */
    override fun onPageError(throwable: Throwable) {
        Logger.d(throwable, "Error fetching bravano next page")
        val errorMessage = exceptionHandler.getErrorMessage(throwable)
        val cleanItems = state.items.filter { it !is LoadingItem }
        postState(
            SimplePagingState(
                items = cleanItems,
                isRefreshing = false,
                errorMessage = errorMessage,
            ),
        )
    }

    override fun onSearchSubmitted(eventId: String, value: String) = Unit

    override fun persistFilters(eventId: String, filters: Core_EventExhibitorListViewFilterInput) = Unit

    /**
     * The list is cleared before the bookmark stream is subscribed, and the subscription is
     * tracked.
     */
    override fun setupStateThrottle() {
        super.setupStateThrottle()
        postState(SimplePagingState(emptyList()))

        val flowable = eventsRepository.bookmarkedBravanoStream
            .observeOn(schedulerProvider.ioScheduler)

        // Only bookmark events for bravano already in the list are applied. Events for any
        // other exhibitor are dropped.
        flowable.subscribeBy { bookmark ->
            val oldExhibitor = state.items
                .firstOrNull { it is Exhibitor && it.id == bookmark.exhibitorId } as? Exhibitor
                ?: return@subscribeBy

            // copy keeps every other field of the row and changes only the bookmark flag.
            updateExhibitor(oldExhibitor.copy(isBookmarked = bookmark.isBookmarked))
        }.also(::track)
    }

    private fun toExhibitorPage(data: ListBravanoLinkedToExhibitorQuery.Data): CursorPaginatedListResponse<ExhibitorItem> {
        val totalCount = data.bravano.totalCount
        val pageInfo = data.bravano.pageInfo.fragments.pageInfoBis

        val items = data.bravano.nodes
            .map { node -> Exhibitor.fromBasicInfo(node.fragments.basicExhibitorInfo) }

        return pageInfo.toPagedResultBis(items, totalCount)
    }

    fun bookmarkExhibitor(exhibitor: Exhibitor) {
        // subscribeBy takes the error handler first; each emitted exhibitor replaces its row.
        bookmarkExhibitorUseCase.toggle(exhibitor)
            .subscribeOn(schedulerProvider.ioScheduler)
            .subscribeBy(::onExhibitorBookmarkError, onNext = ::updateExhibitor)
            .also(::track)
    }

    private fun onExhibitorBookmarkError(e: Throwable) {
        Logger.d(e, "Error bookmarking exhibitor")

        val errorMessage = exceptionHandler.getErrorMessage(e)
        // The error is posted with the current items unchanged.
        postState(state.copy(errorMessage = errorMessage), e)
    }

    /**
     * Every row with a matching id is replaced; if none match, the same items are posted again.
     */
    private fun updateExhibitor(exhibitor: Exhibitor) {
        this.postState(
            state.copy(
                items = state.items.map { item ->
                    if (item is Exhibitor && item.id == exhibitor.id) {
                        exhibitor
                    } else {
                        item
                    }
                },
            ),
        )
    }
}
