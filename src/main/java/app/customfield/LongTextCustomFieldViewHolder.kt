/*
 * Binds a long text field into an expandable text layout, converting the stored HTML into trimmed
 * display text.
 */
package app.customfield

import android.view.View
import app.datetime.fromHtml
import app.errors.TextStyles
import app.errors.ViewIds
import theme.ColorScheme
import com.dravono.apps.core.ui.widget.ExpandableTextLayout

class LongTextCustomFieldViewHolder(view: View) : CustomFieldViewHolder<LongTextCustomField>(view) {

    private val textLayout = view.findViewById<ExpandableTextLayout>(ViewIds.expandableText)

    /**
     * The text appearance does not depend on the item, so it is set once per holder rather than on
     * every bind.
     */
    init {
        textLayout.setTextAppearance(TextStyles.customFieldText)
    }

    override fun bind(item: LongTextCustomField, coloring: ColorScheme) {
        super.bind(item, coloring)

        textLayout.text = item.text.fromHtml().trim()
        textLayout.setTextColors(coloring.textColor, coloring.accentColor)
        textLayout.setSeeMorePressedColor(coloring.accentColor)
    }
}
