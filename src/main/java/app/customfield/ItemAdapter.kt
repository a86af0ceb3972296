/*
 * Lists a section's field items in a RecyclerView and picks a view holder class for each item
 * through an integer view type. getItemViewType and onCreateViewHolder must use the same numbers,
 * 0 to 6. onBindViewHolder casts the holder to match the item's class, so any mismatch ends in a
 * ClassCastException. The adapter also acts as the image click target and passes clicks on to its
 * callbacks.
 */
package app.customfield

import android.view.ViewGroup
import app.datetime.inflateView
import app.errors.LayoutIds
import app.ui.adapter.BaseListAdapter

class ItemAdapter(
        private val callbacks: Callbacks
) : BaseListAdapter<FieldItem, CustomFieldViewHolder<*>>(), ImageCustomFieldViewHolder.ImageCallbacks {

    interface Callbacks : ImageCustomFieldViewHolder.ImageCallbacks

    override fun onBindViewHolder(holder: CustomFieldViewHolder<*>, position: Int) {
        val item = getItems()[position]
        when (item) {
            is CustomField -> (holder as TextViewHolder).bind(item, coloring)
            is TagsCustomField -> (holder as TagsViewHolder).bind(item, coloring)
            is LongTextCustomField -> (holder as LongTextCustomFieldViewHolder).bind(item, coloring)
            is ColorsCustomField -> (holder as ColorsCustomFieldViewHolder).bind(item, coloring)
            is UrlCustomField -> (holder as UrlViewHolder).bind(item, coloring)
            is ImageCustomField -> (holder as ImageCustomFieldViewHolder).bind(item, coloring)
            is TreeCustomField -> (holder as TreeCustomFieldViewHolder).bind(item, coloring)
        }
        // With three items, position 2 shows no separators. Position 1 shows a bottom separator,
        // and shows the right one only if item 2 is not full width.
        val showBottom = position < itemCount - 1
        // No separator before a full-width item
        val showRight = showBottom && !getItems()[position + 1].isFullWidth
        holder.setSeparatorsVisible(showBottom, showRight)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomFieldViewHolder<*> = when (viewType) {
        0 -> TextViewHolder(parent.inflateView(LayoutIds.itemTextCustomField))
        1 -> TagsViewHolder(parent.inflateView(LayoutIds.itemTagsCustomField))
        2 -> ColorsCustomFieldViewHolder(parent.inflateView(LayoutIds.itemTagsCustomField))
        3 -> UrlViewHolder(parent.inflateView(LayoutIds.itemUrlCustomField))
        // Only the image holder needs a click target, and it gets this adapter, which forwards to
        // the callbacks.
        4 -> ImageCustomFieldViewHolder(parent.inflateView(LayoutIds.itemImageCustomField), this)
        5 -> LongTextCustomFieldViewHolder(parent.inflateView(LayoutIds.itemLongTextCustomField))
        6 -> TreeCustomFieldViewHolder.create(parent)
        else -> {
            // Reached only for a number that getItemViewType never returns.
            throw IllegalStateException("Unknown viewType: $viewType")
        }
    }

    override fun getItemViewType(position: Int): Int = when (getItems()[position]) {
        is CustomField -> 0
        is TagsCustomField -> 1
        is ColorsCustomField -> 2
        is UrlCustomField -> 3
        is ImageCustomField -> 4
        is LongTextCustomField -> 5
        is TreeCustomField -> 6
    }

    override fun onImageClick(url: String) {
        callbacks.onImageClick(url)
    }

    private companion object
}
