/*
 * Drives a paged list of one exhibitor's products in a category and keeps their bookmark flags
 * current. setup must run first. It stores the exhibitor, category and event ids and starts
 * listening to bookmark changes from the repository. Each page request builds a category filter,
 * fetches fifty products after the current cursor and maps the response into list items, which
 * mergeItems then folds into the existing list. Bookmark toggles and repository bookmark events
 * both rewrite the matching items, including those inside horizontal lists, and post a new state
 * with the error cleared.
 */
package com.dravono.apps.feature.bravano.products

import android.content.res.Resources
import com.apollographql.apollo.api.Input
import com.dravono.apps.android.coreapi.ExhibitorProductsWithCategoryQuery
import com.dravono.apps.android.coreapi.type.Core_ProductsFilterInput
import com.dravono.apps.core.data.toPagedResultBis
import com.dravono.apps.core.ui.adapter.product.recycler.HorizontalProductList
import com.dravono.apps.core.ui.adapter.product.recycler.PageLoadingItem
import com.dravono.apps.core.ui.adapter.product.recycler.Product
import com.dravono.apps.core.ui.adapter.product.recycler.ProductListItem
import com.dravono.apps.core.ui.base.list.SimplePagingState
import com.dravono.apps.core.ui.base.list.SimplePagingViewModel
import io.reactivex.rxjava3.core.Observable
import bravano.ProductBookmarkToggle
import logging.Logger
import io.reactivex.rxjava3.kotlin.subscribeBy
import app.pagination.CursorPaginatedListResponse

class ExhibitorProductsPresenter(
    res: Resources,
    private val bookmarkProductUseCase: ProductBookmarkToggle
) : SimplePagingViewModel<ProductListItem>() {

    /**
     * Set in setup, so calling createNextPageSource before setup throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var exhibitorId: String

    // At least one of the 2 values is non-null
    private var rootCategoryId: String? = null
    private var categoryId: String? = null

    fun setup(exhibitorId: String, rootCategoryId: String?, categoryId: String?, eventId: String) {
        this.exhibitorId = exhibitorId
        this.categoryId = categoryId
        this.rootCategoryId = rootCategoryId
        setEventId(eventId)

        // Each bookmark change from the repository arrives as a product id and flag pair and is
        // applied to the items already shown.
        track(eventsRepository.getProductBookmarks().subscribeBy(onNext = { onProductBookmarked(it) }))
    }

    /**
     * Toggles the bookmark on the io scheduler. The product it emits replaces the matching item,
     * and a failure goes to onError.
     */
    fun bookmarkProduct(product: Product) {
        val toggleOperation = bookmarkProductUseCase
            .toggle(product)
            .subscribeOn(schedulerProvider.ioScheduler)

        toggleOperation.subscribeBy(onError = { onError(it) }, onNext = { updateProduct(it) })
    }

    override fun createNextPageSource(): Observable<CursorPaginatedListResponse<ProductListItem>> {
        // The filter fields take the matching variables: rootCategoryIds gets rootCategoryId and
        // categoryIds gets categoryId.
        val filter = Core_ProductsFilterInput(rootCategoryIds = Input.optional(rootCategoryId?.let { listOf(it) }), categoryIds = Input.optional(categoryId?.let { listOf(it) }))
        // The more specific categoryId wins as scope. With categoryId "c1" and rootCategoryId "r1"
        // the scope is "c1"; with null and "r1" it is "r1"; if both are null it throws.
        val scope = this.categoryId ?: this.rootCategoryId ?: throw IllegalStateException("Either category or root category has to be non-null")
        // first = 50 sets the page size, and after = nextCursor continues from where the previous
        // page ended.
        return eventsRepository.getExhibitorProducts(
            exhibitorId = exhibitorId,
            after = nextCursor,
            filter = listOf(filter),
            first = 50,
            scope = scope,
            eventId = eventId,
        )
            .map { mapProductsPage(it) }
    }

    /**
     * Converts each node's basic product info into a Product, then passes the items and the total
     * count to the page-info conversion.
     */
    private fun mapProductsPage(data: ExhibitorProductsWithCategoryQuery.Data): CursorPaginatedListResponse<ProductListItem> {
        val totalCount = data.products.totalCount
        val edges = data.products.nodes
        val items = edges.map { Product.fromBasicInfo(it.fragments.productBasicInfo) }
        val pageInfo = data.products.pageInfo.fragments.pageInfoBis
        return pageInfo.toPagedResultBis(items, totalCount)
    }

    /**
     * Keeps only Product items, which drops loading placeholders and horizontal lists, then
     * removes duplicates by id and keeps the first. For example, current [a, b] and new [b2, c],
     * where b2 shares b's id, give [a, b, c], so the older b stays.
     */
    override fun mergeItems(current: List<ProductListItem>, new: List<ProductListItem>): List<ProductListItem> {
        return current.asSequence()
            .plus(new)
            .filterIsInstance<Product>()
            .distinctBy { it.id }
            .toList()
    }

    override fun onNextPageStart() {
        // MutableList.remove drops only the first PageLoadingItem, so after onReset one of its two
        // placeholders is still in this state.
        val currentItems = state.items.toMutableList().apply { remove(PageLoadingItem) }
        postState(state.copy(items = currentItems))

    }

    override fun onItemsInserted(position: Int, count: Int) {

    }

    override fun onPageError(throwable: Throwable) {
        Logger.d(throwable, "Error fetching exhibitor's products")
        val errorMessage = exceptionHandler.getErrorMessage(throwable)
        postState(state.copy(errorMessage = errorMessage))
    }

    override fun onReset() {
        super.onReset()
        // A reset replaces the whole list with two loading placeholders and keeps the reloading
        // flag from the base view model.
        val items = listOf(
            PageLoadingItem,
            PageLoadingItem
        )
        postState(SimplePagingState(items, isReloading()))
    }

    private fun onProductBookmarked(rawData: Pair<String, Boolean>) {
        val productId = rawData.first
        val isBookmarked = rawData.second
        // For example, the pair ("p7", true) marks product p7 as bookmarked wherever it appears,
        // at top level or inside a horizontal list, and passes other items through unchanged.
        val currentItems = state.items.map { item ->
            when (item) {
                is Product -> {
                    if (item.id == productId) {
                        item.copy(isBookmarked = isBookmarked)
                    } else {
                        item
                    }
                }
                is HorizontalProductList -> {
                    item.updateBookmark(productId, isBookmarked)
                }
                else -> item
            }
        }
        postState(state.copy(items = currentItems, errorMessage = null))
    }

    private fun updateProduct(product: Product) {
        // Swaps in the returned product by id at top level and lets each horizontal list replace
        // its own copy.
        val currentItems = state.items.map { item ->
            when (item) {
                is Product -> {
                    if (item.id == product.id) product else item
                }
                is HorizontalProductList -> {
                    item.replaceProduct(product)
                }
                else -> item
            }
        }
        postState(state.copy(items = currentItems, errorMessage = null))
    }

    private fun onError(error: Throwable) {
        Logger.d(error, "Error bookmarking program")
        val errorMessage = exceptionHandler.getErrorMessage(error)
        // Unlike onPageError, this also passes the throwable itself to postState.
        postState(state.copy(errorMessage = errorMessage), error)
    }
}
