/*
 * Base view holder for field rows: bind sets the title after the base binding, and callers choose
 * separators per row through setSeparatorsVisible, which picks between a regular separator and an
 * optional footer separator.
 */
package app.customfield

import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import app.errors.ViewIds
import theme.ColorScheme
import app.ui.adapter.BaseViewHolder

abstract class CustomFieldViewHolder<T : FieldItem>(view: View) : BaseViewHolder<T>(view) {
    private val titleView = view.findViewById<TextView>(ViewIds.title)
    private val separator = view.findViewById<View>(ViewIds.separator)
    private val footerSeparator: View? = view.findViewById(ViewIds.footerSeparator)

    override fun bind(item: T, coloring: ColorScheme) {
        super.bind(item, coloring)

        titleView.text = item.title
    }

    /**
     * Example: visible true and isLast true with a footer view shows only the footer; without a
     * footer view isLast is ignored; visible false hides both.
     */
    fun setSeparatorsVisible(visible: Boolean, isLast: Boolean) {
        separator.isVisible = visible
        footerSeparator?.isVisible = visible

        // The last item shows only the footer separator, every other item only the regular one
        if (isLast && footerSeparator != null) {
            separator.isVisible = false
        } else {
            footerSeparator?.isVisible = false
        }
    }
}
