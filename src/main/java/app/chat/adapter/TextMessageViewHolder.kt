/*
 * Renders a text message bubble. The factory picks the incoming or outgoing layout from
 * isIncoming. The constructor attaches mention-click handling once. Each bind sets the message,
 * installs link handling, and applies colors that depend on the message's direction. The text view
 * itself is exposed as the holder's bubbleView.
 */
package app.chat.adapter

import android.view.View
import android.view.ViewGroup
import app.chat.message.TextMessage
import app.datetime.withAlpha
import theme.ColorScheme
import com.dravono.apps.feature.chat.ChatLayouts
import com.dravono.apps.feature.chat.ChatResourceIds
import com.dravono.apps.feature.chat.chatroom.TextMessageTextView

class TextMessageViewHolder private constructor(
    itemView: View,
    override val callbacks: TextMessageCallbacks
) : BaseMessageHolder<TextMessage>(itemView) {

    private val textView: TextMessageTextView = itemView.findViewById(ChatResourceIds.messageText)

    init {
        // This is set once in init rather than per bind, because the callbacks object is fixed for
        // the holder's lifetime.
        textView.onMentionClickedListener = callbacks
    }

    override val bubbleView: TextMessageTextView
        get() = textView

    override fun bind(item: TextMessage, coloring: ColorScheme) {
        super.bind(item, coloring)
        textView.message = item

        // Apply the default link handling
        textView.setLinkHandler()

        // For incoming messages, text and links both use the scheme's text color, and both
        // updateColors arguments are the accent color.
        if (item.status.isIncoming()) {
            textView.setTextColor(coloring.textColor)
            textView.setLinkTextColor(coloring.textColor)

            textView.updateColors(coloring.accentColor, coloring.accentColor)
        } else {
            // For outgoing messages, the first color comes from the text view's current default
            // text color, which is whatever the outgoing layout set, while the second is still the
            // accent.
            val defaultLinkColor = textView.textColors.defaultColor
            textView.updateColors(defaultLinkColor, coloring.accentColor)
        }
        // The highlight is derived from the accent color through withAlpha, so the press tint
        // follows the scheme.
        textView.setHighlightColor(coloring.accentColor.withAlpha(80))
    }

    companion object {

        @JvmField
        val FACTORY = Factory()
    }

    class Factory internal constructor() {
        fun create(
            parent: ViewGroup,
            isIncoming: Boolean,
            callbacks: TextMessageCallbacks
        ): TextMessageViewHolder {
            // Incoming and outgoing rows use different layouts, and the direction is also passed
            // on to the base inflater.
            val layoutId = if (isIncoming) ChatLayouts.message_row_incoming_text_v2 else ChatLayouts.message_row_outgoing_text_v2
            val itemView = BaseMessageHolder.inflate(parent, layoutId, isIncoming)
            return TextMessageViewHolder(itemView, callbacks)
        }
    }

    /**
     * Combining both interfaces lets the same callbacks object be assigned as the text view's
     * mention listener in init.
     */
    interface TextMessageCallbacks : BaseMessageHolder.MessageCallbacks, TextMessageTextView.OnMentionClickedListener
}
