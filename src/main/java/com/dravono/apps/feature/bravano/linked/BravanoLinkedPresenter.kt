package com.dravono.apps.feature.bravano.linked

import android.content.Context
import c3.j_2
import com.dravono.apps.android.coreapi.ListBravanoLinkedToExhibitorQuery
import com.dravono.apps.android.coreapi.type.Core_EventExhibitorListViewFilterInput
import com.dravono.apps.android.coreapi.type.Core_EventFilterInInput
import com.dravono.apps.core.data.toPagedResultBis
import com.dravono.apps.core.ui.base.filter.BaseFilterList
import com.dravono.apps.core.ui.base.list.SimplePagingState
import com.dravono.apps.feature.bravano.R
import ed.o
import exhibitor.Exhibitor
import exhibitor.ExhibitorItem
import exhibitor.LoadingItem
import exhibitor.SectionHeader
import bravano.ExhibitorBookmarkToggle
import lists.repeat
import logging.Logger
import app.rx.combine.l
import app.pagination.CursorPaginatedListResponse
import util.nullIfEmpty

class BravanoLinkedPresenter(
    private val context: Context,
    private val bookmarkExhibitorUseCase: ExhibitorBookmarkToggle,
) : BaseFilterList<ExhibitorItem, SimplePagingState<ExhibitorItem>, Core_EventExhibitorListViewFilterInput>() {

    private val listState = SimplePagingState<ExhibitorItem>(items = emptyList())

    lateinit var exhibitorId: String

    private var hasNextPage: Boolean = false

    public override fun getState2(): SimplePagingState<ExhibitorItem> = listState

    override fun toFilterInput(filters: List<Core_EventFilterInInput>): Core_EventExhibitorListViewFilterInput =
        Core_EventExhibitorListViewFilterInput(savedFilter = j_2.c(filters))

    override fun createNextPageSource(): o<CursorPaginatedListResponse<ExhibitorItem>> =
        eventsRepository.getLinkedBravano(
            exhibitorId = exhibitorId,
            cursor = this.nextCursor,
            pageSize = null,
        ).Y { query ->
            toExhibitorPage(query)
        }

    /**
     * Dedup is turned on only while the last page reported that more pages follow.
     */
    override fun isDedupEnabled(): Boolean = hasNextPage

    override fun onNextPageStart() {
        super.onNextPageStart()
        var currentItems = state.items

        if (currentItems.lastOrNull() !is LoadingItem) {
            // A reload shows 7 placeholder rows and a plain next page shows 1. The check on the
            // last row stops extra placeholders being appended when this runs twice.
            currentItems = currentItems + LoadingItem.repeat(if (isReloading) 7 else 1)
        }
        postState(SimplePagingState(items = currentItems, isReloading = isReloading))
    }

    override fun mergeItems(current: List<ExhibitorItem>, new: List<ExhibitorItem>): List<ExhibitorItem> {
        val items = mutableListOf<ExhibitorItem>()
        // Only real bravano are kept from the current list, so loading rows and old section
        // headers are dropped and then rebuilt for the merged list.
        current.asSequence()
            .filter { it is Exhibitor }
            .plus(new)
            .distinctBy { it.itemKey }
            .groupBy { (it as Exhibitor).industry.nullIfEmpty() }
            .also { groups ->
                val useSections = groups.size > 1

                groups.entries.forEach { (industry, bravano) ->
                    if (industry != null && useSections) {
                        items += SectionHeader(industry)
                    } else if (useSections) {
                        items += SectionHeader(context.getString(R.string.common_others))
                    }
                    items += bravano
                }
            }

        return items
    }

    override fun submitItems(items: List<ExhibitorItem>) {
        postState(SimplePagingState(items))
    }

    override fun onItemsInserted(position: Int, count: Int) = Unit

    override fun onPageError(throwable: Throwable) {
        Logger.d(throwable, "Error fetching bravano next page")
        val errorMessage = uiExceptionHandler.getErrorMessage(throwable)
        // Placeholder rows are removed on error so the list does not keep showing a loading state.
        val cleanItems = state.items.filter { it !is LoadingItem }
        postState(
            SimplePagingState(
                items = cleanItems,
                isReloading = false,
                errorMessage = errorMessage,
            ),
        )
    }

    override fun onQueryChanged(eventId: String, query: String) = Unit

    override fun onFiltersChanged(eventId: String, filters: Core_EventExhibitorListViewFilterInput) = Unit

    override fun setupStateThrottle() {
        super.setupStateThrottle()
        // An empty state is posted first so that the list starts out empty, before any page or
        // bookmark event arrives.
        postState(SimplePagingState(emptyList()))

        val flowable = eventsRepository.bookmarkedBravanoStream
            .b0(schedulerProvider.ioScheduler)

        // Only bookmark events for bravano already in the list are applied. Events for any
        // other exhibitor are dropped.
        flowable.l { bookmark ->
            val oldExhibitor = state.items
                .firstOrNull { it is Exhibitor && it.id == bookmark.exhibitorId } as? Exhibitor
                ?: return@l

            updateExhibitor(oldExhibitor.copy(isBookmarked = bookmark.isBookmarked))
        }
    }

    private fun toExhibitorPage(data: ListBravanoLinkedToExhibitorQuery.Data): CursorPaginatedListResponse<ExhibitorItem> {
        val totalCount = data.bravano.totalCount
        val pageInfo = data.bravano.pageInfo.fragments.pageInfoBis

        val items = data.bravano.nodes
            .map { node -> Exhibitor.from(node.fragments.basicExhibitorInfo) }

        return pageInfo.toPagedResultBis(items, totalCount)
    }

    fun bookmarkExhibitor(exhibitor: Exhibitor) {
        bookmarkExhibitorUseCase.toggle(exhibitor)
            .n0(schedulerProvider.ioScheduler)
            .l(::onExhibitorBookmarkError, onNext = ::updateExhibitor)
            .also(::track)
    }

    private fun onExhibitorBookmarkError(e: Throwable) {
        Logger.d(e, "Error bookmarking exhibitor")

        val errorMessage = uiExceptionHandler.getErrorMessage(e)
        applyState(state.copy(errorMessage = errorMessage), e)
    }

    /**
     * Every row with a matching id is replaced, and all other rows keep their place.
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
