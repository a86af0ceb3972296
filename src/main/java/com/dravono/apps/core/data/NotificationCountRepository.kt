/*
 * Holds one shared unseen-notification count in a relay that starts at 0 and exposes it as a
 * Flowable. Polling starts in the constructor: the timer fires at once and then every 30 s, and
 * each tick calls refreshUnseenCount, which returns early while a query is running.
 * resetNotificationCount pushes the server's returned count into the same relay. The other methods
 * hand their arguments straight to CoreClient for requests, notifications and accept or reject
 * events.
 */
package com.dravono.apps.core.data

import api.CoreClient
import com.jakewharton.rxrelay3.BehaviorRelay
import com.dravono.apps.android.coreapi.fragment.ConnectionRequest
import com.dravono.apps.android.coreapi.fragment.MeetingRequest
import com.dravono.apps.android.coreapi.notifications.NotificationsQuery
import com.dravono.apps.core.data.db.room.AppDatabase
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import logging.Logger
import app.pagination.CursorPaginatedListResponse
import schedulers.SchedulerProvider
import java.util.concurrent.TimeUnit

class NotificationCountRepository(
    private val coreClient: CoreClient,
    db: AppDatabase,
    private val schedulerProvider: SchedulerProvider
) {

    /**
     * Starting at 0 gives new subscribers a value before the first query returns.
     */
    private val unseenCountRelay = BehaviorRelay.createDefault(0)

    /**
     * LATEST drops intermediate counts when a consumer is slow, so only the newest count is
     * delivered.
     */
    val unseenCount: Flowable<Int> = unseenCountRelay.toFlowable(BackpressureStrategy.LATEST)

    /**
     * Set before a query starts and cleared in doFinally, so overlapping timer ticks or manual
     * calls return early while one query runs.
     */
    private var isRefreshing = false

    private var refreshDisposable: Disposable? = null

    private var pollDisposable: Disposable? = null

    init {
        startPolling()
    }

    private fun startPolling() {
        // Refresh the counter every 30 seconds
        val pollingTimer = Observable.interval(0L, 30000L, TimeUnit.MILLISECONDS, schedulerProvider.computationScheduler)

        // The tick value is ignored, because each tick only triggers a refresh.
        pollDisposable = pollingTimer.subscribeBy(onNext = {
            refreshUnseenCount()
        })
    }

    /**
     * Delegates to acceptRequest. It is the counterpart of cancelRequest, which calls
     * rejectRequest.
     */
    fun markNotificationRead(requestId: String): Completable {
        return coreClient.acceptRequest(requestId)
    }

    fun getConnectionRequests(first: Int, after: String?): Observable<CursorPaginatedListResponse<ConnectionRequest>> {
        return coreClient.queryConnectionRequests(first, after)
    }

    fun getMeetingRequests(first: Int, after: String?): Observable<CursorPaginatedListResponse<MeetingRequest>> {
        return coreClient.queryMeetingRequests(first, after)
    }

    fun getNotifications(cursor: String?): Observable<NotificationsQuery.Data> {
        return coreClient.queryNotifications(cursor)
    }

    fun dismissNotifications(vararg ids: String): Completable {
        return coreClient.markNotificationsAsSeen(*ids)
    }

    /**
     * Emits values from both relays interleaved, in the order they arrive.
     */
    fun  observeRequestEvents() : Observable<String> = Observable
        .merge(coreClient.getAcceptedRequestRelay(), coreClient.getRejectedRequestRelay())

    /**
     * Refresh the count of unseen notifications
     */
    fun refreshUnseenCount() {
        if (isRefreshing) return

        isRefreshing = true
        // Because of the guard above, the previous query has normally ended by now, so this
        // releases its subscription.
        refreshDisposable?.dispose()

        // This local variable shadows the field and holds the chain before it is subscribed. The
        // field receives the resulting Disposable below.
        val refreshDisposable = coreClient
            .queryUnseenNotificationRequests()
            .subscribeOn(schedulerProvider.ioScheduler)
            .doFinally { isRefreshing = false }

        // Each emitted value replaces the current count. An error is only logged and leaves the
        // last count in place. In both cases doFinally clears the guard so the next tick can
        // retry.
        this.refreshDisposable = refreshDisposable.subscribeBy(
            onError = { Logger.error(it, "Error refreshing notification counter.") },
            onNext = {
                unseenCountRelay.accept(it)
            }
        )
    }

    /**
     * Reset the count of unseen notifications
     */
    fun resetNotificationCount() {
        // The subscription is not stored, so it cannot be cancelled from this class.
        coreClient
            .resetNotificationCounter()
            .subscribeOn(schedulerProvider.ioScheduler)
            .subscribeBy(
                onError = { Logger.error(it, "Error resetting the counter") },
                onSuccess = { unseenCountRelay.accept(it) }
            )
    }

    fun cancelRequest(requestId: String) : Completable {
        return coreClient.rejectRequest(requestId)
    }
}
