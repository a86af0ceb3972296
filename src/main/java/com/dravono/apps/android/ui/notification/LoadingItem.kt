/*
 * Singleton list row that the adapter draws as a skeleton shimmer.
 */
package com.dravono.apps.android.ui.notification

object LoadingItem : NotificationItem()
