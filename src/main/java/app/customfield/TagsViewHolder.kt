/*
 * Shows a tags field as a wrapping row of chips: the init block attaches a TagAdapter and a
 * FlexboxLayoutManager to the value RecyclerView once per holder, and each bind runs the base bind
 * and then hands the field's values to that adapter as TextTag items.
 */
package app.customfield

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.datetime.getViewHolderContext
import app.errors.LayoutIds
import app.errors.ViewIds
import app.ui.tags.TagAdapter
import theme.ColorScheme
import com.google.android.flexbox.FlexboxLayoutManager
import com.dravono.apps.core.ui.adapter.tags.TextTag

class TagsViewHolder(view: View) : CustomFieldViewHolder<TagsCustomField>(view) {

    private val tagAdapter = TagAdapter(LayoutIds.tagItem)
    private val recyclerView: RecyclerView = view.findViewById(ViewIds.value)

    init {
        recyclerView.adapter = tagAdapter
        val layoutManager = FlexboxLayoutManager(getViewHolderContext())
        recyclerView.layoutManager = layoutManager
    }

    override fun bind(item: TagsCustomField, coloring: ColorScheme) {
        super.bind(item, coloring)

        tagAdapter.setItems(item.values.map { TextTag(it) })
    }
}
