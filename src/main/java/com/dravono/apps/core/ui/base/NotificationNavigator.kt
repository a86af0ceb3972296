/*
 * Turns a tapped notification into an intent built by IntentFactory and starts it from the host
 * activity. Pushes open their deep link or a fallback event link, and incoming video calls open a
 * chat with the caller. The when has no else branch, so a new Notification subtype needs its own
 * branch here.
 */
package com.dravono.apps.core.ui.base

import androidx.appcompat.app.AppCompatActivity
import app.notification.IncomingVideoNotification
import app.notification.Notification
import app.notification.PushNotification
import app.errors.IntentFactory

class NotificationNavigator(private val hostActivity: AppCompatActivity, private val coreUINavigator: IntentFactory) {

    private val defaultNotificationUrl: String = "eventapp://notifications.example/message"

    fun openNotification(notification: Notification): Boolean {
        val intent = when (notification) {
            is PushNotification -> {
                // A push without a deep link opens defaultNotificationUrl instead.
                coreUINavigator.createEventIntent(
                    hostActivity.applicationContext,
                    notification.deepLink ?: defaultNotificationUrl
                )
            }
            is IncomingVideoNotification -> coreUINavigator.createChatIntent(
                hostActivity.applicationContext,
                notification.callerId,
                subtitle = null,
                title = notification.callerDisplayName,
                metUp = true
            )
        }

        hostActivity.startActivity(intent)
        // The result is true whenever startActivity returns without throwing.
        return true
    }
}
