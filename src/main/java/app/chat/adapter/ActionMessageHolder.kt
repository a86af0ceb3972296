/*
 * Binds a poll message into a bubble that shows its text and one action button, on top of the
 * shared bubble behaviour of the base holder. The create factory picks the incoming or outgoing
 * content layout and wraps it with the base inflate helper. bind first runs the base binding, then
 * sets the text and sends button taps to onActionTap. For incoming messages it also colours the
 * text, links, icon and label from the scheme.
 */
package app.chat.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.dravono.apps.feature.chat.ChatLayouts
import com.dravono.apps.feature.chat.ChatResourceIds
import app.datetime.toColorStateList
import app.chat.message.PollMessage
import theme.ColorScheme

class ActionMessageHolder(
    itemView: View,
    override val callbacks: ActionCallbacks
) : BaseMessageHolder<PollMessage>(itemView) {

    /**
     * Extends the shared callbacks so the same object also handles the action button.
     */
    interface ActionCallbacks : MessageCallbacks {
        fun onActionTap(message: PollMessage)
    }

    private val icon: ImageView = itemView.findViewById(ChatResourceIds.icon)
    private val label: TextView = itemView.findViewById(ChatResourceIds.label)
    private val messageText: TextView = itemView.findViewById(ChatResourceIds.messageText)
    private val actionButton: Button = itemView.findViewById(ChatResourceIds.actionButton)

    override fun bind(item: PollMessage, coloring: ColorScheme) {
        super.bind(item, coloring)
        messageText.text = item.text
        actionButton.setOnClickListener { callbacks.onActionTap(item) }

        if (item.status.isIncoming()) {
            messageText.setTextColor(coloring.textColor)
            messageText.setLinkTextColor(coloring.textColor)
            icon.imageTintList = coloring.bubbleColor.toColorStateList()
            label.setTextColor(coloring.bubbleColor)
        }
    }

    companion object {

        fun create(parent: ViewGroup, isIncoming: Boolean, callbacks: ActionCallbacks): ActionMessageHolder {
            val layout = if (isIncoming) ChatLayouts.incomingPollMessage else ChatLayouts.outgoingPollMessage
            return ActionMessageHolder(BaseMessageHolder.inflate(parent, layout, isIncoming), callbacks)
        }
    }
}
