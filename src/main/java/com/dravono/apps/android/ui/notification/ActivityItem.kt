/*
 * Wraps a domain activity as a notification list entry; id, equality and hash all come from the
 * wrapped activity, so wrappers of equal activities are equal.
 */
package com.dravono.apps.android.ui.notification

class ActivityItem(val activity: activity.ActivityItem) : NotificationItem() {

    override val id: String = activity.id


    /**
     * Returns a new wrapper around the activity's withSeen result and leaves this one unchanged.
     */
    fun withSeen(seen: Boolean): ActivityItem {
        return ActivityItem(activity = activity.withSeen(seen))
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActivityItem) return false

        if (activity != other.activity) return false

        return true
    }

    override fun hashCode(): Int {
        return activity.hashCode()
    }

    override fun toString(): String {
        return "ActivityItem(activity=$activity)"
    }


}
