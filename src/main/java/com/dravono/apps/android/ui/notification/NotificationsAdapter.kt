/*
 * Turns a flat list of NotificationItem rows into typed view holders for a sticky-header list.
 * Each row is mapped to a view type, and activity rows are further split by their concrete
 * activity class. A holder is created for that type and then bound with the shared coloring. The
 * adapter passes itself to activity holders as their Callbacks, so every holder event is relayed
 * through it to the single Callbacks supplied by the owner. Headers and request groups get that
 * owner Callbacks directly.
 */
package com.dravono.apps.android.ui.notification

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import activity.ActivityItem as Activity3
import activity.ConnectionActivity as ConnectionActivity2
import activity.EventActivity
import activity.ExhibitorActivity
import activity.MeetingActivity as MeetingActivity2
import activity.SessionCustomActivity
import activity.SessionRateActivity
import activity.SessionReminderActivity
import activity.SimpleCustomActivity
import activity.UrlActivity
import app.ui.adapter.BaseViewHolder
import app.ui.adapter.ShimmerViewHolder
import app.contacts2.Person
import app.datetime.inflateView
import app.notification.viewholder.ActivityViewHolder
import app.notification.viewholder.ConnectionViewHolder
import app.notification.viewholder.ExhibitorViewHolder
import app.notification.viewholder.NotifActivityMeetingHolder
import app.notification.viewholder.NotifActivitySessionRateHolder
import app.notification.viewholder.NotifActivitySessionReminderHolder
import com.dravono.apps.android.ecomondo.R
import ui.sticky.StickyAdapter

class NotificationsAdapter(
    private val callbacks: Callbacks
) : StickyAdapter<NotificationItem, RecyclerView.ViewHolder>(), ActivityViewHolder.Callbacks {

    /**
     * Headers match when their actionButton values are equal. Two activity rows match whenever
     * their seen flags are equal, regardless of any other field. All other pairs use the base
     * rule.
     */
    override fun areItemsTheSame(oldItem: NotificationItem, newItem: NotificationItem): Boolean {
        return if (oldItem is Header && newItem is Header) {
            oldItem.actionButton == newItem.actionButton
        } else if (oldItem is ActivityItem && newItem is ActivityItem) {
            oldItem.activity.seen == newItem.activity.seen
        } else {
            super.areItemsTheSame(oldItem, newItem)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // This when has no else, so it must cover every NotificationItem subclass. Adding a
        // subclass makes this fail to compile until it is mapped.
        return when (val item = items[position]) {
            is Header -> HEADER
            is LoadingItem -> VIEW_TYPE_LOADING
            is EmptyItem -> VIEW_TYPE_EMPTY
            is HorizontalRequestGroup -> REQUESTS
            is ActivityItem -> getViewType(item.activity)
        }
    }

    /**
     * Several types share a holder class. ACTIVITY, URL and EVENT all build ActivityViewHolder,
     * and SESSION_REMINDER and EVENT_SESSION both build the session reminder holder. An unknown
     * type throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        HEADER -> HeaderViewHolder.create(parent, callbacks)
        ACTIVITY -> ActivityViewHolder.create<Activity3>(parent, this)
        CONNECTION -> ConnectionViewHolder.create(parent, this)
        MEETING -> NotifActivityMeetingHolder.create(parent, this)
        SESSION_REMINDER -> NotifActivitySessionReminderHolder.create(parent, this)
        SESSION_RATE -> NotifActivitySessionRateHolder.create(parent, this)
        URL -> ActivityViewHolder.create<Activity3>(parent, this)
        EXHIBITOR -> ExhibitorViewHolder.create(parent, this)
        EVENT -> ActivityViewHolder.create<Activity3>(parent, this)
        EVENT_SESSION -> NotifActivitySessionReminderHolder.create(parent, this)
        // Loading and empty rows both use ShimmerViewHolder and differ only in the skeleton layout
        // inflated.
        VIEW_TYPE_LOADING -> ShimmerViewHolder(parent.inflateView(R.layout.item_notif_requests_skeleton))
        VIEW_TYPE_EMPTY -> ShimmerViewHolder(parent.inflateView(R.layout.item_notif_activity_skeleton))
        REQUESTS -> NotificationGroupViewHolder.create(parent, callbacks)
        else -> throw IllegalArgumentException("Unsupported viewType=$viewType")
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The casts below depend on onCreateViewHolder having built the matching holder for this
        // row's view type. A mismatch throws ClassCastException at bind time.
        when (val item = items[position]) {
            is LoadingItem, EmptyItem -> (holder as ShimmerViewHolder).bind(coloring)
            is ActivityItem -> (holder as BaseViewHolder<Activity3>).bind(item.activity, coloring)
            is HorizontalRequestGroup -> (holder as NotificationGroupViewHolder).bind(item, coloring)
            is Header -> (holder as HeaderViewHolder).bind(item, coloring)
        }
    }

    /**
     * This override and the ones below forward each holder event unchanged to the owner's
     * callbacks.
     */
    override fun onLinkClick(profile: Person) {
        callbacks.onLinkClick(profile)
    }

    override fun onItemClick(activity: Activity3) {
        callbacks.onItemClick(activity)
    }

    override fun onUserFollow(activity: MeetingActivity2) {
        callbacks.onUserFollow(activity)
    }

    override fun onProfileClick(meeting: MeetingActivity2) {
        callbacks.onProfileClick(meeting)
    }


    override fun onItemAction(activity: Activity3) {
        callbacks.onItemAction(activity)
    }

    override fun onProgress(activity: SessionRateActivity, progress: Float) {
        callbacks.onProgress(activity, progress)
    }

    /**
     * The result is false for position 0. It is true only when the row just before is an activity
     * row, so position 3 after an activity at 2 gives true. This replaces the interface default of
     * true.
     */
    override fun isItemVisible(position: Int): Boolean {
        return position > 0 && items[position - 1] is ActivityItem
    }

    /**
     * The first matching branch wins. SimpleCustomActivity and any unlisted activity class both
     * fall back to ACTIVITY.
     */
    private fun getViewType(activity: Activity3): Int {
        return when (activity) {
            is ConnectionActivity2 -> {
                CONNECTION
            }
            is MeetingActivity2 -> {
                MEETING
            }
            is SessionReminderActivity -> {
                SESSION_REMINDER
            }
            is SessionRateActivity -> {
                SESSION_RATE
            }
            is UrlActivity -> {
                URL
            }
            is ExhibitorActivity -> {
                EXHIBITOR
            }
            is EventActivity -> {
                EVENT
            }
            is SessionCustomActivity -> {
                EVENT_SESSION
            }
            is SimpleCustomActivity -> {
                ACTIVITY
            }
            else -> ACTIVITY
        }
    }

    /**
     * Merges the three holder callback interfaces so one owner object handles every event from the
     * list.
     */
    interface Callbacks : ActivityViewHolder.Callbacks, HeaderViewHolder.HeaderCallbacks, NotificationGroupViewHolder.Callbacks {

        override fun isItemVisible(position: Int): Boolean {

            return true
        }
    }

    companion object {
        /**
         * These values must stay distinct because onCreateViewHolder dispatches on them. HEADER
         * and the negative loading and empty types sit outside the 0 to 9 range used by request
         * and activity rows.
         */
        private const val HEADER = Integer.MAX_VALUE
        private const val VIEW_TYPE_LOADING = -2
        private const val VIEW_TYPE_EMPTY = -1
        private const val REQUESTS = 0
        private const val ACTIVITY = 1
        private const val CONNECTION = 2
        private const val MEETING = 3
        private const val SESSION_REMINDER = 4
        private const val SESSION_RATE = 5
        private const val URL = 6
        private const val EXHIBITOR = 7
        private const val EVENT = 8
        private const val EVENT_SESSION = 9
    }
}
