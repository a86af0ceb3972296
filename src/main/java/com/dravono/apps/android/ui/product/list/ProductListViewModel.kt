/*
 * Drives a paginated product list for one event view, scoped to an optional category and narrowed
 * by search text or filters. Once setup has stored the ids, each page request fetches the product
 * view. Before the page is mapped, the reply's view mode, subcategories, recommended products and
 * filter controls are copied into fields. mergeItems reads those fields to build a category strip,
 * a horizontal strip, a header and the deduplicated products. Bookmark changes, whether pushed by
 * the repository or returned by a toggle, are applied to matching items in the current state.
 * setup must run before any page loads, because viewId and filterCommunicator are read while
 * fetching.
 */
package com.dravono.apps.android.ui.product.list

import android.content.res.Resources
import theme.ColoringManager
import logging.Logger
import com.apollographql.apollo.api.Input
import com.dravono.apps.android.coreapi.ProductViewQuery
import com.dravono.apps.android.coreapi.type.Core_EventFilterInInput
import com.dravono.apps.android.coreapi.type.Core_EventProductCategoryFilterInput
import com.dravono.apps.android.coreapi.type.Core_EventProductExpressionFilterInput
import com.dravono.apps.android.coreapi.type.Core_EventProductExpressionFiltersInput
import com.dravono.apps.android.coreapi.type.Core_EventProductsQueryFilterInput
import com.dravono.apps.android.coreapi.type.Core_FilterOperation
import com.dravono.apps.android.coreapi.type.Core_IdFilter
import com.dravono.apps.android.coreapi.type.Core_ViewModeEnum
import com.dravono.apps.android.ecomondo.R
import com.dravono.apps.core.data.toPagedResultBis
import com.dravono.apps.core.data.db.room.model.event.MyVisitTabType
import com.dravono.apps.core.data.db.room.model.event.MyVisitsConfig
import com.dravono.apps.core.ui.adapter.product.recycler.CategoryList
import com.dravono.apps.core.ui.adapter.product.recycler.Header
import com.dravono.apps.core.ui.adapter.product.recycler.HorizontalProductList
import com.dravono.apps.core.ui.adapter.product.recycler.LoadingItem
import com.dravono.apps.core.ui.adapter.product.recycler.PageLoadingItem
import com.dravono.apps.core.ui.adapter.product.recycler.Product
import com.dravono.apps.core.ui.adapter.product.recycler.ProductListItem
import com.dravono.apps.core.ui.base.filter.BaseFilterList
import com.dravono.apps.core.ui.base.filter.FilterCommunicator
import com.dravono.apps.tracking.EventTracker
import bravano.ProductBookmarkToggle
import app.pagination.CursorPaginatedListResponse
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.subscribeBy
import app.datetime.parseColorOrDefault
import sections.ProductCategory
import util.nullIfEmptyCollection as takeIfNotEmpty

class ProductListViewModel(
    res: Resources,
    private val appColoringManager: ColoringManager,
    private val bookmarkProductUseCase: ProductBookmarkToggle,
    private val analytics: EventTracker
) : BaseFilterList<ProductListItem, ProductListViewState, Core_EventProductsQueryFilterInput>() {

    /**
     * Assigned only in setup, so reading it before setup has run throws.
     */
    private lateinit var viewId: String
    private var categoryId: String? = null

    /**
     * Reflects the view mode of the most recently loaded page, so it can change between pages.
     */
    var isGridMode: Boolean = false
        private set

    var visitsConfig: MyVisitsConfig? = null
        private set

    var showProducts: Boolean = false
        private set

    private val emptyState = ProductListViewState()
    private val allLabel = res.getString(R.string.common_all)

    /**
     * Total product count from the latest page. mergeItems uses it to decide whether the
     * recommended strip is shown.
     */
    private var productCount: Int = 0
    private var horizontalProducts: HorizontalProductList? = null
    private var categories: List<ProductCategory>? = null

    var eventTitle: String? = ""
        private set

    /**
     * Remembers filter ids that were already sent to analytics, so each id is logged at most once
     * for the life of this instance.
     */
    private val trackedFilterIds = mutableListOf<String>()

    fun setup(
        eventId: String,
        viewId: String,
        categoryId: String?,
        filterCommunicator: FilterCommunicator
    ) {
        // These fields must be set before paging starts, since createNextPageSource and
        // onProductViewLoaded read them.
        this.setEventId(eventId)
        this.viewId = viewId
        this.categoryId = categoryId
        this.filterCommunicator = filterCommunicator

        // Event tabs for config object
        this.visitsConfig = eventsRepository.getCachedEvent(eventId)?.tabs
            ?.takeIfNotEmpty()
            ?.let { MyVisitsConfig(it) }

        eventTitle = eventsRepository.getSelectedEvent()?.title

        // This is false when there is no cached config. That happens when the event is missing or
        // its tabs are empty, because takeIfNotEmpty then turns the tabs into null.
        showProducts = visitsConfig?.tabs?.contains(MyVisitTabType.PRODUCTS) == true

        // Listen for bookmark changes
        this.addDisposable(
            eventsRepository.productBookmarks.subscribeBy(onNext = ::onProductBookmarked)
        )
    }

    override fun createNextPageSource(): Observable<CursorPaginatedListResponse<ProductListItem>> {
        // A category-only filter is used when the user has no filters. When filters exist, only
        // the first one is sent, and it already carries the category scope from buildFilter.
        val categoryFilter = Core_EventProductCategoryFilterInput(Input.optional(categoryId), Input.optional(true))
        val filter = if (filters.isNotEmpty()) {
            filters.firstOrNull()
        } else {
            Core_EventProductsQueryFilterInput(category = Input.optional(categoryFilter))
        }

        // doOnNext runs before map, so categories, recommended products and view mode are updated
        // from the same reply whose products form the page.
        return eventsRepository
            .getProductView(
                viewId = viewId,
                eventId = eventIdOrNull,
                textSearch = query,
                filter = filter,
                cursor = nextCursor
            )
            .doOnNext(::onProductViewLoaded)
            .map(::toProductPage)
    }

    override fun onNextPageStart() {
        // After onReset the list holds a single full-screen LoadingItem. Adding a PageLoadingItem
        // then would show two loaders.
        if (state.items.firstOrNull() is LoadingItem) return
        val items = state.items + PageLoadingItem
        postState(state.copy(items = items))
    }

    override fun submitItems(items: List<ProductListItem>) {
        // Builds a fresh state, so any error message or refreshing flag from the previous state is
        // dropped.
        postState(ProductListViewState(items = items))
    }

    override fun onPageError(throwable: Throwable) {
        Logger.d(throwable, "Error fetching next page of products!")
        // Keeps the items already shown and only stops the refresh indicator and sets the message.
        postState(state.copy(isRefreshing = false, errorMessage = exceptionHandler.getErrorMessage(throwable)))
    }

    override fun onReset() {
        super.onReset()
        // Replaces the list with one loading item while the first page is fetched again.
        // isRefreshing follows isReloading.
        postState(ProductListViewState(
            items = listOf(LoadingItem),
            isRefreshing = isReloading()
        ))
    }

    private fun toProductPage(data: ProductViewQuery.Data): CursorPaginatedListResponse<ProductListItem> {
        val products = data.list.eventProducts.products.nodes.map { Product.fromBasicInfo(it.fragments.productBasicInfo) }
        // Stored as a side effect so that mergeItems can apply the size threshold for the
        // recommended strip.
        productCount = data.list.eventProducts.products.totalCount
        return data.list.eventProducts.products.pageInfo.fragments.pageInfoBis.toPagedResultBis(products, productCount)
    }

    /**
     * Subcategories keep the server color when there is one. When the color is null, or parsing
     * yields null, they fall back to the app's primary color.
     */
    private fun onProductViewLoaded(data: ProductViewQuery.Data) {
        // View mode
        isGridMode = data.list.viewMode == Core_ViewModeEnum.GRID

        // Subcategories
        categories = data.list.eventProducts.subcategories.categories.map {
            ProductCategory(
                it.category.fragments.productCategory.id,
                it.category.fragments.productCategory.name,
                it.category.fragments.productCategory.color?.parseColorOrDefault()
                    ?: appColoringManager.getColoring().primaryColor,
                it.category.fragments.productCategory.imageUrl
            )
        }

        // Horizontally scrolling products
        val totalCount = data.list.eventProducts.recommended.totalCount
        // An empty recommended list becomes null. The flag is true when the server has more than
        // it sent: for example, a totalCount of 12 with 10 nodes gives true.
        horizontalProducts = data.list.eventProducts.recommended.nodes
            .map { Product.fromBasicInfo(it.fragments.productBasicInfo) }
            .takeIfNotEmpty()
            ?.let { HorizontalProductList(it, totalCount > it.size) }

        // Filters for filter controls
        filterCommunicator.eventFilters.accept(data.list.eventProducts.filters.map { it.fragments.eventFilter })
    }

    private fun onError(e: Throwable) {
        Logger.d(e, "Error bookmarking program")
        val msg = exceptionHandler.getErrorMessage(e)
        // Keeps the current items and passes the throwable along with the error message.
        postState(state.copy(errorMessage = msg), e)
    }

    /**
     * Update any products matching [bookmark] information in the list matching the bookmarked product ID.
     */
    private fun onProductBookmarked(bookmark: Pair<String, Boolean>) {
        // The pair is a product id and the new bookmark flag, as emitted by the repository's
        // productBookmarks stream.
        val (productId, isBookmarked) = bookmark
        val items = state.items.map { item ->
            when (item) {
                is Product -> {
                    if (item.id == productId) {
                        item.copy(isBookmarked = isBookmarked)
                    } else {
                        item
                    }
                }

                is HorizontalProductList -> {
                    // Products inside the horizontal strip are updated by the strip itself,
                    // because they are nested in a single list item.
                    item.updateBookmark(productId, isBookmarked)
                }
                else -> item
            }
        }
        // Clearing errorMessage means a bookmark update also dismisses an earlier error.
        postState(state.copy(items = items, errorMessage = null))
    }

    /**
     * Replaces every matching product with the one returned by the toggle, in the main list and
     * inside the horizontal strip.
     */
    private fun updateProduct(product: Product) {
        val items = state.items.map { item ->
            when (item) {
                is Product -> {
                    if (item.id == product.id) {
                        product
                    } else {
                        item
                    }
                }
                is HorizontalProductList -> item.replaceProduct(product)
                else -> item
            }
        }
        postState(state.copy(items = items, errorMessage = null))
    }

    override val initialState: ProductListViewState
        get() = emptyState

    override fun mergeItems(
        current: List<ProductListItem>,
        new: List<ProductListItem>
    ): List<ProductListItem> {

        // The category strip is hidden during a search or while filters are set, and also when
        // there are no subcategories.
        val categoryList = if (hasActiveFilters()) {
            null
        } else {
            categories?.takeIfNotEmpty()?.let { CategoryList(it) }
        }

        // Only Product items survive this step. Loaders, headers and strips from the previous list
        // are discarded and rebuilt below. distinctBy keeps the first copy of a repeated id, so a
        // product already shown is not replaced by its duplicate from the new page.
        val productList =
            current.asSequence()
                .plus(new)
                .filterIsInstance<Product>()
                .distinctBy { it.id }
                .toList()
                .toTypedArray()

        val allProductHeadline = Header(allLabel)

        val horizontalList = if (hasActiveFilters()) {
            null
        } else if (productCount < 50) {
            null
        } else {
            horizontalProducts
        }

        // The "all" header appears only when a strip above it needs separating from the products.
        // listOfNotNull removes the strips that were set to null.
        return listOfNotNull(
            categoryList,
            horizontalList,
            if (categoryList != null || horizontalList != null) allProductHeadline else null,
            *productList
        )
    }

    /**
     * Any non-null query counts as active, even a blank one.
     */
    private fun hasActiveFilters(): Boolean = query != null || filters.isNotEmpty()

    override fun buildFilter(filters: List<Core_EventFilterInInput>): Core_EventProductsQueryFilterInput {
        // Each filter group becomes an expression that matches when any of its ids matches, and
        // the expressions are joined with ALL_MUST_MATCH. For example, groups {1,2} and {3}
        // require (1 or 2) and 3.
        val expressionFilters = filters.map { filter ->
            val idFilter = Core_IdFilter(Core_FilterOperation.SOME_SHOULD_MATCH, filter.values)
            Core_EventProductExpressionFilterInput(idFilter)
        }
        val filters = Input.optional(Core_EventProductExpressionFiltersInput(
            Input.optional(Core_FilterOperation.ALL_MUST_MATCH),
            expressionFilters
        ))
        // The category scope is carried over so that filtering never widens the list beyond the
        // current category.
        val categoryFilter = Input.optional(Core_EventProductCategoryFilterInput(
            Input.optional(categoryId),
            Input.optional(true)
        ))

        return Core_EventProductsQueryFilterInput(
            category = categoryFilter,
            expressionFilters = filters
        )
    }

    /**
     * Only the first expression is checked. When there are no expressions, or the first has no
     * ids, the list is cleared and no request is made.
     */
    override fun applyFilters(newFilters: Core_EventProductsQueryFilterInput) {
        // Check eventFilterValueIds
        val eventFilterValueIds = newFilters.expressionFilters.value
            ?.expressions
            ?.firstOrNull()
            ?.eventFilterValueIds
            ?.ids

        // If empty, do not search and show an empty list
        val isEmpty = eventFilterValueIds?.isEmpty() ?: true
        if (isEmpty) {
            submitItems(emptyList())
            return
        }

        super.applyFilters(newFilters)
    }

    override fun onSearchSubmitted(eventId: String, query: String) {
        analytics.logProductsViewQuery(eventId, viewId, query)
    }

    /**
     * Logs each selected filter id the first time it appears. Ids already recorded in
     * trackedFilterIds are skipped across later calls.
     */
    override fun persistFilters(eventId: String, filters: Core_EventProductsQueryFilterInput) {
        filters.expressionFilters.value
            ?.expressions
            ?.forEach { filter: Core_EventProductExpressionFilterInput ->
                filter.eventFilterValueIds.ids.forEach { filterId ->
                    if (!trackedFilterIds.contains(filterId)) {
                        trackedFilterIds += filterId
                        analytics.logProductsViewFilter(eventId, viewId, filterId)
                    }
                }
            }
    }

    /**
     * The toggle runs on the io scheduler. A successful result replaces the product through
     * updateProduct, and a failure posts an error message through onError.
     */
    fun bookmarkProduct(product: Product) {
        bookmarkProductUseCase.toggle(product)
            .subscribeOn(schedulerProvider.ioScheduler)
            .subscribeBy(
                onError = ::onError,
                onNext = ::updateProduct
            )
    }

    // Nothing to do for this list
    override fun onItemsInserted(start: Int, end: Int) {}

}
