/*
 * Binds a session reminder row that shows the session name and its start time as relative text,
 * both in the scheme's text color. bind first replaces `setupProvider` with one tied to the
 * session's event, or an unadjusted one, and only then formats the time.
 */
package app.notification.viewholder

import activity.EventLinkedActivity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.datetime.inflateView
import app.errors.ResourceIds
import theme.ColorScheme
import com.dravono.apps.android.ecomondo.R

internal class NotifActivitySessionReminderHolder(
    view: View,
    callbacks: Callbacks
) : ActivityViewHolder<EventLinkedActivity>(
    view,
    callbacks
) {

    companion object {

        fun create(parent: ViewGroup, callbacks: Callbacks): NotifActivitySessionReminderHolder {
            return NotifActivitySessionReminderHolder(
                parent.inflateView(R.layout.item_notif_activity_session_reminder),
                callbacks
            )
        }
    }

    private val titleText = view.findViewById<TextView>(ResourceIds.titleText)
    /**
     * Holds the relative start time despite its name.
     */
    private val detailText = view.findViewById<TextView>(ResourceIds.dateText)

    override fun bind(item: EventLinkedActivity, coloring: ColorScheme) {
        super.bind(item, coloring)

        // Must come before formatRelativeDateTime below; a null result from it becomes empty text
        // through orEmpty.
        setupProvider = item.sessionInfo.event?.let { setupProvider.withEvent(it) } ?: setupProvider.withNoAdjust()

        titleText.text = item.sessionInfo.name
        detailText.text =
            setupProvider.formatRelativeDateTime(item.sessionInfo.beginsAt).orEmpty()

        arrayOf(titleText, detailText).forEach {
            it.setTextColor(coloring.textColor)
        }
    }
}
