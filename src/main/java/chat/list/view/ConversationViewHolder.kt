/*
 * Renders one conversation row from a Chat. Views are found once per holder and click listeners
 * are set once; the listeners read the bound chat at click time. Because holders are reused, bind
 * rewrites the row's state on each call. Live-stream, exhibitor and plain chats take separate
 * avatar paths, and a nonzero unread count switches on accent-coloured bold styling.
 */
package chat.list.view

import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import app.datetime.applyColoring
import app.datetime.viewHolderContext as context
import app.datetime.formatRelativeTime
import app.datetime.inflateView
import app.datetime.loadImage
import app.datetime.localizeNumbers
import app.datetime.withAlpha
import app.ui.adapter.BaseViewHolder
import theme.ColorScheme
import com.dravono.apps.core.ui.widget.MultiPersonIconView
import com.dravono.apps.feature.chat.ChatLayouts
import com.dravono.apps.feature.chat.ChatResourceIds
import com.dravono.apps.feature.chat.ChatStrings
import com.dravono.apps.feature.chat.ChatStyles
import com.dravono.apps.feature.chat.list.Chat
import de.hdodenhof.circleimageview.CircleImageView

internal class ConversationViewHolder private constructor(
    view: View,
    private val callbacks: Callbacks,
) : BaseViewHolder<Chat>(view) {
    private val photoPlaceholder: TextView = view.findViewById(ChatResourceIds.photoPlaceholder)
    private val discussionPhotoPlaceholder: CircleImageView = view.findViewById(ChatResourceIds.discussionPhotoPlaceholder)
    private val photo: MultiPersonIconView = view.findViewById(ChatResourceIds.photo)
    private val name: TextView = view.findViewById(ChatResourceIds.name)
    private val message: TextView = view.findViewById(ChatResourceIds.message)
    private val agoTime: TextView = view.findViewById(ChatResourceIds.agoTime)
    private val separator: View = view.findViewById(ChatResourceIds.separator)
    private val unreadCount: TextView = view.findViewById(ChatResourceIds.unreadCount)
    private val joinCallButton: Button = view.findViewById(ChatResourceIds.joinCallButton)
    private val exhibitorIcon = view.findViewById<ImageView>(ChatResourceIds.exhibitorIcon)

    /**
     * The listeners read item when clicked rather than capturing it here, so they follow each
     * later bind.
     */
    init {
        view.backgroundTintMode = PorterDuff.Mode.SRC_ATOP
        view.setOnClickListener {
            callbacks.onChatClick(item)
        }
        joinCallButton.setOnClickListener {
            callbacks.onJoinCallClick(item)
        }
        exhibitorIcon.clipToOutline = true
    }

    override fun bind(
        item: Chat,
        coloring: ColorScheme
    ) {
        super.bind(item, coloring)
        // firstOrNull gives null for an empty name, which clears the letter instead of throwing.
        photoPlaceholder.text = item.name.firstOrNull()?.toString()
        // The letter is hidden as soon as one non-null icon exists, so icons of [null, null] still
        // show it.
        photoPlaceholder.isGone = item.icons.filterNotNull().isNotEmpty()
        name.text = item.name
        message.text = item.lastMessage
        // The first character is title-cased after the numbers are localized, so a result of
        // "yesterday" would show as "Yesterday".
        agoTime.text = formatRelativeTime(
            date = item.lastMessageDate,
            context = context
        ).localizeNumbers(context).replaceFirstChar { it.titlecase() }
        unreadCount.text = item.unreadCount.toString()
        discussionPhotoPlaceholder.isVisible = false
        photo.isVisible = true
        // Live streams show only the chat image and fall back to a primary-tinted circle when it
        // is null. They also replace the last message with the participant count.
        if (item.isLiveStream) {
            photo.setImages(listOfNotNull(item.chatImage))
            discussionPhotoPlaceholder.isVisible = item.chatImage == null
            discussionPhotoPlaceholder.backgroundTintList =
                ColorStateList.valueOf(coloring.primaryColor)
            message.text = String.format(context.getString(ChatStrings.participants_count_label), item.channelUserCount)
        } else {
            // The local hides the field, hence this.exhibitorIcon below; an exhibitor icon empties
            // the person icons so only the exhibitor image shows.
            when (val exhibitorIcon = item.exhibitorIcon) {
                null -> {
                    photo.setImages(item.icons.filterNotNull())
                }
                else -> {
                    this.exhibitorIcon.loadImage(exhibitorIcon)
                    photo.setImages(emptyList())
                }
            }
        }
        // Hides the separator on the first row, and also when the position is NO_POSITION (-1).
        separator.isVisible = bindingAdapterPosition > 0
        // When a join-call button is shown, it takes the place of both the unread badge and the
        // time.
        unreadCount.isVisible = item.unreadCount > 0 && !item.isJoinCallEnabled
        agoTime.isVisible = !item.isJoinCallEnabled
        exhibitorIcon.isVisible = item.exhibitorIcon != null
        listOf(
            name,
            message
        ).forEach {
            it.setTextColor(coloring.textColor)
        }
        joinCallButton.applyColoring(coloring)
        joinCallButton.isVisible = item.isJoinCallEnabled
        // Both branches set the row tint, the message typeface and the time appearance, so a
        // recycled holder does not keep another chat's unread styling.
        if (item.unreadCount > 0) {
            itemView.backgroundTintList = ColorStateList.valueOf(coloring.accentColor.withAlpha(9))
            unreadCount.backgroundTintList = ColorStateList.valueOf(coloring.accentColor)
            message.setTypeface(message.typeface, Typeface.BOLD)
            TextViewCompat.setTextAppearance(agoTime, ChatStyles.agoTimeUnreadAppearance)
            agoTime.setTextColor(coloring.accentColor)
        } else {
            itemView.backgroundTintList = null
            message.setTypeface(message.typeface, Typeface.NORMAL)
            TextViewCompat.setTextAppearance(agoTime, ChatStyles.agoTimeAppearance)
        }
    }

    interface Callbacks {
        fun onChatClick(item: Chat)

        fun onJoinCallClick(item: Chat)
    }

    /**
     * Builds holders, since the constructor is private outside this class; it inflates
     * item_conversation from the parent.
     */
    companion object Factory {
        fun create(
            parent: ViewGroup,
            callbacks: Callbacks
        ): ConversationViewHolder =
            ConversationViewHolder(
                view = parent.inflateView(ChatLayouts.item_conversation),
                callbacks = callbacks
            )
    }
}
