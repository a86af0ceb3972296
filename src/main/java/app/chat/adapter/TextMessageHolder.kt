/*
 * Binds a question message. The custom text view renders the message and reports mention clicks to
 * the callbacks, while a vote button shows the score with an icon and reports taps through
 * onReply. The button colour shows whether the user has voted. Incoming messages take their text,
 * link, icon and label colours from the scheme; outgoing messages keep the text colour their
 * layout gives them.
 */
package app.chat.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.dravono.apps.feature.chat.ChatColors
import com.dravono.apps.feature.chat.ChatDrawables
import com.dravono.apps.feature.chat.ChatLayouts
import com.dravono.apps.feature.chat.ChatResourceIds
import com.dravono.apps.feature.chat.chatroom.TextMessageTextView
import app.datetime.appendImage
import app.datetime.getColorCompat
import app.datetime.getViewHolderContext
import app.datetime.toColorStateList
import app.datetime.withAlpha
import app.chat.message.QuestionMessage
import theme.ColorScheme

class TextMessageHolder(
    itemView: View,
    override val callbacks: ReplyCallbacks
) : BaseMessageHolder<QuestionMessage>(itemView) {

    interface ReplyCallbacks : TextMessageViewHolder.TextMessageCallbacks {
        fun onReply(message: QuestionMessage)
    }

    private val icon: ImageView = itemView.findViewById(ChatResourceIds.icon)
    private val label: TextView = itemView.findViewById(ChatResourceIds.label)
    private val messageText: TextMessageTextView = itemView.findViewById(ChatResourceIds.messageText)
    private val replyButton: Button = itemView.findViewById(ChatResourceIds.actionButton)

    /**
     * Set once, because the callbacks object is fixed for the life of the holder, unlike the
     * message, which changes on each bind.
     */
    init {
        messageText.onMentionClickedListener = callbacks
    }

    override fun bind(item: QuestionMessage, coloring: ColorScheme) {
        super.bind(item, coloring)
        messageText.message = item
        // The accent colour once the user has voted, the inactive vote colour otherwise; it
        // colours both the icon and the button text.
        val replyButtonColor =
            if (item.didVote) {
                coloring.accentColor
            } else {
                getViewHolderContext().getColorCompat(ChatColors.voteInactive)
            }
        // A positive score becomes the text the icon is appended to, so a score of 3 gives "3"
        // with the icon; a score of zero or below shows the icon with an empty string.
        replyButton.text =
            if (item.score > 0) {
                item.score.toString().appendImage(getViewHolderContext(), ChatDrawables.voteIcon, replyButtonColor)
            } else {
                "".appendImage(getViewHolderContext(), ChatDrawables.voteIcon, replyButtonColor, "")
            }
        replyButton.setTextColor(replyButtonColor)
        replyButton.setOnClickListener { callbacks.onReply(item) }

        if (item.status.isIncoming()) {
            messageText.setTextColor(coloring.textColor)
            messageText.setLinkTextColor(coloring.textColor)
            messageText.updateColors(coloring.accentColor, coloring.accentColor)
            icon.imageTintList = coloring.bubbleColor.toColorStateList()
            label.setTextColor(coloring.bubbleColor)
        } else {
            // Reads back the text view's current default colour and passes it with the accent,
            // where incoming messages pass the accent twice.
            val textColor = messageText.textColors.defaultColor
            messageText.updateColors(textColor, coloring.accentColor)
        }
        messageText.setHighlightColor(coloring.accentColor.withAlpha(80))
    }

    companion object {

        fun create(parent: ViewGroup, isIncoming: Boolean, callbacks: ReplyCallbacks): TextMessageHolder {
            val layout = if (isIncoming) ChatLayouts.incomingQuestionMessage else ChatLayouts.outgoingQuestionMessage
            return TextMessageHolder(BaseMessageHolder.inflate(parent, layout, isIncoming), callbacks)
        }
    }
}
