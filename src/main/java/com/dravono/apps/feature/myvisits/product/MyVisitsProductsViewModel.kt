/*
 * Loads an event's bookmarked products page by page and shows them as Product items grouped under
 * Header items. Each page's query data is mapped into a cursor-paginated response, and mergeItems
 * rebuilds the whole grouped list from the previous items plus the new page. A LoadingItem
 * placeholder is posted on reset and removed when the next page starts. Bookmark toggles run on
 * the IO scheduler and swap the returned product into the list by id.
 */
package com.dravono.apps.feature.myvisits.product

import android.content.Context
import com.dravono.apps.android.coreapi.BookmarkedProductsQuery
import com.dravono.apps.core.data.toPagedResultBis
import com.dravono.apps.core.ui.adapter.product.recycler.Header
import com.dravono.apps.core.ui.adapter.product.recycler.LoadingItem
import com.dravono.apps.core.ui.adapter.product.recycler.Product
import com.dravono.apps.core.ui.adapter.product.recycler.ProductListItem
import com.dravono.apps.core.ui.base.list.SimplePagingState
import com.dravono.apps.core.ui.base.list.SimplePagingViewModel
import com.dravono.apps.feature.myvisits.R
import bravano.ProductBookmarkToggle
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.subscribeBy
import logging.Logger
import app.pagination.CursorPaginatedListResponse
import util.nullIfEmpty

class MyVisitsProductsViewModel(val context: Context, private val bookmarkProductUseCase: ProductBookmarkToggle) : SimplePagingViewModel<ProductListItem>() {

    override fun createNextPageSource(): Observable<CursorPaginatedListResponse<ProductListItem>> {
        return eventsRepository.getBookmarkedProducts(eventId, nextCursor)
                .map { it.toPagedResult(); }
    }

    override fun onNextPageStart() {
        // Removes the placeholder that onReset posts and clears any earlier error before the page
        // loads.
        val newItems = state.items - LoadingItem
        postState(state.copy(items = newItems, errorMessage = null))
    }

    override fun onPageError(e: Throwable) {
        Logger.d(e, "Error fetching my products!")
        val error = exceptionHandler.getErrorMessage(e)
        // Sets refreshing to false so a failed load does not leave the state marked as refreshing.
        postState(state.copy(isRefreshing = false, errorMessage = error))
    }

    override fun onReset() {
        super.onReset()
        // Starts the list over with a lone LoadingItem, and isRefreshing follows isReloading.
        postState(SimplePagingState(items = listOf(LoadingItem), isRefreshing = isReloading()))
    }

    fun bookmarkProduct(product: Product) {
        bookmarkProductUseCase.toggle(product)
                .subscribeOn(schedulerProvider.ioScheduler)
                .subscribeBy(onError = ::onProductBookmarkError, onNext = ::onProductBookmarked)
    }

    fun setup(eventId: String) {
        setEventId(eventId)
    }

    private fun onProductBookmarked(product: Product) {
        // Replaces only entries whose id matches with the instance the use case returned; headers
        // and other items pass through unchanged.
        val newItems = state.items.map { i ->
            if (i is Product && i.id == product.id) product else i
        }

        postState(state.copy(items = newItems, errorMessage = null))
    }

    private fun onProductBookmarkError(e: Throwable) {
        Logger.d(e, "Error bookmarking product!")
        val error = exceptionHandler.getErrorMessage(e)
        postState(state.copy(errorMessage = error), e)
    }

    override fun onItemsInserted(positionStart: Int, itemCount: Int) {
    }

    // Groups the products by category with a header per group; uncategorized products
    // only get a header when other categories exist.
    override fun mergeItems(current: List<ProductListItem>, new: List<ProductListItem>): List<ProductListItem> {
        val items = mutableListOf<ProductListItem>()
        // This filter drops Header and LoadingItem entries, so headers are rebuilt from scratch on
        // every merge.
        val products = (current.asSequence() + new).filterIsInstance<Product>()
        // The map keeps categories in first-seen order. Example: A(Food), B(null key), C(Food)
        // gives {Food: [A, C], null: [B]}, and the output is Header(Food), A, C, Header(others),
        // B.
        val productsByCategory = products.groupByTo(mutableMapOf<String?, MutableList<Product>>(), { it.category.nullIfEmpty() }, { it })
        // With a single key no others header is added, but a lone named category still gets its
        // header below.
        val hasCategories = productsByCategory.size > 1
        productsByCategory.forEach { (category, categoryProducts) ->
            if (category != null) {
                items.add(Header(category))
            } else if (hasCategories) {
                items.add(Header(context.getString(R.string.common_others)))
            }
            items.addAll(categoryProducts)
        }
        return items
    }

    private fun BookmarkedProductsQuery.Data.toPagedResult(): CursorPaginatedListResponse<ProductListItem> {
        val contents = products.bookmarks
        val totalCount = contents.totalCount
        val pageInfo = contents.pageInfo.fragments.pageInfoBis
        // Only products are built here; grouping under headers happens later in mergeItems.
        val data = contents.nodes.map { Product.fromBasicInfo(it.fragments.productBasicInfo) }

        return pageInfo.toPagedResultBis(data, totalCount)
    }
}
