/*
 * Binds a StickyHeaderItem into a title row. It sets locale-driven direction and localized digits,
 * uses a text size fixed at creation (H2 by default), and applies either the item's color or the
 * layout's original colors.
 */
package ui.sticky

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.datetime.inflateView
import app.datetime.localizeNumbers
import app.datetime.viewHolderContext
import app.errors.LayoutIds
import app.errors.ViewIds
import theme.ColorScheme
import app.ui.adapter.BaseViewHolder
import com.dravono.apps.core.ui.model.TextSize

class TitleViewHolder(
    view: View,
    private val textSize: TextSize
) : BaseViewHolder<StickyHeaderItem>(view) {

    private val titleView = view.findViewById<TextView>(ViewIds.title)
    /**
     * Captured at construction, before any bind changes the color, so that the layout's original
     * color state list can be restored.
     */
    private val defaultTextColors = titleView.textColors

    override fun bind(item: StickyHeaderItem, coloring: ColorScheme) {
        super.bind(item, coloring)

        titleView.layoutDirection = View.LAYOUT_DIRECTION_LOCALE
        titleView.text = item.text.localizeNumbers(viewHolderContext)
        // The textSize setter takes scaled pixels, so the size follows the user's font scale.
        titleView.textSize = textSize.sizeSp

        val textColor = item.textColor
        // A null color restores the defaults. Without this, a reused holder would keep the
        // previous item's color.
        if (textColor != null) {
            titleView.setTextColor(textColor)
        } else {
            titleView.setTextColor(defaultTextColors)
        }
    }

    companion object {
        fun create(parent: ViewGroup, textSize: TextSize = TextSize.H2): TitleViewHolder {
            return TitleViewHolder(
                view = parent.inflateView(LayoutIds.item_title),
                textSize = textSize
            )
        }
    }
}
