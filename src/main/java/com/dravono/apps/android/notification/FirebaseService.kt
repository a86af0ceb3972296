/*
 * Turns an incoming push message's data map into a PushNotification and hands it to the injected
 * NotificationPresenter, which decides how to show it. Missing text keys fall back to alternate
 * keys and then to string resources, so only icon and deep link can end up null.
 */
package com.dravono.apps.android.notification

import app.notification.PushNotification
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.dravono.apps.android.ecomondo.R
import logging.Logger
import dagger.android.AndroidInjection
import java.util.UUID
import javax.inject.Inject

class FirebaseService : FirebaseMessagingService() {

    @Inject
    lateinit var notificationManager: NotificationPresenter

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        Logger.log("Received firebase push message: $message")

        // Without an id a random UUID is used, so such a message gets its own system notification
        // instead of replacing an earlier one.
        val id = message.data["id"] ?: UUID.randomUUID().toString()

        val title = message.data["title"]
            ?: message.data["mp_title"]
            ?: getString(R.string.notification_default_title)
        val msg = message.data["message"]
            ?: message.data["mp_message"]
            ?: getString(R.string.notification_default_message)
        val icon = message.data["icon"]
        val deepLink: String? = message.data["dplk"]

        notificationManager.handleNotification(PushNotification(id, title, msg, icon, deepLink))
    }

    override fun onCreate() {
        // Injects notificationManager here, before any onMessageReceived call can read it.
        AndroidInjection.inject(this)
        super.onCreate()
    }
}
