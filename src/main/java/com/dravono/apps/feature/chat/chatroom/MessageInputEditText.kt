/*
 * Edit text for chat messages that turns @mentions into colored participant spans and reports the
 * mention being typed. On each text change it finds the nearest '@' before the cursor that is not
 * inside a span and sends the text after it as a query through Callbacks, or clears the query.
 * insertParticipant replaces that partial mention, or appends at the end when there is none, with
 * "@name " and spans "@name". The text watcher then trims or removes spans whose length no longer
 * matches, and selection changes are snapped to span edges. textMessage returns the plain string
 * with one Mention per span.
 */
package com.dravono.apps.feature.chat.chatroom

import android.content.Context
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import com.dravono.apps.core.ui.utils.SetupProvider
import app.datetime.TextWatcherAdapter
import logging.Logger.log
import app.chat.message.Mention
import app.chat.message.Profile
import theme.ColorScheme

class MessageInputEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    /**
     * Assumes the application context implements SetupProvider, otherwise construction throws
     * ClassCastException.
     */
    var coloring: ColorScheme = (context.applicationContext as SetupProvider).coloring

    init {
        addTextChangedListener(object : TextWatcherAdapter() {
            override fun afterTextChanged(s: Editable) {
                refreshParticipantSpans()
            }
        })
    }

    /**
     * Inner, so each draw reads the current outer coloring; assigning coloring recolors existing
     * spans on their next draw.
     */
    private inner class ParticipantSpan(val participant: Profile) : CharacterStyle() {
        override fun updateDrawState(tp: TextPaint) {
            tp.color = coloring.accentColor
        }
    }

    // Index of the '@' that starts the mention typed before the cursor, or -1 if there is none
    private fun findMentionStart(
        spannable: Spannable,
        cursor: Int
    ): Int {
        // Covers selectionStart being -1 when the view has no selection.
        if (cursor < 0) {
            return -1
        }

        if (cursor > 0) {
            // Scans back from the character before the cursor. For "hi @jo" with the cursor at 6
            // it returns 3. A character covered by a participant span stops the scan, so typing
            // after a finished mention starts no query.
            for (i in cursor - 1 downTo 0) {
                val spans = spannable.getSpans(i, i, ParticipantSpan::class.java)
                if (spans.isNotEmpty()) {
                    return -1
                } else if (spannable[i] == '@') {
                    return i
                }
            }
        }
        return -1
    }

    // Keeps every participant span covering exactly '@' plus the participant name after an edit
    private fun refreshParticipantSpans() {
        val text = text ?: return
        val spans = text.getSpans(0, text.length, ParticipantSpan::class.java)
        for (span in spans) {
            val start = text.getSpanStart(span)
            val end = text.getSpanEnd(span)


            // One extra character for the '@'; "Ann" needs a span length of 4.
            val desiredLength = span.participant.name.length + 1
            val actualLength = end - start
            // A span that grew, for example from typing at its end, is trimmed by one character
            // per edit.
            if (desiredLength < actualLength) {
                log("Span too long: start:$start, end:$end, desiredLength:$desiredLength")
                text.setSpan(span, start, end - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            } else if (desiredLength > actualLength) {
                // A span that shrank is restored if "@name" is still intact at its start.
                // Otherwise its remaining text is deleted, so "@An" left by a backspace on "@Ann"
                // vanishes at once; that delete fires the watcher again, which re-checks the other
                // spans.
                if (text.length > (start + desiredLength) && text.subSequence(start, start + desiredLength).toString() == "@" + span.participant.name) {
                    log("Still contains the full participant name!")

                    text.setSpan(span, start, start + desiredLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                } else {
                    log("Span too short: start:$start, end:$end, desiredLength:$desiredLength")
                    text.removeSpan(span)
                    text.delete(start, end)
                }
            }
        }
    }

    override fun onSelectionChanged(incomingStart: Int, incomingEnd: Int) {
        super.onSelectionChanged(incomingStart, incomingEnd)
        val text = text ?: return

        val spans = text.getSpans(incomingStart, incomingEnd, ParticipantSpan::class.java)
        val span = spans.firstOrNull() ?: return
        val currentStart = text.getSpanStart(span)
        val currentEnd = text.getSpanEnd(span)

        var start = incomingStart
        var end = incomingEnd
        // we basically extend the selection to make sure only the whole span is selected
        if (start >= currentStart) {
            start = if (start < (currentStart + currentEnd) / 2) {
                currentStart
            } else {
                currentEnd
            }
        }

        if (end <= currentEnd) {
            end = if (end < (currentStart + currentEnd) / 2) {
                currentStart
            } else {
                currentEnd
            }
        }

        setSelection(start, end)
    }

    var callbacks: Callbacks? = null

    override fun onTextChanged(text: CharSequence, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        // Only Spannable text can be scanned for spans.
        if (text is Spannable) {
            notifyMentionQuery(text)
        }
    }

    private fun notifyMentionQuery(spannable: Spannable) {
        val mentionStart = findMentionStart(spannable, selectionStart)
        if (mentionStart < 0) {
            callbacks?.onMentionCleared()
            return
        }
        // A cursor just after '@' gives an empty query; "hi @jo" with the cursor at 6 gives "jo"
        // starting at 3.
        val query: CharSequence = if (mentionStart == selectionStart - 1) {
            ""
        } else {
            spannable.subSequence(mentionStart + 1, selectionStart)
        }

        callbacks?.onMentionQuery(spannable, query, mentionStart)
    }

    fun insertParticipant(participant: Profile) {
        val editable = text ?: return

        val mentionStart = findMentionStart(editable, selectionStart)

        // The trailing space lies outside the span, which ends at message.length - 1.
        val message = "@" + participant.name + " "

        // With no mention in progress the text is appended at the end, wherever the cursor is.
        if (mentionStart < 0) {
            val oldLength = editable.length
            editable.append(message)
            editable.setSpan(ParticipantSpan(participant), oldLength, oldLength + message.length - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        } else {
            editable.replace(mentionStart, selectionStart, message)
            editable.setSpan(ParticipantSpan(participant), mentionStart, mentionStart + message.length - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // The mention is complete, so any open query is cleared.
        callbacks?.onMentionCleared()
    }

    /**
     * Mention offsets index into the returned string; empty text yields "" and an empty list.
     */
    val textMessage: Pair<String, List<Mention>> get() {
        val spannableText = (text ?: SpannableString(""))

        val spans =
            spannableText.getSpans(0, spannableText.length, MessageInputEditText.ParticipantSpan::class.java)
        return spannableText.toString() to spans.map {
            Mention(
                spannableText.getSpanStart(it),
                spannableText.getSpanEnd(it),
                it.participant
            )
        }
    }

    interface Callbacks {
        fun onMentionQuery(
            spannable: CharSequence,
            query: CharSequence,
            start: Int
        )

        fun onMentionCleared()
    }
}
