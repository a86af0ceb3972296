/*
 * Sealed root of notification rows; default id is the runtime class name.
 */
package com.dravono.apps.android.ui.notification

import com.dravono.apps.core.ui.base.Identifiable

sealed class NotificationItem : Identifiable {

    override val id: String
        get() = this::class.java.name
}
