/*
 * Shows SelectableValue items as rows of text with a tick icon. Clicking a row toggles its
 * selection through the base adapter. Binding sets the tick visibility, text appearance and colors
 * from the item's selected flag and the current ColorScheme.
 */
package selection

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.datetime.getViewHolderContext
import app.datetime.inflateView as inflate
import app.datetime.toColorStateList
import res.FilterViewModel
import app.errors.LayoutIds
import app.errors.ViewIds
import app.ui.adapter.BaseViewHolder
import theme.ColorScheme
import com.dravono.apps.core.ui.widget.SwapTextView

class SelectableValueAdapter<T>() : SelectableAdapter<SelectableValue<T>, SelectableValueAdapter<T>.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItems()[position], getColoring())
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The multi-select flag is read when the holder is created, so each holder keeps the value
        // it had at that moment.
        return ViewHolder(parent.inflate(LayoutIds.itemSelectableValue), isMultiSelect)
    }

    inner class ViewHolder constructor(view: View, private val showCheck: Boolean) : BaseViewHolder<SelectableValue<T>>(view) {
        private val textView: SwapTextView = view.findViewById<SwapTextView>(ViewIds.valueText).apply {
            setOnClickListener {
                // The position is read at click time, so the toggle targets the row's current
                // place in the list.
                toggleSelected(adapterPosition)
            }
        }
        private val tickIcon = view.findViewById<ImageView>(ViewIds.tickIcon)

        override fun bind(item: SelectableValue<T>, coloring: ColorScheme) {
            super.bind(item, coloring)
            textView.text = item.text
            // The tick shows only for a selected item in a holder that was built in multi-select
            // mode.
            tickIcon.visibility = if (showCheck && item.isSelected()) View.VISIBLE else View.GONE
            val textAppearanceId = if (item.isSelected()) FilterViewModel.selectedTextAppearance else FilterViewModel.unselectedTextAppearance
            // The text color is set after the appearance because setTextAppearance can also apply
            // a color, which would otherwise replace coloring.textColor.
            textView.setTextAppearance(getViewHolderContext(), textAppearanceId)
            textView.setTextColor(coloring.textColor)
            tickIcon.imageTintList = coloring.accentColor.toColorStateList()
        }
    }
}
