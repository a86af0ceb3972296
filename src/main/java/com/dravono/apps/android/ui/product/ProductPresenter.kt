/*
 * Holds the view state for a product detail screen: it posts a placeholder header, loads product
 * details from the events repository and replaces the items with mapped sections. initialize must
 * run before onEventJoined or trackProductView, because both read the lateinit product. The header
 * bookmark is flipped on screen at once, then set from the server result or put back on error.
 * Exhibitor and similar-product bookmarks are patched inside the current item list, both from
 * direct toggles and from the repository bookmark streams. Every update copies the current state
 * and posts the copy.
 */
package com.dravono.apps.android.ui.product

import app.platform.AppVisibilityTracker
import logging.Logger
import com.dravono.apps.android.coreapi.ProductQuery
import com.dravono.apps.android.coreapi.ToggleBookmarkProductMutation
import com.dravono.apps.core.data.EventsRepository
import com.dravono.apps.core.data.PreferencesManager
import com.dravono.apps.core.data.model.event.ExhibitorBookmarked
import exhibitor.Exhibitor
import com.dravono.apps.core.ui.adapter.product.recycler.Product
import com.dravono.apps.core.ui.base.EventJoinAware
import com.dravono.apps.core.ui.base.StateViewModel
import com.dravono.apps.tracking.EventTracker
import bravano.ExhibitorBookmarkToggle
import bravano.ProductBookmarkToggle
import io.reactivex.rxjava3.kotlin.subscribeBy

class ProductPresenter(
    private val sectionsGenerator: ProductSectionMapper,
    private val appStateManager: AppVisibilityTracker,
    private val preferencesManager: PreferencesManager,
    private val analytics: EventTracker,
    private val bookmarkExhibitorUseCase: ExhibitorBookmarkToggle,
    private val bookmarkProductUseCase: ProductBookmarkToggle
) : StateViewModel<ProductViewState>(), EventJoinAware {

    /**
     * Set only by initialize; reading it before that throws UninitializedPropertyAccessException.
     */
    private lateinit var product: Product
    /**
     * Starts as the passed product's name and is overwritten with the fetched name once details
     * arrive.
     */
    lateinit var productName: String

    /**
     * When null, onEventJoined builds the header from product instead.
     */
    private var productHeader: SummaryItem? = null

    fun markProductsHintShown() {
        preferencesManager.alreadyLaunchedProductsHint = true
    }

    fun trackProductView() {
        analytics.logProductShow(eventId, product.id)
    }

    fun toggleBookmark() {
        // The check comes before any state change, so an offline tap only posts an error and
        // leaves the header as it was.
        if (!appStateManager.isNetworkConnected()) {
            postState(state.copy(errorMessage = exceptionHandler.getNetworkErrorMessage()))
            return
        }
        // The current flag comes from the first SummaryItem; with no header on screen the method
        // returns without sending a request.
        val currentBookmarkState = state.items.filterIsInstance<SummaryItem>().firstOrNull()?.isBookmarked ?: return
        // The flip shows at once: a header at false turns true now, goes back to false on error,
        // or takes the server's flag on success.
        updateBookmarkState(!currentBookmarkState)
        eventsRepository.toggleProductBookmark(product.id)
            .subscribeOn(schedulerProvider.ioScheduler)
            .observeOn(schedulerProvider.mainScheduler)
            .subscribeBy(
                onError = {
                    updateBookmarkState(currentBookmarkState)
                    onBookmarkToggleError(it)
                },
                onSuccess = ::onBookmarkToggle
            )
    }

    fun bookmarkExhibitor(exhibitor: Exhibitor) {
        // Each emitted exhibitor replaces the entry with the same id in the linked sections.
        bookmarkExhibitorUseCase.toggle(exhibitor)
            .subscribeOn(schedulerProvider.ioScheduler)
            .subscribeBy(
                onError = ::onExhibitorBookmarkError,
                onNext = ::updateExhibitor
            )
    }

    fun bookmarkProduct(product: Product) {
        // Each emitted product replaces the entry with the same id in the similar-products
        // sections.
        bookmarkProductUseCase.toggle(product)
            .subscribeOn(schedulerProvider.ioScheduler)
            .subscribeBy(
                onError = ::onError,
                onNext = ::updateProduct
            )
    }

    fun isAlreadyLaunchedProductsHint() = preferencesManager.alreadyLaunchedProductsHint

    override fun onEventJoined() {
        // The bookmark streams of an earlier call are dropped, so each is observed once
        clearDisposables()
        // The placeholder holds the header and EmptyItem, so the header shows before the details
        // load.
        val items = listOf(
            productHeader ?: run {
                SummaryItem(
                    product.name,
                    null,
                    product.isBookmarked,
                    product.image,
                    null
                )
            },
            EmptyItem
        )
        postState(ProductViewState(items, true))
        // A successful load replaces the whole list with the mapped sections, which drops the
        // placeholder.
        eventsRepository.getProduct(product.id)
            .subscribeOn(schedulerProvider.ioScheduler)
            .subscribeBy(onError = ::onProductError, onNext = ::onProduct)

        // Observe the exhibitor bookmarks
        eventsRepository.exhibitorBookmarks.subscribeBy(onNext = ::onExhibitorBookmarked).track()

        // Observe product bookmarks
        eventsRepository.productBookmarks.subscribeBy(onNext = ::onProductBookmarked).track()
    }

    private fun onProduct(productDetailData: ProductQuery.Data) {
        val sections = sectionsGenerator.buildSections(productDetailData)
        productName = productDetailData.product.name
        // Only the items are passed; the other state fields take their constructor defaults.
        postState(ProductViewState(sections))
    }

    private fun onProductError(error: Throwable) {
        Logger.d(error, "Error fetching product details!")
        // The current items are kept, and loading ends with the error message.
        postState(state.copy(isLoading = false, errorMessage = exceptionHandler.getErrorMessage(error)))
    }

    /**
     * Must be called before onEventJoined, which reads product.id.
     */
    fun initialize(product: Product, eventId: String) {
        this.product = product
        setEventId(eventId)
        productName = product.name
    }

    /**
     * The server's flag overrides the flag that was flipped on screen.
     */
    private fun onBookmarkToggle(data: ToggleBookmarkProductMutation.Data) = updateBookmarkState(data.core_bookmarkProduct.isBookmarked)

    private fun updateBookmarkState(bookmarked: Boolean) {
        // With no header, nothing is posted.
        val existingHeader = state.items.filterIsInstance<SummaryItem>().firstOrNull() ?: return
        val updatedHeader = existingHeader.copy(isBookmarked = bookmarked)
        // Every SummaryItem in the list is replaced by the same updated header.
        val updatedItems = state.items.map { if (it is SummaryItem) updatedHeader else it }
        postState(state.copy(items = updatedItems))
    }

    /**
     * A failed toggle posts an error; the header is set back to its earlier state by the caller.
     */
    private fun onBookmarkToggleError(error: Throwable) {
        Logger.d(error, "Error bookmarking the product")
        postState(state.copy(errorMessage = exceptionHandler.getErrorMessage(error)))
    }

    private fun onExhibitorBookmarkError(error: Throwable) {
        Logger.d(error, "Error toggling exhibitor update state")
        val message = exceptionHandler.getErrorMessage(error)
        // Unlike onBookmarkToggleError, the throwable is passed along with the new state.
        postState(state.copy(errorMessage = message), error)
    }

    private fun onError(error: Throwable) {
        Logger.d(error, "Error fetching similar products")
        val message = exceptionHandler.getErrorMessage(error)
        postState(state.copy(errorMessage = message), error)
    }

    private fun updateExhibitor(exhibitor: Exhibitor) {
        // Only Exhibitor entries of LinkedBravanoItem sections are matched by id; other bravano
        // entries and items stay as they are, and any earlier error message is cleared.
        val updatedItems = state.items.map { item ->
            if (item is LinkedBravanoItem) LinkedBravanoItem(
                item.section.copy(bravano = item.section.bravano.map {
                    if (it is Exhibitor && it.id == exhibitor.id) exhibitor else it
                })
            ) else item
        }
        postState(state.copy(items = updatedItems, errorMessage = null))
    }

    private fun updateProduct(product: Product) {
        val updatedItems = state.items.map { item ->
            if (item is SimilarProductsItem) SimilarProductsItem(
                item.section.copy(products = item.section.products.map {
                    if (it.id == product.id) product else it
                })
            ) else item
        }
        postState(state.copy(items = updatedItems, errorMessage = null))
    }

    /**
     * Bookmark changes for bravano not shown on this screen are ignored.
     */
    private fun onExhibitorBookmarked(bookmarked: ExhibitorBookmarked) {
        // The first exhibitor on screen with the event's id is copied with the new flag;
        // updateExhibitor then swaps in that copy wherever the id appears.
        state.items.filterIsInstance<LinkedBravanoItem>()
            .flatMap { it.section.bravano }
            .filterIsInstance<Exhibitor>()
            .firstOrNull { it.id == bookmarked.exhibitorId }?.let {
                updateExhibitor(it.copy(isBookmarked = bookmarked.isBookmarked))
            }
    }

    /**
     * The pair holds the product id first and the new bookmark flag second; ids not in a
     * SimilarProductsItem are ignored.
     */
    private fun onProductBookmarked(productBookmark: Pair<String, Boolean>) {
        // For example, ("p1", true) finds the first shown product with id p1 and hands a
        // bookmarked copy to updateProduct, which replaces every p1 entry.
        state.items.filterIsInstance<SimilarProductsItem>()
            .flatMap { it.section.products }
            .firstOrNull { it.id == productBookmark.first }?.let {
                updateProduct(it.copy(isBookmarked = productBookmark.second))
            }
    }
}
