/*
 * Binds a list of ContactDetail into rows, each with an icon and a text. A row is styled as a
 * link, with link colour, bold text and a tinted icon, when it has a forced intent or its text
 * holds URLs, unless the adapter is readOnly. Holders capture their view defaults once, so a
 * recycled row can be restored to the plain style.
 */
package app.ui.inforow

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.LayoutRes
import app.datetime.getColorCompat
import app.datetime.getViewHolderContext
import app.datetime.inflateView
import app.datetime.setTextStyle
import app.datetime.toColorStateList
import app.errors.LayoutIds
import app.errors.ThemeAttrs
import app.errors.ViewIds
import app.ui.adapter.BaseListAdapter
import app.ui.adapter.BaseViewHolder
import com.dravono.apps.core.ui.widget.SwapTextView
import theme.ColorScheme

class InfoRowAdapter(
        @LayoutRes private val layoutRes: Int = LayoutIds.item_info_row,
        private val readOnly: Boolean = false,
) : BaseListAdapter<ContactDetail, InfoRowAdapter.InfoRowViewHolder>() {

    /**
     * Only text and iconRes count as content. A change in tint, direction or forceLink alone is
     * treated as the same content.
     */
    override fun areContentsTheSame(oldItem: ContactDetail, newItem: ContactDetail): Boolean {
        return oldItem.text == newItem.text && oldItem.iconRes == newItem.iconRes
    }

    override fun onBindViewHolder(holder: InfoRowViewHolder, position: Int) {
        val item = items[position]

        // coloring comes from the base adapter and is passed to every row.
        holder.bind(item, coloring)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InfoRowViewHolder {
        return InfoRowViewHolder(parent.inflateView(layoutRes), readOnly)
    }

    class InfoRowViewHolder(
        view: View,
        private val readOnly: Boolean,
    ) : BaseViewHolder<ContactDetail>(view) {
        private val icon: ImageView = view.findViewById(ViewIds.icon)
        private val text: SwapTextView = view.findViewById(ViewIds.text)

        /**
         * These are read once at creation so that bind can reset a recycled row that was last
         * shown as a link.
         */
        private val linkColor = getViewHolderContext().getColorCompat(ThemeAttrs.linkColor)
        private val defaultTextDirection = text.textDirection
        private val defaultIconTint = icon.imageTintList
        private val textColor = text.textColors

        override fun bind(item: ContactDetail, coloring: ColorScheme) {
            text.setText(item.text)
            text.setTextDirection(item.textDirection ?: defaultTextDirection)
            // Each branch resets the click state it does not use, because holders are reused
            // across items.
            val hasTextLink =
                if (readOnly) {
                    text.setOnClickListener(null)
                    // Returning false leaves every touch unconsumed, so link spans do nothing.
                    text.setOnTouchListener { _, _ -> false }
                    false
                }
                else if (item.forceLink != null) {
                    // Links off, so a click starts the forced intent.
                    text.setLinksClickable(false)

                    text.setOnClickListener { getViewHolderContext().startActivity(item.forceLink) }
                    true
                } else {
                    text.setOnClickListener(null)

                    // Must be clickable to have links clickable.
                    text.setLinksClickable(true)

                    // A link style is applied only if the text actually contains URL spans.
                    text.urls.isNotEmpty()
                }

            icon.setImageResource(item.iconRes)
            if (hasTextLink) {
                text.setTextColor(linkColor)
                text.setTextStyle(Typeface.BOLD)
                icon.imageTintList = linkColor.toColorStateList()
                text.setLinkTextColor(linkColor)
            }
            else {
                text.setTextColor(textColor)
                text.setTextStyle(Typeface.NORMAL)
                // An explicit iconTint wins, for example 0xFF00FF00 becomes a one-colour tint
                // list. Otherwise the tint captured from the layout is restored.
                icon.imageTintList = item.iconTint?.let { ColorStateList.valueOf(it) } ?: defaultIconTint
            }
        }
    }
}
