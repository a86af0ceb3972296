/*
 * Provides an ArrayAdapter of strings for suggestion rows that shows exactly the list it is given
 * and tints each row's text with a color scheme. setItems replaces both the private items list and
 * the ArrayAdapter's own contents. While filterEnabled is set, the dropdown's filtering goes
 * through SuggestionFilter, which publishes that same list unchanged. The color starts from the
 * context's setup provider, and setColoring replaces it and redraws the rows.
 */
package com.dravono.apps.core.ui.utils.autocomplete

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.TextView
import core.R
import app.datetime.getSetupProvider
import theme.ColorScheme

class SuggestionAdapter(context: Context, layout: Int = R.layout.item_suggestion) : ArrayAdapter<String>(
    context, layout, R.id.suggestionText
) {

    private var items: List<String> = emptyList()
    private val filter: Filter = SuggestionFilter()

    private var filterEnabled = true

    private var coloring: ColorScheme

    init {
        coloring = context.getSetupProvider()
    }

    fun setColoring(value: ColorScheme) {
        this.coloring = value
        notifyDataSetChanged()
    }

    fun setItems(items: List<String>) {
        this.items = items
        // Clearing before addAll makes the adapter hold only the new list, with no leftovers from
        // the previous query.
        clear()
        addAll(items)
    }

    override fun getFilter(): Filter = when {
        filterEnabled -> filter
        else -> super.getFilter()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view: View = super.getView(position, convertView, parent)
        // Only a row whose root view is a TextView is recolored; any other root keeps its own text
        // color.
        if (view is TextView) view.setTextColor(coloring.textColor)
        return view
    }

    // Suggestions are already filtered by their source, so every item is always published.
    private inner class SuggestionFilter : Filter() {

        override fun performFiltering(constraint: CharSequence?): FilterResults {
            return FilterResults().apply {
                // The constraint is ignored. With three items and constraint "xy", the result
                // still has count 3 and all three items.
                count = items.size
                values = items
            }
        }

        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            notifyDataSetChanged()
        }
    }
}
