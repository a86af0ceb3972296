/*
 * Displays a colors field. The holder builds one ColorsAdapter and attaches it to the field value
 * RecyclerView with a flexbox layout and a right spacing of 12f. Each bind runs the base bind
 * first, then hands the field's colors to that same adapter.
 */
package app.customfield

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.datetime.getViewHolderContext
import app.errors.ViewIds
import theme.ColorScheme
import app.ui.adapter.SpacingItemDecoration
import com.google.android.flexbox.FlexboxLayoutManager

class ColorsCustomFieldViewHolder(view: View) : CustomFieldViewHolder<ColorsCustomField>(view) {
    private val colorsAdapter = ColorsAdapter()
    private val recyclerView = view.findViewById<RecyclerView>(ViewIds.fieldValue).apply {
        adapter = colorsAdapter
        layoutManager = FlexboxLayoutManager(getViewHolderContext())
        addItemDecoration(SpacingItemDecoration(getViewHolderContext(), right = 12f))
    }

    override fun bind(item: ColorsCustomField, coloring: ColorScheme) {
        super.bind(item, coloring)
        colorsAdapter.setItems(item.colors)
    }
}
