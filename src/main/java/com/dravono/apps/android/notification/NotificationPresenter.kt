/*
 * Decides how a received push notification is presented and builds the system notification when
 * one is needed. handleNotification first asks the repository to refresh the unseen count. While
 * the app is resumed it forwards the notification to InAppNotificationManager; otherwise it posts
 * a system notification, loading the optional icon URL through Glide first. The posted
 * notification opens MainActivity with the deep link as its data and the notification id as an
 * extra.
 */
package com.dravono.apps.android.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import app.datetime.getColorCompat
import app.notification.PushNotification
import app.platform.AppVisibilityTracker
import com.bumptech.glide.Glide
import com.dravono.apps.android.ecomondo.R
import com.dravono.apps.android.ui.main.MainActivity
import com.dravono.apps.core.data.NotificationCountRepository
import logging.Logger
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.subscribeBy
import schedulers.SchedulerProvider

class NotificationPresenter(
    private val context: Context,
    private val appStateManager: AppVisibilityTracker,
    private val notificationRepository: NotificationCountRepository,
    private val inAppNotificationManager: InAppNotificationManager,
    private val schedulerProvider: SchedulerProvider
) {

    companion object {
        private const val NOTIFICATION_CHANNEL_ID = "Contoso"
        private const val NOTIFICATION_ID_KEY = "notification_id"
    }

    private val glide = Glide.get(context)
    private val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * Loads the icon as a bitmap requested at 200 by 200 pixels. The Glide future is wrapped in a
     * Single and awaited on the io scheduler, so the blocking wait does not run on the caller's
     * thread. A failed load still shows the notification, just without a large icon.
     */
    private fun loadIconAndShow(notification: PushNotification) {
        val future = glide
            .requestManagerRetriever
            .get(glide.context)
            .asBitmap()
            .load(notification.icon)
            .submit(200, 200)

        Single.fromFuture(future)
            .subscribeOn(schedulerProvider.ioScheduler)
            .subscribeBy(
                onError = {
                    Logger.logError(it, "Error fetching notification icon. Will use default one.")
                    showNotification(notification, null)
                },
                onSuccess = {
                    showNotification(notification, it)
                }
            )
    }

    private fun showNotification(notification: PushNotification, icon: Bitmap? = null) {
        val builder = NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID)
        // A null deep link gives an ACTION_VIEW intent with no data, and the explicit component
        // set below still routes it to MainActivity.
        val uri: Uri? = if (notification.deepLink != null) Uri.parse(notification.deepLink) else null

        val notificationIntent = Intent(Intent.ACTION_VIEW, uri)
        notificationIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        notificationIntent.putExtra(NOTIFICATION_ID_KEY, notification.id)

        notificationIntent.component = ComponentName(
            context,
            MainActivity::class.java
        )

        val intent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        builder.setAutoCancel(true)
        builder.setColor(context.getColorCompat(R.color.theme_primary))
        builder.setContentIntent(intent)
        // small status bar icon, referenced by its raw resource id
        builder.setSmallIcon(2131231326)
        builder.setContentTitle(notification.title)
        builder.setContentText(notification.message)
        builder.setStyle(NotificationCompat.BigTextStyle(builder).bigText(notification.message))
        RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)?.let(builder::setSound)

        if (icon != null) {
            builder.setLargeIcon(icon)
        }

        // Notification channels exist only from Android O. Creating a channel with an id that
        // already exists does not add a second channel, so calling this for every notification
        // keeps reusing the one channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val notificationChannel = NotificationChannel(NOTIFICATION_CHANNEL_ID, NOTIFICATION_CHANNEL_ID, importance)
            notificationManager.createNotificationChannel(notificationChannel)
        }

        // The id's hash becomes the system notification id, so two notifications with equal ids
        // replace each other instead of stacking.
        notificationManager.notify(notification.id.hashCode(), builder.build())
    }

    fun handleNotification(notification: PushNotification) {
        Logger.log("Received: $notification")

        notificationRepository.refreshUnseenCount()

        // The order of the branches matters. While the app is resumed no system notification is
        // built at all, and only a notification without an icon is shown synchronously.
        when {
            appStateManager.isResumed -> {
                inAppNotificationManager.showInAppNotification(notification)
            }
            notification.icon == null -> {
                showNotification(notification)
            }
            else -> {
                loadIconAndShow(notification)
            }
        }
    }
}
