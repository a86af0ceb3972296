/*
 * Turns message text into a SpannableString with one clickable span per mention. buildSpannable
 * first validates every mention with hasValidMentions, and if any check fails it returns the text
 * with no spans at all.
 */
package com.dravono.apps.feature.chat.chatroom

import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import logging.Logger
import app.chat.message.Mention
import app.chat.message.TextContent

class MentionSpanner(var textColor: Int, var highlightColor: Int) {

    /**
     * Checks each mention against the text bounds and against every later mention. Ranges are
     * inclusive, so mentions at 0..5 and 5..9 count as overlapping because 5 lies in 0..5.
     */
    private fun hasValidMentions(message: TextContent): Boolean {
        val textLen = message.text.length
        val list = message.mentions

        list.forEachIndexed { index, m ->
            if (m.startIndex < 0 || m.endIndex > textLen) {
                Logger.warn("Mention: $m, starts before 0 index or finishes after the last index")
                return false
            }
            (index + 1 until list.size).forEach {
                val other = list[it]
                if (other.startIndex in m.startIndex..m.endIndex || other.endIndex in m.startIndex..m.endIndex) {
                    Logger.warn("Two mentions overlap: $m and $other")
                    return false
                }
            }
        }
        return true
    }

    /**
     * Colours are read when this is called, so changing textColor later affects only spannables
     * built afterwards.
     */
    fun buildSpannable(message: TextContent, onMentionClicked: (mention: Mention) -> Unit): SpannableString {
        val buf = SpannableString(message.text)

        if (!hasValidMentions(message)) return buf

        message.mentions.forEach { mention ->
            buf.setSpan(
                MentionClickableSpan(mention, onMentionClicked, highlightColor, textColor),
                mention.startIndex,
                mention.endIndex,
                0
            )
        }

        return buf
    }

    private class MentionClickableSpan(
        private val mention: Mention,
        private val onMentionClicked: (mention: Mention) -> Unit,
        highlight: Int,
        private val color: Int
    ) : ClickableSpan() {

        override fun onClick(view: View) {
            onMentionClicked(mention)
        }

        /**
         * Draws the mention without an underline, in the text colour that was current when the
         * spannable was built.
         */
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)

            ds.isUnderlineText = false
            ds.color = color
            // Translucent white behind the mention text
            ds.bgColor = 0x2CFFFFFF
        }

    }


}
