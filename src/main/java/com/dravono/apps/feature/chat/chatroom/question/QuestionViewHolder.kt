/*
 * Binds a QuestionMessage into a list row showing the sender's avatar and name, the formatted
 * time, the message text and a vote button. The vote button shows the score next to an icon,
 * tinted by whether the user voted. Taps on the vote button, name and avatar go to ClickCallbacks.
 * Mention taps reach the same object, because the interface extends the mention listener and is
 * attached once in init. create inflates the row layout.
 */
package com.dravono.apps.feature.chat.chatroom.question

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import app.chat.message.AbstractMessage
import app.chat.message.QuestionMessage
import app.datetime.getColorCompat
import app.datetime.getViewHolderContext
import app.datetime.inflateView as inflate
import app.datetime.loadOptimizedImage
import app.datetime.prependImage
import app.datetime.withAlpha
import theme.ColorScheme
import app.ui.adapter.BaseViewHolder
import com.dravono.apps.feature.chat.ChatColors
import com.dravono.apps.feature.chat.ChatDrawables
import com.dravono.apps.feature.chat.ChatLayouts
import com.dravono.apps.feature.chat.ChatResourceIds
import com.dravono.apps.feature.chat.chatroom.TextMessageTextView
import de.hdodenhof.circleimageview.CircleImageView

class QuestionViewHolder(
    view: View,
    private val callbacks: ClickCallbacks,
) : BaseViewHolder<QuestionMessage>(view) {

    private val separatorView: View = view.findViewById(ChatResourceIds.separator)
    private val userImageView: CircleImageView = itemView.findViewById(ChatResourceIds.user_image)
    private val nameView: TextView = itemView.findViewById(ChatResourceIds.user_name)
    private val timeView: TextView = itemView.findViewById(ChatResourceIds.message_time)
    private val countButton: Button = itemView.findViewById(ChatResourceIds.vote_count_button)
    private val messageTextView: TextMessageTextView = itemView.findViewById(ChatResourceIds.message_text)

    init {
        // This is set once per holder, since the callbacks object does not change between binds.
        messageTextView.onMentionClickedListener = callbacks
    }

    override fun bind(item: QuestionMessage, coloring: ColorScheme) {
        val context = getViewHolderContext()

        nameView.text = item.sender.name
        userImageView.loadOptimizedImage(item.sender.image, ChatDrawables.avatarPlaceholder)
        timeView.text = setupProvider.getFormatter().formatTime(item.date)
        messageTextView.message = item

        // The accent colour marks a question the user has already voted on; otherwise the inactive
        // vote colour is used.
        val activeCountButtonColor = if (item.didVote) coloring.accentColor else context.getColorCompat(ChatColors.inactive_vote_color)

        // A positive score shows the number after the icon. A zero or negative score shows the
        // icon with no number.
        countButton.text = if (item.score > 0) {
            item.score.toString().prependImage(context, ChatDrawables.voteIcon, activeCountButtonColor)
        } else {
            "".prependImage(context, ChatDrawables.voteIcon, activeCountButtonColor, "")
        }

        nameView.setTextColor(coloring.textColor)
        messageTextView.setTextColor(coloring.textColor)
        messageTextView.updateColors(coloring.accentColor, coloring.accentColor)

        /* listeners */
        countButton.setOnClickListener {
            callbacks.onItemClick(item)
        }

        val position = bindingAdapterPosition
        // Only the first row hides the separator. NO_POSITION (-1) also hides it, because it is
        // not greater than 0.
        if (position > 0) {
            separatorView.visibility = View.VISIBLE
        } else {
            separatorView.visibility = View.GONE
        }
        // Listeners are set again on every bind, so a recycled row reports the item it currently
        // shows.
        for (view in arrayOf<View>(nameView, userImageView)) {
            view.setOnClickListener {
                callbacks.onSenderClick(item)
            }
        }

        messageTextView.highlightColor = coloring.accentColor.withAlpha(80)
    }

    /**
     * A single implementation handles sender, vote and mention clicks.
     */
    interface ClickCallbacks : TextMessageTextView.OnMentionClickedListener {
        fun onSenderClick(item: AbstractMessage)
        fun onItemClick(item: QuestionMessage)

    }

    companion object {
        fun create(parent: ViewGroup, callbacks: ClickCallbacks): QuestionViewHolder {
            return QuestionViewHolder(parent.inflate(ChatLayouts.item_question), callbacks)
        }
    }
}
