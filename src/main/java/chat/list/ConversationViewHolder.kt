/*
 * Fills one conversation row with its title, relative update time, description, avatar images,
 * placeholder picture and unread badge. Views are looked up once at construction. bind first
 * resets the placeholder drawable and tint to their defaults and then lets live streams override
 * the avatar, placeholder and description, so a reused holder does not keep settings from an
 * earlier item.
 */
package chat.list

import app.ui.adapter.BaseViewHolder
import android.content.res.ColorStateList
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.dravono.apps.android.ecomondo.R
import com.dravono.apps.core.ui.widget.MultiPersonIconView
import de.hdodenhof.circleimageview.CircleImageView
import app.datetime.formatRelativeTime
import app.datetime.getColorCompat
import app.datetime.viewHolderContext
import app.errors.ResourceIds
import theme.ColorScheme

class ConversationViewHolder(
  view: View,
  private val conversationAdapter: ChatAdapter,
) : BaseViewHolder<Conversation>(view) {

  private val titleView = view.findViewById<TextView>(ResourceIds.TITLE)
  private val avatarView = view.findViewById<MultiPersonIconView>(ResourceIds.LEFT_AVATAR)
  private val photoPlaceholder = view.findViewById<CircleImageView>(ResourceIds.RIGHT_AVATAR)
  private val descriptionView = view.findViewById<TextView>(ResourceIds.DESCRIPTION)
  private val timeView = view.findViewById<TextView>(ResourceIds.TIME)
  private val unreadCountView: TextView =
    view.findViewById<TextView>(ResourceIds.UNREAD_COUNT)

  init {
    // A click reports the holder's current adapter position at click time, not a position captured
    // when the row was bound.
    itemView.setOnClickListener { conversationAdapter.dispatchItemClick(adapterPosition) }
  }

  override fun bind(item: Conversation, coloring: ColorScheme) {
    titleView.text = item.name
    val conversationImagesCount = item.imageUrls.size
    // The count includes null URLs. For [url, null] the size is 2, so the placeholder hides, while
    // a non-live row's avatar view gets only one image.
    photoPlaceholder.isVisible = conversationImagesCount < 2

    val context = viewHolderContext
    photoPlaceholder.setImageDrawable(context.getDrawable(R.drawable.ic_chat_room))
    photoPlaceholder.backgroundTintList =
      ContextCompat.getColorStateList(context, R.color.gray_light)

    descriptionView.text = item.description
    timeView.text = item.updatedDate.formatRelativeTime(context).capitalize()

    // Live streams show only the conversation image and show the placeholder only when that image
    // is null. They also replace the description with the formatted participant count.
    if (item.isLiveStream) {
      avatarView.setImages(listOfNotNull(item.conversationImage))
      photoPlaceholder.isVisible = item.conversationImage == null
      photoPlaceholder.backgroundTintList = ColorStateList.valueOf(coloring.primaryColor)
      photoPlaceholder.setImageDrawable(context.getDrawable(R.drawable.ic_live_discussion_placeholder))
      val formatString = context.getString(R.string.chat_room_public_participants_count_label)
      descriptionView.text = String.format(formatString, item.channelUserCount)
    } else {
      avatarView.setImages(item.imageUrls.filterNotNull())
    }

    unreadCountView.text = item.notSeenMessageCount.toString()
    // The count text is always set, but the badge shows only when the count is positive.
    unreadCountView.isVisible = item.notSeenMessageCount > 0
    unreadCountView.backgroundTintList =
      ColorStateList.valueOf(context.getColorCompat(R.color.orange))
  }
}
