/*
 * Pages through recommended products for one view, optionally narrowed to a category and its
 * subcategories, and keeps each product's bookmark flag current. Each page comes from
 * eventsRepository and is turned into a cursor page by toRecommendedPage. The base class merges
 * pages through mergeItems, which drops loading placeholders, while onNextPageStart adds
 * placeholders during a load. setViewId must run before the first page is requested. Bookmark
 * toggles and repository bookmark events both end in updateProduct, which swaps the matching
 * product by id and posts a new state.
 */
package com.dravono.apps.android.ui.product.list

import app.pagination.CursorPaginatedListResponse
import com.apollographql.apollo.api.Input
import com.dravono.apps.android.coreapi.ProductRecommendationsQuery
import com.dravono.apps.android.coreapi.type.Core_EventProductCategoryFilterInput
import com.dravono.apps.android.coreapi.type.Core_EventProductsQueryFilterInput
import com.dravono.apps.core.data.toPagedResultBis
import com.dravono.apps.core.ui.adapter.product.recycler.PageLoadingItem
import com.dravono.apps.core.ui.adapter.product.recycler.Product
import com.dravono.apps.core.ui.adapter.product.recycler.ProductListItem
import com.dravono.apps.core.ui.base.list.SimplePagingState
import com.dravono.apps.core.ui.base.list.SimplePagingViewModel
import bravano.ProductBookmarkToggle
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.subscribeBy
import logging.Logger

class RecommendedProductListPresenter constructor(
    private val bookmarkProductUseCase: ProductBookmarkToggle
) : SimplePagingViewModel<ProductListItem>() {

    /**
     * Set only by setViewId; because it is lateinit, reading it before then throws.
     */
    private lateinit var viewId: String
    /**
     * Null when no category was given; it is passed as the filter's category id as is.
     */
    private var categoryId: String? = null

    /**
     * Turns each recommended node, in order, into a Product, then hands the items with the page
     * info and total count to toPagedResultBis. For example, three nodes give a page of three
     * Products.
     */
    private fun toRecommendedPage(data: ProductRecommendationsQuery.Data): CursorPaginatedListResponse<ProductListItem> {
        val totalCount = data.list.eventProducts.recommended.totalCount
        val pageInfoBis = data.list.eventProducts.recommended.pageInfo.fragments.pageInfoBis
        val items = mutableListOf<ProductListItem>()
        data.list.eventProducts.recommended.nodes.forEach { node ->
            items.add(Product.fromBasicInfo(node.fragments.productBasicInfo))
        }
        return pageInfoBis.toPagedResultBis(items, totalCount)
    }

    /**
     * Builds the filter fresh on every call from the current categoryId, with recursive always
     * true so subcategories match. It then requests the page after nextCursor for viewId.
     */
    override fun createNextPageSource(): Observable<CursorPaginatedListResponse<ProductListItem>> {
        val productFilterInput = Core_EventProductsQueryFilterInput(
            category = Input.optional(
                Core_EventProductCategoryFilterInput(
                    id = Input.optional(categoryId),
                    recursive = Input.optional(true)
                )
            )
        )
        return eventsRepository.getRecommendedProducts(viewId, nextCursor, productFilterInput)
            .map { toRecommendedPage(it) }
    }

    /**
     * Used only for bookmark toggle failures. It logs the throwable, turns it into a message and
     * keeps the current items.
     */
    private fun onError(e: Throwable) {
        Logger.d(e, "Error fetching recommended products")
        val errorMessage = exceptionHandler.getErrorMessage(e)
        // The throwable is passed along with the state, unlike onPageError, so bookmark failures
        // reach postState with their cause.
        postState(state.copy(errorMessage = errorMessage), e)
    }

    /**
     * Placeholders are added only when the list does not already end in one, so repeated calls
     * don't stack loaders. For example, a reload from an empty list shows seven PageLoadingItems,
     * and paging after 20 products shows 21 items.
     */
    override fun onNextPageStart() {
        super.onNextPageStart()
        var items = state.items
        val hasLoader = items.lastOrNull() is PageLoadingItem
        if (!hasLoader) {
            // A full page of placeholders when reloading, a single one otherwise
            items = items + List(if (isReloading()) 7 else 1) { PageLoadingItem }
        }
        postState(SimplePagingState(items, isReloading()))
    }

    /**
     * Page-load failures keep the current items, placeholders included, and only set an error
     * message.
     */
    override fun onPageError(throwable: Throwable) {
        Logger.d(throwable, "Error fetching recommended products")
        val errorMessage = exceptionHandler.getErrorMessage(throwable)
        val newState = state.copy(errorMessage = errorMessage)
        postState(newState)
    }

    /**
     * Insertions trigger no extra work in this presenter.
     */
    override fun onItemsInserted(position: Int, count: Int) {}

    /**
     * Listens for repository bookmark changes next to the base throttle setup. The subscription is
     * added to the disposables so it is released with them.
     */
    override fun setupStateThrottle() {
        super.setupStateThrottle()
        addDisposable(
            eventsRepository.getProductBookmarks()
                .subscribeBy(onNext = ::onProductBookmarkChange)
        )
    }

    /**
     * Toggles on the io scheduler. The product emitted back replaces the item with the same id,
     * and failures go to onError.
     */
    fun bookmarkProduct(product: Product) {
        bookmarkProductUseCase.toggle(product)
            .subscribeOn(schedulerProvider.ioScheduler)
            .subscribeBy(onError = ::onError, onNext = ::updateProduct)
    }

    /**
     * Must be called before the first page load; a changed category takes effect at the next
     * createNextPageSource call.
     */
    fun setViewId(viewId: String, categoryId: String?) {
        this.viewId = viewId
        this.categoryId = categoryId
    }

    /**
     * The pair is a product id and its new bookmark flag. Ids not in the current list are ignored.
     */
    private fun onProductBookmarkChange(pair: Pair<String, Boolean>) {
        val (id, bookmarked) = pair
        state.items.filterIsInstance<Product>().find { it.id == id }?.let {
            val newProduct = it.copy(isBookmarked = bookmarked)
            updateProduct(newProduct)
        }
    }

    /**
     * Rebuilds the list in the same order, putting product in place of every Product with the same
     * id. Every other item, placeholders included, stays where it is.
     */
    private fun updateProduct(product: Product) {
        val newState = mutableListOf<ProductListItem>()
        state.items.forEach {
            if (it is Product && it.id == product.id) {
                newState.add(product)
            } else {
                newState.add(it)
            }
        }
        postState(SimplePagingState(newState))
    }

    // Only products are kept, loading placeholders are dropped
    override fun mergeItems(
        current: List<ProductListItem>,
        new: List<ProductListItem>
    ): List<ProductListItem> {
        // For example, a base merge of [P1, P2, PageLoadingItem] returns [P1, P2].
        val merged = super.mergeItems(current, new)
        return merged.filterIsInstance<Product>()
    }
}
