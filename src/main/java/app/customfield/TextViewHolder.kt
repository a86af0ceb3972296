/*
 * Holder that renders any CustomField's text: after the base bind it passes the text through
 * fromHtml, trims surrounding whitespace, and applies the scheme's text color.
 */
package app.customfield

import android.view.View
import android.widget.TextView
import app.datetime.fromHtml
import app.errors.ViewIds
import theme.ColorScheme

class TextViewHolder(view: View) : CustomFieldViewHolder<CustomField>(view) {

    private val textView: TextView = view.findViewById(ViewIds.value)

    override fun bind(item: CustomField, coloring: ColorScheme) {
        super.bind(item, coloring)
        textView.text = item.text.fromHtml().trim()
        textView.setTextColor(coloring.textColor)
    }
}
