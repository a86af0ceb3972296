/*
 * Turns a list of chat items into RecyclerView rows of two kinds, conversations and shimmer
 * placeholders. getItemViewType picks a view type from the item's class, and onCreateViewHolder
 * builds the matching holder. onBindViewHolder then casts the holder by the item's class again, so
 * all three when blocks must stay in step. Every conversation holder gets the same callbacks.
 */
package chat.list.view

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.datetime.inflateView
import app.ui.adapter.BaseListAdapter
import app.ui.adapter.ShimmerViewHolder
import com.dravono.apps.feature.chat.ChatLayouts
import com.dravono.apps.feature.chat.list.Chat
import com.dravono.apps.feature.chat.list.ChatItem
import com.dravono.apps.feature.chat.list.PlaceholderChatItem

internal class ChatListAdapter(
    private val callbacks: ConversationViewHolder.Callbacks
) : BaseListAdapter<ChatItem, RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder =
        when (viewType) {
            VIEW_TYPE_ITEM -> ConversationViewHolder.Factory.create(parent, callbacks)
            VIEW_TYPE_LIST_PLACEHOLDER -> ShimmerViewHolder(
                parent.inflateView(ChatLayouts.item_chat_placeholder, false)
            )

            else -> throw IllegalArgumentException("Unknown viewType=$viewType")
        }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // Each cast matches the holder that was built for the view type getItemViewType gave this
        // same item.
        when (val item = items[position]) {
            is Chat -> (holder as ConversationViewHolder).bind(
                item = item,
                coloring = coloring
            )

            is PlaceholderChatItem -> (holder as ShimmerViewHolder).bind(
                coloring = coloring
            )
        }
    }

    /**
     * With no else branch, a new ChatItem subtype makes this fail to compile until it is given a
     * view type.
     */
    override fun getItemViewType(position: Int): Int =
        when (items[position]) {
            is Chat -> VIEW_TYPE_ITEM
            is PlaceholderChatItem -> VIEW_TYPE_LIST_PLACEHOLDER
        }

    private companion object {
        private const val VIEW_TYPE_ITEM = 0
        private const val VIEW_TYPE_LIST_PLACEHOLDER = 1
    }
}
