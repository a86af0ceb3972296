package com.dravono.apps.core.data

import api.ApolloRepository
import cg.a_2
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import app.platform.AppVisibilityTracker
import rx.retryOnError
import scheduler.SchedulerProvider

class OnlineStatusManager(
    private val appStateManager: AppVisibilityTracker,
    private val coreApolloClient: ApolloRepository,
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
            a_2.a("App in the background, disposing the online status subscription")
        }
        onlineStatusSubscription?.dispose()
        onlineStatusSubscription = null

        if (isForeground) {
            a_2.a("App in the foreground, subscribing to the online status")

            onlineStatusSubscription = coreApolloClient.createOnlineSubscriptionFlow()
                .Z(schedulerProvider.ioScheduler)
                .retryOnError(30000L, "Error subscribing to the online status")
                .subscribeBy()
        }
    }

    fun start() {
        // Only logs; a second start still replaces the stored subscription without disposing the
        // earlier one.
        if (startedSubscription?.isDisposed == false) {
            a_2.e("Online status manager already started!")
        }

        // Update the subscription on app visibility change:
        // 	- subscribe when the app appears
        // 	- unsubscribe when it disappears

        startedSubscription = appStateManager.getDebouncedVisibility()
            .subscribeBy(
                onNext = { onAppVisibilityChange(it) }
            )
    }
}
