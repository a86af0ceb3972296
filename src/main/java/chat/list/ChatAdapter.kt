/*
 * Shows a chat list with sticky headers in a RecyclerView. Each item's class picks a view type,
 * and the view type picks which holder and layout to inflate. Binding then casts the holder back
 * by the same item class. The mapping in getItemViewType and onCreateViewHolder must stay in step,
 * or the casts in onBindViewHolder fail with a ClassCastException.
 */
package chat.list

import app.ui.adapter.ShimmerViewHolder
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dravono.apps.android.ecomondo.R
import app.datetime.inflateView as inflate
import ui.sticky.StickyAdapter
import ui.sticky.TitleViewHolder

class ChatAdapter : StickyAdapter<ChatItem, RecyclerView.ViewHolder>() {

  companion object {
    private const val VIEW_TYPE_CHANNEL = 1
    private const val VIEW_TYPE_FAKE = 2
    private const val VIEW_TYPE_HEADER = Int.MAX_VALUE
  }

  override fun getItemViewType(position: Int): Int {
    // No else branch is needed, because the sealed ChatItem lets the compiler check that
    // Conversation and Header cover every item.
    return when (items[position]) {
      is Conversation -> VIEW_TYPE_CHANNEL
      is Header -> VIEW_TYPE_HEADER
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    return when (viewType) {
      VIEW_TYPE_FAKE -> ShimmerViewHolder(parent.inflate(R.layout.item_program_list_skeleton))
      VIEW_TYPE_CHANNEL -> ConversationViewHolder(parent.inflate(R.layout.item_conversation), this)
      VIEW_TYPE_HEADER -> TitleViewHolder.create(parent)
      else ->
        throw IllegalArgumentException("Unknown view type: $viewType")
    }
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val item = items[position]

    if (item is Conversation) {
      (holder as ConversationViewHolder).bind(item, coloring)
    } else if (item is Header) {
      (holder as TitleViewHolder).bind(item, coloring)
    }
  }
}
