/*
 * Keeps a paged list of requests in view state. loadNextPage asks the subclass's fetchPage for the
 * page after the stored cursor and merges it in, while refresh resets the cursor and starts again.
 * Answering a request shows a loading row at once, then the outcome, then removes the row after a
 * delay. Marking as seen and removing a row keep the unseen count in step. Every change goes
 * through postState with the counts, the loading flag, the requests and an error message, and
 * subclasses build their state from these.
 */
package com.dravono.apps.android.ui.notification.request

import app.pagination.CursorPaginatedListResponse
import app.platform.AppVisibilityTracker
import app.requests.Request
import app.requests.RequestState
import com.dravono.apps.core.data.NotificationCountRepository
import com.dravono.apps.core.ui.base.StateViewModel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import logging.Logger

/**
 * A list of requests of one kind (connection or meeting requests) read page by page, each of them
 * accepted or declined on the list: the request shows its outcome for a moment, then leaves the
 * list. Requests accepted or declined elsewhere leave it too.
 */
abstract class BaseRequestListPresenter<S : RequestListState<T>, T : Request>(
    protected val notificationRepository: NotificationCountRepository,
    protected val appStateManager: AppVisibilityTracker
) : StateViewModel<S>() {

    /**
     * Paging state shared by loadNextPage, onPage, onPageError and refresh; a null cursor asks for
     * the first page.
     */
    private var nextCursor: String? = null
    private var hasNextPage = true
    private var loading = false
    private var pageRequest: Disposable? = null

    /** Requests being accepted or declined here: their server event is not taken as obsolete. */
    private val pendingRequestIds = mutableSetOf<String>()

    /** A page of [page] requests after the cursor [search] (null: the first page). */
    protected abstract fun fetchPage(page: Int, search: String?): Observable<CursorPaginatedListResponse<T>>

    protected abstract fun postState(
        allCount: Int,
        newCount: Int,
        isNextPageLoading: Boolean,
        requests: List<T>,
        errorMessage: String? = null
    )

    protected abstract fun T.withRequestState(withState: RequestState, seen: Boolean): T

    protected fun setViewState(state: S) {
        postState(state)
    }

    protected fun reportError(message: String) {
        Logger.error(message)
    }

    fun loadNextPage() {
        // Skips when the last page is already in or a page is on its way, so two page requests
        // never run at once.
        if (!hasNextPage || loading) return
        loading = true
        val current = currentState
        postState(current?.allCount ?: 0, current?.newCount ?: 0, true, current?.requests.orEmpty())
        pageRequest = fetchPage(PAGE_SIZE, nextCursor)
            .subscribeOn(schedulerProvider.ioScheduler)
            .subscribeBy(
                onError = { onPageError(it) },
                onNext = { onPage(it) }
            )
            .track()
    }

    /** Reads the list again from its first page. */
    fun refresh() {
        // The old page request is disposed and loading cleared first, since loadNextPage returns
        // at once while loading is set. The empty state keeps onPage from merging the new first
        // page into the old rows.
        pageRequest?.dispose()
        loading = false
        nextCursor = null
        hasNextPage = true
        postState(0, 0, false, emptyList())
        loadNextPage()
    }

    fun acceptRequest(requestId: String) {
        answer(requestId, notificationRepository.markNotificationRead(requestId), RequestState.ACCEPTED)
    }

    fun declineRequest(requestId: String) {
        answer(requestId, notificationRepository.cancelRequest(requestId), RequestState.REJECTED)
    }

    fun markRequestAsSeen(requestId: String) {
        val request = state.requests.firstOrNull { it.id == requestId } ?: return
        if (request.seen) return
        updateRequest(requestId) { it.withRequestState(it.state, true) }
        notificationRepository.dismissNotifications(requestId)
            .subscribeOn(schedulerProvider.ioScheduler)
            .subscribeBy(onError = { Logger.error(it, "Error marking request as seen: $requestId") })
            .track()
    }

    /** Requests accepted or declined elsewhere (another screen, another device) leave the list. */
    protected fun observeObsoleteRequests() {
        notificationRepository.observeRequestEvents()
            .subscribeOn(schedulerProvider.ioScheduler)
            .filter { it !in pendingRequestIds }
            .subscribeBy(onNext = ::removeRequest)
            .track()
    }

    private fun answer(requestId: String, call: io.reactivex.rxjava3.core.Completable, outcome: RequestState) {
        // The row shows loading and counts as seen before the call starts; on failure it goes back
        // to IDLE with the error message.
        updateRequest(requestId) { it.withRequestState(RequestState.LOADING, true) }
        // The id stays pending while the call runs, so observeObsoleteRequests does not remove the
        // row on its own event. doFinally frees the id on success, failure or disposal.
        call.subscribeOn(schedulerProvider.ioScheduler)
            .doOnSubscribe { pendingRequestIds += requestId }
            .doFinally { pendingRequestIds -= requestId }
            .subscribeBy(
                onError = { throwable ->
                    Logger.error(throwable, "Error answering request $requestId")
                    updateRequest(requestId, exceptionHandler.getErrorMessage(throwable)) {
                        it.withRequestState(RequestState.IDLE, true)
                    }
                },
                onComplete = {
                    updateRequest(requestId) { it.withRequestState(outcome, true) }
                    // The outcome shows for a moment before the request leaves the list.
                    postDelayed(REMOVAL_DELAY_MILLIS, schedulerProvider.computationScheduler) { removeRequest(requestId) }
                }
            )
            .track()
    }

    private fun updateRequest(requestId: String, errorMessage: String? = null, change: (T) -> T) {
        val current = currentState ?: return
        val unseenBefore = current.requests.count { !it.seen }
        val requests = current.requests.map { if (it.id == requestId) change(it) else it }
        // Example: with 3 unseen rows before and 2 after the change marks one seen, seenNow is 1
        // and newCount drops from 5 to 4.
        val seenNow = unseenBefore - requests.count { !it.seen }
        postState(current.allCount, current.newCount - seenNow, current.isNextPageLoading, requests, errorMessage)
    }

    private fun removeRequest(requestId: String) {
        val current = currentState ?: return
        // An id no longer in the list changes nothing, so a second removal of the same request (by
        // the delayed removal and by a server event) is harmless.
        val request = current.requests.firstOrNull { it.id == requestId } ?: return
        postState(
            current.allCount - 1,
            current.newCount - if (request.seen) 0 else 1,
            current.isNextPageLoading,
            current.requests - request,
            current.errorMessage
        )
    }

    private fun onPage(page: CursorPaginatedListResponse<T>) {
        loading = false
        nextCursor = page.endCursor
        hasNextPage = page.hasNextPage
        val loaded = currentState?.requests.orEmpty()
        // Rows already loaded keep their place, and page rows whose id is already known are
        // dropped: loaded a, b plus page b, c gives a, b, c. When the server gives no newCount,
        // the unseen rows are counted instead.
        val requests = loaded + page.results.filter { new -> loaded.none { it.id == new.id } }
        postState(page.totalCount, page.newCount ?: requests.count { !it.seen }, false, requests)
    }

    private fun onPageError(throwable: Throwable) {
        Logger.error(throwable, "Error loading requests")
        // Rows stay shown, and cursor and hasNextPage are left as they were, so the next
        // loadNextPage asks for the same page again.
        loading = false
        val current = currentState
        postState(
            current?.allCount ?: 0, current?.newCount ?: 0, false, current?.requests.orEmpty(),
            exceptionHandler.getErrorMessage(throwable)
        )
    }

    private companion object {
        const val PAGE_SIZE = 20
        const val REMOVAL_DELAY_MILLIS = 2500L
    }
}
