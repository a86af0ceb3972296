/*
 * Shows a message's text with its mentions turned into clickable spans. Setting message builds the
 * spanned text through MentionSpanner, and a null message clears the text. updateColors changes
 * the spanner's colours and then rebuilds the text by reassigning message.
 */
package com.dravono.apps.feature.chat.chatroom

import android.content.Context
import android.util.AttributeSet
import app.chat.message.Mention
import app.chat.message.TextContent
import com.dravono.apps.core.ui.widget.SwapTextView

/**
 * SwapTextView subclass holding all the required logic to display message content.
 */
class TextMessageTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SwapTextView(context, attrs, defStyleAttr) {
    interface OnMentionClickedListener {
        fun onMentionClicked(mention: Mention)
    }

    var onMentionClickedListener: OnMentionClickedListener? = null

    var message: TextContent? = null
        set(value) {
            field = value
            if (value == null) {
                text = null
            } else {
                setMessageInternal(value)
            }
        }

    /**
     * Starts with the view's default link colour and highlight colour as they are when the view is
     * constructed.
     */
    private var mentionColors = MentionSpanner(linkTextColors.defaultColor, highlightColor)

    private fun setMessageInternal(message: TextContent) {
        // The lambda reads onMentionClickedListener only when it runs, so a listener set after the
        // message still receives the mention.
        val spannableString = mentionColors.buildSpannable(message) {
            onMentionClickedListener?.onMentionClicked(it)
        }

        setText(spannableString)
    }

    fun updateColors(textColor: Int, highlightColor: Int) {
        mentionColors.textColor = textColor
        mentionColors.highlightColor = highlightColor

        // Re-apply the current message so the new colours take effect
        message = message
    }
}
