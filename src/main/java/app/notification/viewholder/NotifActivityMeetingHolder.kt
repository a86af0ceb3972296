/*
 * Binds a meeting notification to a list row that shows a person block or an exhibitor card, a
 * date range, a location, and reply, see-more and video-call buttons. The see-more and reply
 * listeners are set once in init and read `item` only when clicked. The other listeners are
 * reattached on each bind because their lambdas capture the item being bound. bind replaces
 * `setupProvider` before any date is formatted, so date text follows the item's event.
 * getDetailsText and getHeaderText pass format arguments only when the resource string contains
 * '%'.
 */
package app.notification.viewholder

import activity.MeetingActivity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import app.dateformat.DatePattern
import app.datetime.applyColoring
import app.datetime.applyTextColorState
import app.datetime.viewHolderContext as context
import app.datetime.inflateView
import app.datetime.toColorStateList
import app.datetime.prependImage
import app.errors.ResourceIds
import theme.ColorScheme
import com.dravono.apps.android.ecomondo.R
import com.dravono.apps.core.ui.model.ConnectionState
import com.dravono.apps.core.ui.widget.ButtonUnderlined
import com.dravono.apps.core.ui.widget.exhibitor.SmallExhibitorInfoView
import com.dravono.apps.core.ui.widget.user.SmallUserInfoView
import org.threeten.bp.ZonedDateTime as DateTimeValue

internal class NotifActivityMeetingHolder(
    view: View,
    callbacks: Callbacks
) : ActivityViewHolder<MeetingActivity>(view, callbacks) {

    companion object {

        fun create(parent: ViewGroup, callbacks: Callbacks): NotifActivityMeetingHolder {
            return NotifActivityMeetingHolder(
                parent.inflateView(R.layout.item_notif_activity_meeting),
                callbacks
            )
        }
    }

    /**
     * `toLabel` is a plain String, while `fromLabel` uses getText and keeps any styling. Both are
     * read once per holder and spliced into formatDateRange.
     */
    private val toLabel = context.getString(R.string.common_to)
    private val fromLabel = context.getText(R.string.common_from)

    private val userInfo = view.findViewById<SmallUserInfoView>(ResourceIds.userInfo)
    private val moreButtonUser = view.findViewById<ImageButton>(ResourceIds.moreButtonUser)
    private val exhibitorMoreButton = view.findViewById<ImageButton>(ResourceIds.exhibitorMoreButton)
    private val meetingCallButton = view.findViewById<Button>(ResourceIds.meetingCallButton)
    private val dateText = view.findViewById<TextView>(ResourceIds.dateText)
    private val descriptionText = view.findViewById<TextView>(ResourceIds.descriptionText)
    private val webinarIcon = view.findViewById<ImageView>(ResourceIds.webinarIcon)
    /**
     * Keeps the drawable from the layout so bind can restore it for a non-virtual meeting after a
     * recycled holder has shown the webinar icon.
     */
    private val defaultWebinarDrawable = webinarIcon.drawable
    private val exhibitorName = view.findViewById<TextView>(ResourceIds.exhibitor)
    private val exhibitorIcon = view.findViewById<ImageView>(ResourceIds.exhibitorIcon)
    private val exhibitorInfo = view.findViewById<SmallExhibitorInfoView>(ResourceIds.exhibitorInfo)
    private val replyButton = view.findViewById<Button>(ResourceIds.replyButton)
    private val seeMoreButton = view.findViewById<ButtonUnderlined>(ResourceIds.seeMoreButton)

    /**
     * Set once rather than in bind, because the lambdas read `item` at click time; both buttons
     * lead to onItemClick.
     */
    init {
        seeMoreButton.setOnClickListener {
            callbacks.onItemClick(item)
        }
        replyButton.setOnClickListener {
            callbacks.onItemClick(item)
        }
    }

    /**
     * Either more button reports a profile click first, then an item action.
     */
    private fun onMoreButtonClick(holder: NotifActivityMeetingHolder, item: MeetingActivity, view: View) {
        holder.callbacks.onProfileClick(item)
        holder.callbacks.onItemAction(item)
    }

    /**
     * The video-call button forwards only to onUserFollow.
     */
    private fun onMeetingCallClick(holder: NotifActivityMeetingHolder, item: MeetingActivity, view: View) {
        holder.callbacks.onUserFollow(item)
    }

    /**
     * A long press is consumed (returns true) only while a more button is visible; false lets the
     * event continue. bind always hides exhibitorMoreButton, so in practice this follows
     * moreButtonUser.
     */
    private fun onMoreLongClick(holder: NotifActivityMeetingHolder, item: MeetingActivity, view: View): Boolean =
        if (
            holder.moreButtonUser.visibility == View.VISIBLE ||
            holder.exhibitorMoreButton.visibility == View.VISIBLE
        ) {
            holder.callbacks.onProfileClick(item)
            true
        } else {
            false
        }

    /**
     * When both ends fall on the same local date, this builds "full date • start time <to> end
     * time". Otherwise it builds "<from> short date-time <to> short date-time". Each value is
     * compared by its own zone's local date.
     */
    private fun formatDateRange(from: DateTimeValue, to: DateTimeValue): String =
        if (from.toLocalDate() == to.toLocalDate()) {

            "${setupProvider.formatWithFormat(from, DatePattern.DATE_FULL_YEAR)} • ${
                setupProvider.formatWithFormat(
                    from,
                    DatePattern.TIME_ONLY
                )
            } $toLabel ${setupProvider.formatWithFormat(to, DatePattern.TIME_ONLY)}"

        } else "$fromLabel ${setupProvider.formatWithFormat(from, DatePattern.DATETIME_SHORT)} $toLabel ${
            setupProvider.formatWithFormat(
                to,
                DatePattern.DATETIME_SHORT
            )
        }"

    /**
     * Chooses format arguments by the details resource. A reminder without a user gets the
     * exhibitor name, which may be null. A reminder with a user gets the first name, or "first
     * name (exhibitor name)" when an exhibitor exists. The exhibitor-sent string takes the
     * exhibitor name, then the user's full name. Any other string gets the exhibitor name alone,
     * or first name then exhibitor name.
     */
    private fun formatActivityText(activity: MeetingActivity) = when {
        activity.details == R.string.activity_meeting_detail_remainder && activity.user == null -> context.getString(
            R.string.activity_meeting_detail_remainder,
            activity.exhibitorInfo?.name
        )
        activity.details == R.string.activity_meeting_detail_remainder && activity.user != null -> if (activity.exhibitorInfo == null) {
            context.getString(R.string.activity_meeting_detail_remainder, activity.user.firstName)
        } else {
            context.getString(
                R.string.activity_meeting_detail_remainder,
                "${activity.user.firstName} (${activity.exhibitorInfo?.name})"
            )
        }
        activity.details == R.string.notificatins_activities_exhibitor_meeting_sent && activity.user != null && exhibitorName != null ->
            String.format(
                context.getString(R.string.notificatins_activities_exhibitor_meeting_sent),
                activity.exhibitorInfo?.name,
                activity.user.name
            )
        activity.user == null -> context.getString(activity.details, activity.exhibitorInfo?.name)
        else -> context.getString(activity.details, activity.user.firstName, activity.exhibitorInfo?.name)
    }

    override fun bind(item: MeetingActivity, coloring: ColorScheme) {
        super.bind(item, coloring)

        // Must run before formatDateRange below: uses the event-specific provider when the item
        // has an event, otherwise withNoAdjust.
        setupProvider = item.event?.let { setupProvider.withEvent(it) } ?: setupProvider.withNoAdjust()

        val user = item.user

        // Holders are recycled, so all four views start visible and later branches hide what does
        // not apply.
        userInfo.visibility = View.VISIBLE
        exhibitorInfo.visibility = View.VISIBLE
        exhibitorName.visibility = View.VISIBLE
        exhibitorIcon.visibility = View.VISIBLE

        // When a user is present, the person is rendered and the exhibitor card is hidden.
        user?.let {
            userInfo.userDataRenderer.renderPerson(it)
            exhibitorInfo.visibility = View.GONE
        }

        // Reattached on every bind because the lambda captures this item.
        arrayOf(moreButtonUser, exhibitorMoreButton).forEach {
            it.setOnClickListener { view -> onMoreButtonClick(this, item, view) }
        }
        // The user's more button shows only for a user whose status is not SELF.
        moreButtonUser.visibility = if (user != null && user.status != ConnectionState.SELF) {
            View.VISIBLE
        } else {
            View.GONE
        }
        exhibitorMoreButton.visibility = View.GONE

        // With a pending reply action, reply shows and see-more hides. With a non-pending one, the
        // reverse. With no reply action, both hide.
        replyButton.visibility = item.replyAction?.let { if (it.isPending) View.VISIBLE else View.GONE } ?: View.GONE
        replyButton.backgroundTintList = coloring.accentColor.toColorStateList()

        seeMoreButton.visibility = item.replyAction?.let { if (it.isPending) View.GONE else View.VISIBLE } ?: View.GONE
        seeMoreButton.applyTextColorState(coloring.accentColor)

        // Shown only for a virtual meeting that has not ended and begins within the next day. For
        // example, beginsAt tomorrow 09:00 with now today 10:00 gives now+1 day = tomorrow 10:00,
        // which is after 09:00, so it passes. An ongoing meeting also passes. It also needs a
        // user, no reply action and the reminder header.
        meetingCallButton.visibility =
            if (item.isVirtual && DateTimeValue.now().isBefore(item.meetingInfo.endsAt) &&
                DateTimeValue.now().plusDays(1).isAfter(item.meetingInfo.beginsAt) &&
                item.user != null &&
                item.replyAction == null &&
                item.header == R.string.activity_meeting_title_remainder
            ) {
                View.VISIBLE
            } else {
                View.GONE
            }
        meetingCallButton.text = context.getString(R.string.common_meeting_call).prependImage(
            context = context,
            icon = R.drawable.ic_video_call
        )

        meetingCallButton.setOnClickListener {
            onMeetingCallClick(this, item, it)
        }
        itemView.setOnLongClickListener { view -> onMoreLongClick(this, item, view) }

        // With no exhibitor, the name line, icon and card are all hidden.
        if (item.exhibitorInfo == null) {
            exhibitorName.visibility = View.GONE
            exhibitorIcon.visibility = View.GONE
            exhibitorInfo.visibility = View.GONE
        }
        // With no user, the exhibitor card replaces the person block and receives name, group,
        // booth and image. The separate name line and icon are hidden.
        if (item.user == null) {
            exhibitorName.visibility = View.GONE
            exhibitorIcon.visibility = View.GONE
            item.exhibitorInfo?.let { exhibitorInfo.renderer.bindInfo(it.name, it.group, it.booth, it.image) }
            userInfo.visibility = View.GONE
        }

        // Set even when hidden; a null name clears any text left by a previous bind.
        exhibitorName.text = item.exhibitorInfo?.name

        userInfo.applyColoring(coloring)

        listOf(dateText, descriptionText).forEach { tv ->
            tv.setTextColor(coloring.textColor)
        }
        dateText.text = formatDateRange(item.meetingInfo.beginsAt, item.meetingInfo.endsAt)
        descriptionText.text = item.meetingInfo.location
        // The location text and icon share one visibility; a null or blank location hides both.
        listOf(descriptionText, webinarIcon).forEach {
            it.visibility = if (item.meetingInfo.location?.isNotBlank() == true) View.VISIBLE else View.GONE
        }

        // Virtual meetings show the webinar icon; others get the layout's default back.
        if (item.isVirtual) webinarIcon.setImageResource(R.drawable.ic_webinar)
        else webinarIcon.setImageDrawable(defaultWebinarDrawable)
    }

    /**
     * Strings containing '%' go through formatActivityText; others are returned unformatted.
     */
    override fun getDetailsText(activity: MeetingActivity) =
        if (context.getString(activity.details).contains('%')) {
            formatActivityText(activity)
        } else {
            context.getString(activity.details)
        }

    /**
     * A header with a placeholder receives only the exhibitor name, which may be null.
     */
    override fun getHeaderText(activity: MeetingActivity) =
        if (context.getString(activity.header).contains('%')) {
            context.getString(activity.header, activity.exhibitorInfo?.name)
        } else {
            context.getString(activity.header)
        }

}
