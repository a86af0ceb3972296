package com.dravono.apps.core.data

import api.CoreClient
import timber.log.Timber
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import app.platform.AppVisibilityTracker
import app.retry.retryWithDelay
import schedulers.SchedulerProvider

class OnlineStatusManager(
    private val appStateManager: AppVisibilityTracker,
    private val coreApolloClient: CoreClient,
    private val schedulerProvider: SchedulerProvider,
) {

    private var onlineStatusSubscription: Disposable? = null

    private var startedSubscription: Disposable? = null

    /**
     * Launches/stops the subscription that is required to maintain the "online" status of the
     * current user.
     */
    private fun onAppVisibilityChange(isForeground: Boolean) {

        // Stop existing subscription (if any)
        if (!isForeground) {
            Timber.d("App in the background, disposing the online status subscription")
        }
        onlineStatusSubscription?.dispose()
        onlineStatusSubscription = null

        if (isForeground) {
            Timber.d("App in the foreground, subscribing to the online status")

            onlineStatusSubscription = coreApolloClient.queryOnlineSubscription()
                .subscribeOn(schedulerProvider.ioScheduler)
                .retryWithDelay(30000L, "Error subscribing to the online status")
                .subscribeBy()
        }
    }

    fun startObserving() {
        // Only logs; a second start still replaces the stored subscription without disposing the
        // earlier one.
        if (startedSubscription?.isDisposed == false) {
            Timber.e("Online status manager already started!")
        }

        // Update the subscription on app visibility change:
        // 	- subscribe when the app appears
        // 	- unsubscribe when it disappears

        startedSubscription = appStateManager.debouncedVisibility
            .subscribeBy(
                onNext = { onAppVisibilityChange(it) }
            )
    }
}
