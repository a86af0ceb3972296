/*
 * Named group of requests with total and unseen counts, shown as a single notification entry.
 */
package com.dravono.apps.android.ui.notification

import app.requests.Request


data class HorizontalRequestGroup(
    override val id: String,
    val name: String,
    val requests: List<Request>,
    val allCount: Int,
    val unseenCount: Int
) : NotificationItem() {

    /**
     * Returns null when removing the id leaves no requests; allCount and unseenCount are copied
     * unchanged.
     */
    fun withoutRequest(id: String): HorizontalRequestGroup? {
        val newList = requests.filter { it.id != id }
        if (newList.isEmpty()) {
            return null
        }
        return copy(requests = newList)
    }
}
