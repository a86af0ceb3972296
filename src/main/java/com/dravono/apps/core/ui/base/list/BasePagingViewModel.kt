package com.dravono.apps.core.ui.base.list

import com.dravono.apps.core.ui.base.EventJoinAware
import com.dravono.apps.core.ui.base.StateViewModel
import app.community.items.SectionItem
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import app.pagination.CursorPaginatedListResponse
import rx.isNullOrDisposed

abstract class BasePagingViewModel<ITEM, S : PagingViewState<ITEM>> : StateViewModel<S>(), EventJoinAware {

    // Next cursor

    protected var nextCursor: String? = null
        private set

    private var nextPageSubscription: Disposable? = null

    // Previous cursor

    protected var previousCursor: String? = null
        private set

    private var previousPageSubscription: Disposable? = null

    // Loading state

    private var isLoading = false

    private var isResetPending = false

    private var isReloading = false

    /**
     * A single empty page that seeds the pairing in the load methods; it is never reassigned.
     */
    private val currentPage: CursorPaginatedListResponse<ITEM> = CursorPaginatedListResponse.empty()

    private var hasNext = true

    private var hasPrevious = false

    /**
     * Source that loads the next page.
     */
    abstract fun createNextPageSource(): Observable<CursorPaginatedListResponse<ITEM>>

    open fun createPreviousPageSource(): Observable<CursorPaginatedListResponse<ITEM>> {
        // Subclasses that call loadPreviousPage must override this, or the load is passed to
        // onPageError.
        return Observable.error(NotImplementedError("Previous page not implemented for the ViewModel: ${javaClass.name}"))
    }

    /**
     * Indicate to the given view state that the sub list with items has to be updated with the given [items]
     */
    protected abstract fun submitItems(items: List<ITEM>)

    protected abstract fun onPageError(error: Throwable)

    private fun notifyPageInserted(page: CursorPaginatedListResponse<*>) {
        val cursor = nextCursor
        // Nothing is reported for the first page after a reset, when nextCursor is null, or when
        // the cursor did not move.
        if (cursor != null && cursor != page.endCursor) {
            val sectionCount = state.items.count { it is SectionItem }
            val size = page.results.size
            // For 2 section items and 20 new results, this reports 20 items inserted at index 22.
            onItemsInserted(sectionCount + size, size)
        }
    }

    protected open fun onNextPage(
        prev: CursorPaginatedListResponse<ITEM>, curr: CursorPaginatedListResponse<ITEM>,
    ) {
        hasNext = curr.hasNextPage
        notifyPageInserted(curr)
        nextCursor = curr.endCursor

        applyPage(prev, curr)
    }

    protected open fun onPreviousPage(
        prev: CursorPaginatedListResponse<ITEM>, curr: CursorPaginatedListResponse<ITEM>,
    ) {
        hasPrevious = curr.hasPreviousPage
        // The previous cursor comes from startCursor here, as applyPage takes it from startCursor
        // during a reset.
        previousCursor = curr.startCursor

        applyPage(prev, curr)
    }

    /**
     * Apply the given page: the items of the previous page are removed from the current state items and the
     * result is merged with the items of the current page.
     *
     * When a reset is pending, the cursors are taken from the current page first.
     */
    protected open fun applyPage(
        prev: CursorPaginatedListResponse<ITEM>, curr: CursorPaginatedListResponse<ITEM>,
    ) {
        // After a reset, the first page sets both cursors, so the previous direction becomes
        // available.
        if (isResetPending) {
            hasNext = curr.hasNextPage
            nextCursor = curr.endCursor

            hasPrevious = curr.hasPreviousPage
            previousCursor = curr.startCursor
        }
        isResetPending = false

        // Takes the items of the earlier emission out of the list before adding the new ones, so a
        // source that emits updated versions of a page replaces it instead of adding it twice.
        val items = mergeItems(state.items - prev.results, curr.results)

        submitItems(items)
    }

    protected open fun mergeItems(current: List<ITEM>, new: List<ITEM>): List<ITEM> {
        return current + new
    }

    abstract fun onItemsInserted(startIndex: Int, count: Int)

    protected open fun canReset(): Boolean {
        return true
    }

    protected open fun onReset() {}

    protected open fun onNextPageStart() {}

    protected open fun onPreviousPageStart() {}

    protected open fun canLoadNext(): Boolean {
        // Only one next page request can run at a time; a live subscription blocks new ones.
        return hasNext && nextPageSubscription.isNullOrDisposed()
    }

    protected open fun canLoadPrevious(): Boolean {
        return hasPrevious && previousPageSubscription.isNullOrDisposed()
    }

    override fun setLoading(isLoading: Boolean) {
        this.isLoading = isLoading
    }

    /**
     * The order matters: running requests are disposed and the cursors cleared before the empty
     * state is posted and a new first page is requested, so late results from the old requests
     * cannot be added.
     */
    override fun onEventJoined() {
        if (!canReset()) return

        isResetPending = true

        nextPageSubscription?.dispose()
        previousPageSubscription?.dispose()
        hasPrevious = false
        previousCursor = null
        hasNext = true
        nextCursor = null
        isReloading = true
        postState(initialState)
        onReset()

        loadNextPage()
    }

    abstract val initialState: S

    open fun loadNextPage() {
        if (!canLoadNext()) return
        // A screen may ask for the first page before any reset has posted the initial state.
        if (!hasState()) postState(initialState)
        onNextPageStart()

        isLoading = true
        val newPage = currentPage

        val pageSource = createNextPageSource()

        // Pairs every page with the one before it; the seed pair is skipped
        val now = pageSource
            .subscribeOn(schedulerProvider.background())
            .observeOn(schedulerProvider.main())
            .doFinally {
                // Called when the stream ends, whether by success, error or disposal, so the
                // loading flags are always cleared.
                isReloading = false
                setLoading(false)
            }
            .scan(newPage to newPage) { cp, curr -> cp.second to curr }
            .skip(1L)

        val subscription = now.subscribeBy(
            onError = ::onPageError,
            onNext = { (prev, current) -> onNextPage(prev, current) },
        )
        nextPageSubscription = track(subscription)
    }

    fun loadPreviousPage() {
        if (!canLoadPrevious()) return
        onPreviousPageStart()

        isLoading = true
        val newPage = currentPage

        val pageSource = createPreviousPageSource()

        val now = pageSource
            .subscribeOn(schedulerProvider.background())
            .observeOn(schedulerProvider.main())
            .doFinally {
                isReloading = false
                setLoading(false)
            }
            .scan(newPage to newPage) { cp, curr -> cp.second to curr }
            .skip(1L)

        val subscription = now.subscribeBy(
            onError = ::onPageError,
            onNext = { (prev, current) -> onPreviousPage(prev, current) },
        )
        previousPageSubscription = track(subscription)
    }

    protected fun isLoading(): Boolean {
        return isLoading
    }

    protected fun isReloading(): Boolean {
        return isReloading
    }
}
