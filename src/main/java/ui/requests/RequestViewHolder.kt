/*
 * Renders one request row: the message or a fallback sentence naming the sender, the relative time
 * it was sent, and the sender's info. For meeting requests it also shows the time range, the place
 * and an optional exhibitor. Unseen rows get a background tinted from the primary colour and seen
 * rows a plain one. The request state picks one of three displays: buttons when idle, a loader in
 * the buttons' place while loading, or a result animation with text for any other state. Clicks on
 * the row and on the buttons are forwarded to the adapter, which owns the listeners.
 */
package ui.requests

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.widget.TextViewCompat
import activity.EventHolder
import app.datetime.DateUtils
import app.datetime.getColorCompat
import app.datetime.getViewHolderContext
import app.dateformat.DatePattern
import graphics.ColorBlendUtils
import app.requests.MeetingRequestItem
import app.requests.Request
import app.requests.RequestState
import theme.ColorScheme
import org.threeten.bp.ZonedDateTime as DateTimeValue
import app.ui.adapter.BaseViewHolder
import com.dravono.apps.android.ecomondo.R
import com.dravono.apps.core.ui.widget.ColorableLottieAnimationView
import com.dravono.apps.core.ui.widget.DravonoLoader
import com.dravono.apps.core.ui.widget.user.SmallUserInfoView

class RequestViewHolder(view: View, private val adapter: RequestAdapter) : BaseViewHolder<Request>(view) {

    private val toLabel = getViewHolderContext().getString(R.string.common_to)
    /**
     * getText keeps any styling in the resource, unlike the getString call used for the other
     * label.
     */
    private val fromLabel = getViewHolderContext().getText(R.string.common_from)
    private val root = view.findViewById<ConstraintLayout>(R.id.root)
    private val messageIcon: ImageView = view.findViewById(R.id.messageIcon)
    private val messageText: TextView = view.findViewById(R.id.messageText)
    private val dateText: TextView = view.findViewById(R.id.dateText)
    private val locationText: TextView = view.findViewById(R.id.locationText)
    private val agoText: TextView = view.findViewById(R.id.agoText)
    private val exhibitorText: TextView = view.findViewById(R.id.exhibitorText)
    private val denyButton: ImageButton = view.findViewById(R.id.denyButton)
    private val acceptButton: ImageButton = view.findViewById(R.id.acceptButton)
    private val userInfo: SmallUserInfoView = view.findViewById(R.id.userInfo)
    private val primaryGroup: Group = view.findViewById(R.id.primaryGroup)
    private val secondaryGroup: Group = view.findViewById(R.id.secondaryGroup)
    private val loaderGroup: Group = view.findViewById(R.id.loaderGroup)
    private val controlGroup: Group = view.findViewById(R.id.controlGroup)
    private val exhibitorGroup: Group = view.findViewById(R.id.exhibitorGroup)
    private val loader: DravonoLoader = view.findViewById(R.id.loader)
    private val statusText: TextView = view.findViewById(R.id.statusText)
    private val lottieView: ColorableLottieAnimationView = view.findViewById(R.id.lottieView)
    private val userGroup: Group = view.findViewById(R.id.userGroup)
    val separator: View = view.findViewById(R.id.separator)

    init {
        // adapterPosition is read when the click happens, so the row reports its current position,
        // not the one it had when it was created.
        root.setOnClickListener { adapter.dispatchItemClick(adapterPosition) }
    }

    override fun bind(item: Request, coloring: ColorScheme) {
        super.bind(item, coloring)

        val holderEvent = (item as? EventHolder)?.event
        // Requests that carry an event get a formatter built with withEvent, and others get
        // withNoAdjust. The choice is made again on each bind because holders are recycled.
        setupProvider = holderEvent?.let { setupProvider.withEvent(it) } ?: setupProvider.withNoAdjust()

        // The sender's own message wins. Otherwise the text depends on the request type and names
        // the sender by first name.
        val label = item.message ?: if (item is MeetingRequestItem) getViewHolderContext().getString(R.string.request_meeting_info, item.user.firstName)
        else getViewHolderContext().getString(R.string.request_connection_info, item.user.firstName)

        messageIcon.visibility = if (item.message == null) View.GONE else View.VISIBLE
        messageText.text = label
        agoText.text = DateUtils.formatRelativeTime(item.sentAt, getViewHolderContext()).capitalize()

        // Both groups follow the request type alone, whether or not meetingInfo is present.
        listOf(primaryGroup, secondaryGroup).forEach { group ->
            group.visibility = if (item is MeetingRequestItem) View.VISIBLE else View.GONE
        }
        if (item is MeetingRequestItem && item.meetingInfo != null) {
            locationText.text = item.meetingInfo.location
            dateText.text = formatTimeRange(item.meetingInfo.beginsAt, item.meetingInfo.endsAt)
        }

        // The exhibitor row shows only when a meeting has a named exhibitor.
        exhibitorGroup.visibility = if ((item as? MeetingRequestItem)?.meetingInfo?.exhibitorName != null) View.VISIBLE else View.GONE
        (item as? MeetingRequestItem)?.meetingInfo?.exhibitorName?.let { exhibitorText.text = it }

        userInfo.userDataRenderer.also {
            it.renderPerson(item.user)
            it.applyTextColor(coloring)
        }
        acceptButton.imageTintList = ColorStateList.valueOf(coloring.primaryColor)
        arrayOf(locationText, messageText, dateText).forEach { it.setTextColor(coloring.textColor) }

        // Seen rows drop the tint. Unseen rows get the primary colour blended into the theme
        // background and an active time label drawn in the primary colour.
        if(item.seen) {
            root.backgroundTintList = null
            TextViewCompat.setTextAppearance(agoText, R.style.HourIndicator)
        }
        else {
            val bg = getViewHolderContext().getColorCompat(R.color.theme_background)
            val blended = ColorBlendUtils.blend(coloring.primaryColor, bg, 0.96f)
            root.backgroundTintList = ColorStateList.valueOf(blended)
            TextViewCompat.setTextAppearance(agoText, R.style.HourIndicator_Active)
            agoText.setTextColor(coloring.primaryColor)
        }

        // Listeners are looked up on the adapter at click time, so replacing them takes effect
        // without a rebind.
        acceptButton.setOnClickListener { adapter.acceptListener?.invoke(item) }
        denyButton.setOnClickListener { adapter.denyListener?.invoke(item) }

        // INVISIBLE rather than GONE keeps the buttons' space, so the loader takes their place
        // without the layout shifting.
        controlGroup.visibility = if (item.state == RequestState.LOADING) View.INVISIBLE else View.VISIBLE
        loader.setColoring(coloring)
        loader.visibility = if (item.state == RequestState.LOADING) View.VISIBLE else View.GONE
        // The loader restarts only when it is shown, which happens on every bind in the loading
        // state.
        if (loader.visibility == View.VISIBLE) loader.reset()

        // Any state other than IDLE or LOADING counts as finished. ACCEPTED plays the accepted
        // animation, and every other state plays the declined one.
        if (item.state == RequestState.IDLE || item.state == RequestState.LOADING) {
            loaderGroup.visibility = View.GONE
            userGroup.visibility = View.VISIBLE
        } else {
            loaderGroup.visibility = View.VISIBLE
            userGroup.visibility = View.GONE
            if ( item.state == RequestState.ACCEPTED) {
                lottieView.setAnimation(getViewHolderContext().getString(R.string.lottie_request_accepted))
                statusText.setText(R.string.request_accepted)
            } else {
                lottieView.setAnimation(getViewHolderContext().getString(R.string.lottie_request_declined))
                statusText.setText(R.string.activity_request_declined)
            }
            lottieView.playAnimation()
        }
    }

    private fun formatTimeRange(start: DateTimeValue, end: DateTimeValue): String {
        // Only the day of year is compared. The same day gives "date • start to end", and
        // different days give both short date-times with the from and to labels.
        val sameDay = start.dayOfYear == end.dayOfYear
        return if (sameDay) {
            val date = setupProvider.formatWithFormat(start, DatePattern.DATE_FULL_YEAR)
            val startTime = setupProvider.formatWithFormat(start, DatePattern.TIME_ONLY)
            val endTime = setupProvider.formatWithFormat(end, DatePattern.TIME_ONLY)
            "$date • $startTime $toLabel $endTime"
        } else {
            val startStr = setupProvider.formatWithFormat(start, DatePattern.DATETIME_SHORT)
            val endStr = setupProvider.formatWithFormat(end, DatePattern.DATETIME_SHORT)
            "$fromLabel $startStr $toLabel $endStr"
        }
    }
}
