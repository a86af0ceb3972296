package com.dravono.apps.android.ui.main

import com.dravono.apps.core.data.AuthRepository
import com.dravono.apps.core.data.ChatRepository
import com.dravono.apps.core.data.NotificationCountRepository
import com.dravono.apps.core.ui.base.EventJoinAware
import com.dravono.apps.core.ui.base.StateViewModel
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.kotlin.Flowables
import io.reactivex.rxjava3.kotlin.subscribeBy
import logging.Logger
import rxutils.repeatEvery

class MainViewModel(
    private val notificationRepository: NotificationCountRepository,
    private val chatsRepository: ChatRepository,
    private val accessRepository: AuthRepository
) : StateViewModel<MainViewState>(), EventJoinAware {

    private val dedupEnabled = true

    override fun isDedupEnabled() = dedupEnabled

    /**
     * Refreshes the unseen count first, then polls both counters every two seconds. Any error ends
     * the stream after it is logged.
     */
    override fun onEventJoined() {
        notificationRepository.refreshUnseenCount()
        // defer makes each repeat subscribe to fresh sources instead of reusing the first pair.
        val s = Flowable.defer {
            Flowables.combineLatest(
                notificationRepository.unseenCount,
                chatsRepository.observeUnreadCount()
            )
        }
            .repeatEvery(RELOAD_TIME_FREQUENCY_MSEC)
            .subscribeBy(
                onError = { Logger.error(it, "Fatal error!") }
            ) {
                // Copies the current state so that fields other than the two counters are kept.
                postState(
                    state.copy(
                        notificationCount = it.first,
                        unreadChatsCount = it.second
                    )
                )
            }
        // Tracking ties the subscription's lifetime to the view model.
        track(s)
    }

    /**
     * Resets the whole state to the defaults plus the selection, so existing counts drop to 0
     * until the next poll.
     */
    fun reload() {
        postState(
            MainViewState(
                selectedCommunityId = eventsRepository.getSelectedCommunityId(),
                selectedEventId = eventsRepository.getSelectedEventId()
            )
        )
        // Each call adds another tracked polling subscription alongside any that are already
        // running.
        onEventJoined()
        registerFcmToken()
    }

    /**
     * Runs on the io scheduler. A failure is only logged and is not posted as state.
     */
    private fun registerFcmToken() {
        val d = accessRepository.registerFcmToken()
            .subscribeOn(schedulerProvider.ioScheduler)
            .subscribeBy(
                onError = { Logger.error(it, "Error registering FCM token") },
                onComplete = { Logger.info("Successfully registered FCM token") }
            )
        track(d)
    }

    companion object {
        private const val RELOAD_TIME_FREQUENCY_MSEC = 2_000L
    }
}
