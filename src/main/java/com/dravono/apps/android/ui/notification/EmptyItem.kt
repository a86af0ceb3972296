/*
 * Singleton notification entry with no data, so every use is the same instance.
 */
package com.dravono.apps.android.ui.notification

internal object EmptyItem : NotificationItem()
