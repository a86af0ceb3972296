/*
 * Renders one video-call message row. The shared FACTORY inflates a single call layout and wires
 * in the CallCallbacks. Each bind then fills a status line built from the sender's name and a
 * relative date, and shows exactly one of the join or call-ended buttons, chosen by item.hasEnded.
 * Tapping join hands the currently bound message to callbacks.onJoinCall. The join button's tint
 * is reapplied from the scheme's accent color on every bind.
 */
package app.chat.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import app.chat.message.VideoCallMessage
import app.datetime.DateUtils
import app.datetime.viewHolderContext
import app.datetime.toColorStateList
import theme.ColorScheme
import com.dravono.apps.feature.chat.ChatLayouts
import com.dravono.apps.feature.chat.ChatResourceIds
import com.dravono.apps.feature.chat.ChatStrings

/**
 * The constructor is private, so holders are created only through Factory.create, which inflates
 * the view first.
 */
class CallViewHolder private constructor(
    itemView: View,
    override val callbacks: CallCallbacks
) : BaseMessageHolder<VideoCallMessage>(itemView) {

    private val statusText: TextView = itemView.findViewById(ChatResourceIds.callStatusText)
    private val dateText: TextView = itemView.findViewById(ChatResourceIds.mainDateText)
    private val joinButton: Button = itemView.findViewById(ChatResourceIds.joinCallButton)
    private val callEndedButton: Button = itemView.findViewById(ChatResourceIds.callEndedButton)
    private var active = false

    private fun onJoinClicked(item: VideoCallMessage, view: View) {
        callbacks.onJoinCall(item)
    }

    override fun shouldTintBackground(): Boolean {
        return active
    }

    override fun bind(item: VideoCallMessage, coloring: ColorScheme) {
        super.bind(item, coloring)
        // The call_status format string is filled with the sender's display name.
        statusText.text = viewHolderContext.getString(ChatStrings.call_status, item.sender.name)
        dateText.text = DateUtils.formatRelativeTime(item.date, viewHolderContext)
        // The two button visibilities are opposites: if hasEnded is true, join is GONE and
        // call-ended is VISIBLE; if it is false, the reverse.
        joinButton.visibility = if (item.hasEnded.not()) View.VISIBLE else View.GONE
        callEndedButton.visibility = if (item.hasEnded) View.VISIBLE else View.GONE
        // The listener is replaced on every bind, so a recycled holder forwards the message it
        // currently shows rather than an earlier one.
        joinButton.setOnClickListener { view -> onJoinClicked(item, view) }
        joinButton.backgroundTintList = coloring.accentColor.toColorStateList()
    }

    companion object {

        @JvmField
        val FACTORY = Factory()
    }

    class Factory internal constructor() {
        fun create(parent: ViewGroup, isIncoming: Boolean, callbacks: CallCallbacks): CallViewHolder {
            // The same layout is used for both directions; isIncoming only reaches the base
            // inflate call.
            val layoutId = ChatLayouts.message_row_call_v2
            val itemView = BaseMessageHolder.inflate(parent, layoutId, isIncoming)
            return CallViewHolder(itemView, callbacks)
        }
    }

    /**
     * Extending MessageCallbacks lets one callbacks object serve both the base holder's needs and
     * the join action.
     */
    interface CallCallbacks : BaseMessageHolder.MessageCallbacks {
        fun onJoinCall(message: VideoCallMessage)
    }
}
