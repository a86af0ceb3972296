/*
 * Binds a text tag's label and colors onto one row and forwards row clicks to the adapter. Colors
 * come from the app's primary color when the tag follows app coloring, else from the tag's own
 * tint, else from the defaults the layout had when the holder was built.
 */
package app.ui.tags

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.datetime.toColorStateList
import app.errors.ViewIds
import theme.ColorScheme
import app.ui.adapter.BaseListAdapter
import app.ui.adapter.BaseViewHolder
import com.dravono.apps.core.ui.adapter.tags.TextTag

class TextTagViewHolder(view: View, private val adapter: BaseListAdapter<TextTag, *>, clickable: Boolean)
    : BaseViewHolder<TextTag>(view) {

    private val textView: TextView = view.findViewById(ViewIds.tagText)
    /**
     * Nullable, so layouts without an icon work. Every icon tint call is skipped when it is
     * absent.
     */
    private val imageView: ImageView? = view.findViewById(ViewIds.tagIcon)
    /**
     * Both defaults are read before any bind, so a recycled row that showed a tinted tag can be
     * put back to the layout's own colors.
     */
    private val defaultTintList: ColorStateList? = textView.backgroundTintList
    private val defaultTextColor = textView.textColors.defaultColor

    init {
        if (clickable) {
            view.setOnClickListener { v -> handleClick(this, v) }
        }
    }

    private fun handleClick(holder: TextTagViewHolder, v: View) {
        // The position is read at click time, so it reflects moves since binding. It can be
        // RecyclerView's NO_POSITION (-1) while the item is being removed.
        holder.adapter.dispatchItemClick(holder.adapterPosition)
    }

    override fun bind(item: TextTag, coloring: ColorScheme) {
        textView.text = item.value
        if (item.followAppColoring) {
            val primaryColor = coloring.primaryColor
            itemView.backgroundTintList = primaryColor.toColorStateList()
            textView.setTextColor(primaryColor)
            imageView?.imageTintList = primaryColor.toColorStateList()
        } else {
            if (item.tint != null) {
                itemView.backgroundTintList = item.tint.toColorStateList()
                textView.setTextColor(item.tint)
                imageView?.imageTintList = item.tint.toColorStateList()
            } else {
                itemView.backgroundTintList = defaultTintList
                textView.setTextColor(defaultTextColor)
                // The icon tint is cleared rather than restored, because no default icon tint is
                // captured.
                imageView?.imageTintList = null
            }
        }
    }
}
