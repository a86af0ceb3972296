/*
 * Binds the header card of a person's profile: avatar or initial placeholder, name,
 * job/type/company lines, a status row, and buttons for edit, message, video call, connect and
 * meeting booking. Listeners that need no item data are set once in init. Listeners that capture
 * the bound item (book meeting, small button, avatar) are reassigned on every bind. When meeting
 * booking is shown together with message or connect, those actions collapse into one icon-only
 * small button, and their full-width buttons are hidden.
 */
package app.people.ui

import android.graphics.PorterDuff
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.datetime.getViewHolderContext
import app.datetime.inflateView
import app.datetime.loadImage
import app.datetime.prependImage
import app.datetime.setTextOrGone
import app.datetime.setTextResOrGone
import app.datetime.toColorStateList
import app.people.binding.SectionUserGeneralBinding
import app.ui.adapter.BaseViewHolder
import theme.ColorScheme
import com.dravono.apps.feature.myvisits.meet.Slot
import com.dravono.apps.feature.people.R
import com.dravono.apps.feature.people.person.GeneralSection

class PersonViewHolder(
    binding: SectionUserGeneralBinding,
    private val callbacks: Callbacks,
) : BaseViewHolder<GeneralSection>(binding.root) {

    private val editButton = binding.editButton
    private val statusIcon = binding.statusIcon
    private val statusText = binding.statusText
    private val avatarImage = binding.image
    private val nameText = binding.name
    private val jobText = binding.jobPrimary
    private val typeText = binding.personType
    private val companyText = binding.company
    private val smallButton = binding.smallButton
    private val bookMeetingButton = binding.bookMeetingButton
    private val connectButton = binding.connectButton
    private val messageButton = binding.messageButton
    private val placeholderText = binding.placeholderText
    private val videoCallButton = binding.videoCallButton

    init {
        editButton.setOnClickListener { callbacks.onEdit() }
        // These three buttons get the accent tint in bind. SRC_OVER changes how that tint is
        // composited over their backgrounds from the default mode.
        bookMeetingButton.backgroundTintMode = PorterDuff.Mode.SRC_OVER
        messageButton.backgroundTintMode = PorterDuff.Mode.SRC_OVER
        messageButton.setOnClickListener { callbacks.onMessage() }
        connectButton.backgroundTintMode = PorterDuff.Mode.SRC_OVER
        connectButton.setOnClickListener { callbacks.onConnect() }

        // The video call button has no visibility flag of its own; bind ties it to messageVisible.
        videoCallButton.setOnClickListener { callbacks.onVideoCall() }
    }

    override fun bind(item: GeneralSection, coloring: ColorScheme) {
        super.bind(item, coloring)

        editButton.isVisible = item.isEditMode
        nameText.text = item.name

        // Without an image, the first character of the name stands in. The avatar is made
        // invisible rather than gone, so it keeps its size in the layout.
        placeholderText.isVisible = item.image == null
        placeholderText.text = item.name.first().toString()

        avatarImage.loadImage(item.image)
        avatarImage.isInvisible = item.image == null

        jobText.setTextOrGone(item.job)
        typeText.setTextOrGone(item.type)
        companyText.setTextOrGone(item.company)
        // Example: meetingVisible true, messageVisible true, connectVisible false gives a visible
        // small button. The message block below then hides messageButton and gives the small
        // button the chat icon and onMessage.
        smallButton.isVisible = item.meetingVisible && (item.messageVisible || item.connectVisible)
        bookMeetingButton.isVisible = item.meetingVisible
        messageButton.isVisible = item.messageVisible
        videoCallButton.isVisible = item.messageVisible
        connectButton.isVisible = item.connectVisible

        // Reassigned on each bind so the listener uses the current item's slots, not those of an
        // earlier item this holder showed.
        bookMeetingButton.setOnClickListener {
            callbacks.showSlots(item.meetingSlots)
        }

        if (item.messageVisible && smallButton.isVisible) {
            val drawable = ContextCompat.getDrawable(getViewHolderContext(), R.drawable.ic_chat)
            messageButton.isVisible = false
            smallButton.setImageDrawable(drawable)
            smallButton.setOnClickListener { callbacks.onMessage() }
        }

        // If both message and connect are visible, this block runs after the message block. Both
        // full buttons end up hidden, and the small button keeps the connect icon and onConnect.
        if (item.connectVisible && smallButton.isVisible) {
            val drawable = ContextCompat.getDrawable(getViewHolderContext(), R.drawable.ic_connect)
            connectButton.isVisible = false
            smallButton.setImageDrawable(drawable)
            smallButton.setOnClickListener { callbacks.onConnect() }
        }

        // The button labels are rebuilt on each bind as the string resource with its icon
        // prepended.
        bookMeetingButton.text = getViewHolderContext().getString(R.string.book_meeting_button)
            .prependImage(getViewHolderContext(), R.drawable.ic_book_meeting)

        connectButton.text = getViewHolderContext().getString(R.string.connection_button_contact_detail)
            .prependImage(getViewHolderContext(), R.drawable.ic_connect)

        messageButton.text = getViewHolderContext().getString(R.string.common_message)
            .prependImage(getViewHolderContext(), R.drawable.ic_chat)

        // The status row appears only when both an icon and a text resource are present. The
        // visibility line after setTextResOrGone overrides it, so a text without an icon stays
        // hidden.
        statusIcon.isVisible = item.statusIcon != null && item.statusText != null
        item.statusIcon?.let { statusIcon.setImageResource(it) }
        statusText.setTextResOrGone(item.statusText)
        statusText.isVisible = item.statusText != null && item.statusIcon != null

        // The click opens the image only when the item has a URL and the view actually holds a
        // drawable.
        avatarImage.setOnClickListener {
            if (item.image != null && avatarImage.drawable != null) {
                callbacks.onImageClick(item.image)
            }
        }

        arrayOf(nameText, jobText, typeText, companyText)
            .forEach { it.setTextColor(coloring.textColor) }

        // Only bookMeeting and connect get the accent tint here; messageButton keeps whatever tint
        // its layout gives it.
        bookMeetingButton.backgroundTintList =
            coloring.accentColor.toColorStateList()
        connectButton.backgroundTintList =
            coloring.accentColor.toColorStateList()
    }

    interface Callbacks {

        fun onEdit()
        fun onMessage()
        fun onImageClick(url: String)
        fun onVideoCall()
        fun onConnect()
        /**
         * Receives the bound item's meetingSlots when the book meeting button is tapped.
         */
        fun showSlots(slots: List<Slot>)
    }

    companion object {

        /**
         * Inflates the general section layout into the parent and wraps it in
         * SectionUserGeneralBinding for the holder.
         */
        fun create(parent: ViewGroup, callbacks: Callbacks) = PersonViewHolder(
            binding = SectionUserGeneralBinding.bind(
                parent.inflateView(R.layout.section_user_general)
            ),
            callbacks = callbacks,
        )
    }
}
