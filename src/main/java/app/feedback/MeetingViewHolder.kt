/*
 * Shows one booked meeting in a list row and sends its taps to the Callbacks owner. Views are
 * looked up once in the constructor. Click listeners set in init read item when tapped, so they
 * act on whatever meeting the base class holds at that moment. bind redraws the whole row from the
 * meeting and the color scheme, choosing which buttons to show from the status, the loading flag
 * and the current time.
 */
package app.feedback

import android.graphics.Color
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import app.contacts2.Person
import app.dateformat.DatePattern
import app.datetime.applyColoring
import app.datetime.localizeNumbers
import app.datetime.prependImage
import app.datetime.viewHolderContext as context
import app.ui.adapter.BaseViewHolder
import com.dravono.apps.android.ecomondo.R
import com.dravono.apps.core.ui.widget.exhibitor.SmallExhibitorInfoView
import com.dravono.apps.core.ui.widget.user.SmallUserInfoView
import exhibitor.Exhibitor
import org.threeten.bp.ZonedDateTime
import theme.ColorScheme

/**
 * Row of item_meeting for one booked meeting: its time, place, the person or exhibitor met and
 * its status, with accept and decline for a received request and the call for a virtual one.
 */
class MeetingViewHolder(
    parent: View,
    private val callbacks: Callbacks,
    private val forceLightTheme: Boolean,
) : BaseViewHolder<BookedMeeting>(parent) {

    val separator: View = parent.findViewById(R.id.separator)
    private val dateText = parent.findViewById<TextView>(R.id.dateText)
    private val moreButton = parent.findViewById<ImageButton>(R.id.moreButton)
    private val placeIcon = parent.findViewById<ImageView>(R.id.webinarIcon)
    private val placeText = parent.findViewById<TextView>(R.id.descriptionText)
    private val userInfo = parent.findViewById<SmallUserInfoView>(R.id.userInfo)
    private val exhibitorInfo = parent.findViewById<SmallExhibitorInfoView>(R.id.exhibitorInfo)
    private val statusText = parent.findViewById<TextView>(R.id.statusText)
    private val progress = parent.findViewById<View>(R.id.progress)
    private val acceptButton = parent.findViewById<Button>(R.id.acceptButton)
    private val declineButton = parent.findViewById<Button>(R.id.declineButton)
    private val callButton = parent.findViewById<Button>(R.id.meetingCallButton)

    init {
        // A forced light row gets its white background once here, and bind pairs it with black
        // text.
        if (forceLightTheme) itemView.setBackgroundColor(Color.WHITE)
        acceptButton.setOnClickListener { callbacks.onAccept(item) }
        declineButton.setOnClickListener { callbacks.onDecline(item) }
        callButton.setOnClickListener { callbacks.onJoinCall(item) }
        // The position is read at tap time, so it reflects any moves since the last bind.
        moreButton.setOnClickListener { callbacks.onMoreClicked(item, bindingAdapterPosition) }
        // Taps on either info view do nothing when the meeting has no user or no exhibitor.
        userInfo.setOnClickListener { item.user?.let(callbacks::onUserClicked) }
        exhibitorInfo.setOnClickListener { item.exhibitor?.let(callbacks::onExhibitorClicked) }
    }

    override fun bind(item: BookedMeeting, coloring: ColorScheme) {
        super.bind(item, coloring)
        val colors = if (forceLightTheme) coloring.copy(textColor = Color.BLACK) else coloring
        // Times are formatted for the meeting's event when it carries one, otherwise with the
        // unadjusted provider.
        setupProvider = item.event?.let { setupProvider.withEvent(it) } ?: setupProvider.withNoAdjust()

        val beginsAtText = setupProvider.formatWithFormat(item.beginsAt, DatePattern.DATETIME_SHORT)
        val endsAtText = setupProvider.formatWithFormat(item.endsAt, DatePattern.TIME_ONLY)
        // The start uses the short date-time pattern and the end shows only the time. A meeting
        // from 10:00 to 10:30 reads as its start text, the separator string, then 10:30, with
        // digits localized last.
        dateText.text = "$beginsAtText ${context.getString(R.string.time_separator)} $endsAtText".localizeNumbers(context)
        placeText.text = item.place
        // A null or blank place hides both the icon and the text.
        placeIcon.isVisible = !item.place.isNullOrBlank()
        placeText.isVisible = placeIcon.isVisible

        // The exhibitor's meetings show the exhibitor; the others the person met.
        userInfo.isVisible = item.exhibitor == null && item.user != null
        // The person is still rendered into the user view when an exhibitor keeps that view
        // hidden.
        item.user?.let { userInfo.userDataRenderer.renderPerson(it) }
        exhibitorInfo.isVisible = item.exhibitor != null
        item.exhibitor?.let { exhibitorInfo.renderer.bindInfo(it.name, it.group, it.booth, it.image) }

        // The when is exhaustive over MeetingStatus, so a new status value will not compile until
        // it gets a label here.
        statusText.setText(
            when (item.status) {
                MeetingStatus.CONFIRMED -> R.string.meeting_status_confirmed
                MeetingStatus.SENT -> R.string.meeting_status_sent
                MeetingStatus.RECEIVED -> R.string.meeting_status_received
            }
        )
        // While an answer is on its way the buttons give way to the progress.
        progress.isVisible = item.isLoading
        // A RECEIVED meeting shows accept and decline. Once isLoading is set, only the progress
        // shows. A CONFIRMED or SENT meeting shows neither button.
        acceptButton.isVisible = !item.isLoading && item.status == MeetingStatus.RECEIVED
        declineButton.isVisible = acceptButton.isVisible
        // The call is offered only for a virtual, confirmed, idle meeting whose end is still
        // ahead. The time is checked at bind, so the button stays until the row is bound again.
        callButton.isVisible = !item.isLoading && item.isVirtual &&
            item.status == MeetingStatus.CONFIRMED && ZonedDateTime.now().isBefore(item.endsAt)
        callButton.text = context.getString(R.string.common_meeting_call)
            .prependImage(context = context, icon = R.drawable.ic_video_call)

        // Colors are reapplied on every bind so a reused row does not keep the previous scheme.
        listOf(dateText, placeText, statusText).forEach { it.setTextColor(colors.textColor) }
        userInfo.userDataRenderer.applyTextColor(colors)
        acceptButton.applyColoring(colors)
        // The first row gets no separator.
        separator.isVisible = bindingAdapterPosition > 0
    }

    interface Callbacks {
        fun onAccept(meeting: BookedMeeting)
        fun onDecline(meeting: BookedMeeting)
        fun onJoinCall(meeting: BookedMeeting)
        fun onMoreClicked(meeting: BookedMeeting, position: Int)
        fun onUserClicked(user: Person)
        fun onExhibitorClicked(exhibitor: Exhibitor)
    }
}
