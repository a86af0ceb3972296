/*
 * Drives a contact list with sticky headers, built from three kinds of rows: group headers,
 * contacts and a single row of tags. It also answers the custom scrollbar's questions about row
 * depths, offsets and labels. Each time the item count changes, a new depth table is built and
 * measured against this adapter's item and header heights, and setItems measures it again after
 * every update. The scroll methods read that table, so manager must be assigned by
 * onItemCountChanged before any of them or setItems runs. Taps on a tag in the tag row are passed
 * on to sectionClickListener.
 */
package com.dravono.apps.android.ui.contacts

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.contacts.ContactHeader
import app.contacts.ContactItem
import app.contacts.ContactTag
import app.contacts.Header
import app.contacts.ListItem
import app.datetime.applyColoring
import app.datetime.getLayoutInflater
import app.datetime.inflateView
import com.dravono.apps.android.ecomondo.R
import com.turingtechnologies.materialscrollbar.ICustomAdapter
import com.turingtechnologies.materialscrollbar.ICustomScroller
import com.turingtechnologies.materialscrollbar.StickyScrolling
import databinding.UserInfoBinding
import ui.sticky.StickyAdapter
import ui.sticky.TitleViewHolder

class ContactsAdapter(context: Context) : StickyAdapter<ListItem, RecyclerView.ViewHolder>(),
        ICustomAdapter, StickyScrolling.Heights, ICustomScroller {

    /**
     * This is replaced in onItemCountChanged and read by every depth and scroll method, which
     * throw if it is read before the first assignment.
     */
    private lateinit var manager: StickyScrolling.Depths

    /**
     * Height of normal items in the recycler view.
     */
    private val itemHeight = context.resources.getDimensionPixelSize(R.dimen.contact_small_height)

    /**
     * Height of sticky headers in the recycler view.
     */
    private val headerHeight = context.resources.getDimensionPixelSize(R.dimen.recycler_header_height)

    /**
     * Listener to events when a tag section is clicked.
     */
    var sectionClickListener: ((ContactTag) -> Unit)? = null

    /**
     * Operates same as regular set items,
     * except that it also re-attaches the scrollbar manager
     * and refreshes the tags header item.
     */
    override fun setItems(items: List<ListItem>, notifyChange: Boolean) {
        super.setItems(items, notifyChange)
        // The depths are measured again against the new rows, so scrollbar positions match the
        // current list.
        manager.measure(this)
        // The diff treats any two tag rows as identical, so it never redraws that row. This
        // explicit change forces the row to bind again with the new tags.
        val headerTags = this.items.indexOfFirst { it is ContactHeader }
        if (headerTags != -1) notifyItemChanged(headerTags, 0)
    }

    /**
     * Has to return position of sticky element for a given [position].
     */
    override fun findStickyPosition(position: Int): Int {
        // A header sticks to itself, a contact sticks to its stored header position, and the tag
        // row returns -1, meaning no sticky header. For example, a contact at 5 under a header at
        // 2 returns 2.
        return when (val item = items[position]) {
            is Header -> position
            is ContactItem -> item.headerPosition
            is ContactHeader -> -1
            else -> throw IllegalStateException("Unsupported data item: ${item::class.java.name}")
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Headers use Int.MAX_VALUE, which matches neither constant, so onCreateViewHolder gives
        // them a TitleViewHolder through its else branch.
        return when (val item = items[position]) {
            is Header -> Int.MAX_VALUE
            is ContactItem -> CONTACT_TYPE
            is ContactHeader -> HEADER_TAGS_TYPE
            else -> throw IllegalStateException("Unsupported data item: ${items[position]::class.java.name}")
        }
    }

    override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
        // Any two tag rows count as the same item, whatever their tags. setItems makes up for this
        // with its own change notice.
        if (oldItem is ContactHeader && newItem is ContactHeader) return true
        return super.areItemsTheSame(oldItem, newItem)
    }

    override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
        if (oldItem is ContactHeader && newItem is ContactHeader) return true
        return super.areContentsTheSame(oldItem, newItem)
    }

    override fun getDepthForItem(position: Int): Int = manager.depthOf(position)

    override fun getCustomStringForElement(position: Int): String {
        // An empty list returns "" before indexing, because the scrollbar may ask for a label when
        // there are no rows.
        if (items.isEmpty()) return ""
        return when (val item = items[position]) {
            is Header -> item.shortText
            is ContactItem -> item.shortText ?: ""
            is ContactHeader -> "#"
            else -> throw IllegalStateException("Unsupported data item: ${item::class.java.name}")
        }
    }

    override fun onItemCountChanged(count: Int) {
        // A fresh depth table sized to the new count is measured right away, so the scroll methods
        // below never read depths from an older count.
        manager = StickyScrolling.Depths(count).also {
            it.measure(this)
        }
    }

    override fun getItemIndexForScroll(offset: Float): Int = manager.indexAt(offset)

    override fun getTotalDepth(): Int = manager.total()

    override fun getItemHeight(): Int = itemHeight

    override fun getHeaderHeight(): Int = headerHeight

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            CONTACT_TYPE -> UserViewHolder(UserInfoBinding.inflate(parent.getLayoutInflater(), parent, false))
            // sectionClickListener is read at click time, so a listener set after the holder is
            // made still receives taps. While it is null, taps are dropped.
            HEADER_TAGS_TYPE -> TagListViewHolder(parent.inflateView(R.layout.layout_user_tags)) { tag -> sectionClickListener?.invoke(tag) }
            else -> TitleViewHolder.create(parent)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is UserViewHolder -> {
                val item = items[position] as ContactItem
                holder.binding.userInfo.userDataRenderer
                    .bind(
                        name = item.name,
                        image = item.image,
                        company = item.company,
                        position = item.position,
                        isOnline = false
                    )

                holder.binding.userInfo.applyColoring(coloring)
                // The content view is hidden on the last row and on any contact directly above a
                // sticky header. For example, with a header at 3, the contact at 2 hides it.
                holder.binding.content.root.visibility = if (position != itemCount - 1 && !isStickyHeaderPosition(position + 1)) View.VISIBLE else View.GONE

                item.status?.let { status ->
                    holder.binding.image.setImageResource(status.icon)
                }

                // A null status sets no icon, so this line hides the image. Otherwise a recycled
                // holder would keep showing the previous row's icon.
                holder.binding.image.visibility = if (item.status == null) View.GONE else View.VISIBLE

                (holder.itemView as? ViewGroup)?.applyColoring(coloring)
            }
            is TitleViewHolder -> holder.bind(items[position] as Header, coloring)
            is TagListViewHolder -> {
                val item = items[position] as ContactHeader
                holder.bind(item.tags)
                holder.setColoring(coloring)
            }
        }
    }

    /**
     * Holder for user items.
     */
    inner class UserViewHolder(val binding: UserInfoBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            // adapterPosition is read at click time, so the position follows the row's current
            // place in the list. During a removal it can be -1.
            binding.root.setOnClickListener { dispatchItemClick(adapterPosition) }
            binding.userInfo.binding.image.visibility = View.GONE
        }
    }

    /**
     * These must stay different from Int.MAX_VALUE, which getItemViewType uses for headers.
     */
    companion object {
        private const val CONTACT_TYPE = 0
        private const val HEADER_TAGS_TYPE = 1
    }
}
