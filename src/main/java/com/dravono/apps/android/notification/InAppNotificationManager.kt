/*
 * Shows notifications inside the app on the currently tracked activity, provided it is a
 * BaseMvvmActivity. On construction it subscribes to new video call rooms from the chat repository
 * and turns each room into an IncomingVideoNotification. Push notifications arrive through
 * showInAppNotification, which NotificationPresenter calls while the app is resumed. If no
 * suitable activity is in front, both paths drop the notification.
 */
package com.dravono.apps.android.notification

import android.os.Handler
import android.os.Looper
import app.notification.IncomingVideoNotification
import app.notification.PushNotification
import app.platform.AppVisibilityTracker
import com.dravono.apps.android.chatapi.fragment.VideoCallRoom
import com.dravono.apps.core.data.ChatRepository
import com.dravono.apps.core.ui.base.BaseMvvmActivity
import app.retry.retryWithDelay
import io.reactivex.rxjava3.kotlin.subscribeBy
import schedulers.SchedulerProvider

class InAppNotificationManager(
    chatsRepository: ChatRepository,
    private val appStateManager: AppVisibilityTracker,
    schedulerProvider: SchedulerProvider
) {

    init {
        // On error the stream is retried after 3000 ms rather than ending, so observation
        // continues.
        chatsRepository.observeNewVideoCallRooms()
            .observeOn(schedulerProvider.ioScheduler)
            .retryWithDelay(3000L, "Error observing video call rooms!")
            .subscribeBy(onNext = ::onVideoCallRoomCreated)
    }

    private val currentActivity: BaseMvvmActivity<*, *>?
        get() {
            val activity = appStateManager.getActivity()
            return if (activity is BaseMvvmActivity<*, *>) {
                activity
            } else {
                null
            }
        }

    fun showInAppNotification(notification: PushNotification) {
        val activity = currentActivity ?: return

        // Posting to the main looper's Handler runs onNotification on the UI thread, whatever
        // thread the push arrived on.
        Handler(Looper.getMainLooper()).post {
            activity.onNotification(notification)
        }
    }

    private fun onVideoCallRoomCreated(room: VideoCallRoom) {
        val activity = currentActivity ?: return
        // Rooms where any link in the creator chain is null are ignored.
        val callerName = room.createdBy?.user?.fragments?.userFragment?.externalRessource?.fragments?.externalUser
            ?: return

        activity.onNotification(
            IncomingVideoNotification(
                activity.resources,
                roomId = callerName.id,
                callerName = callerName.displayName
            )
        )
    }
}
