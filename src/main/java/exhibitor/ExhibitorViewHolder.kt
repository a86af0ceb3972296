/*
 * Shows a compact exhibitor row with the logo when an image URL exists. Otherwise it shows the
 * name's first letter in the primary color, and it sends taps to the adapter's onItemClick with
 * the current adapter position.
 */
package exhibitor

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.datetime.getViewHolderContext
import app.datetime.loadImage
import app.errors.ColorRes
import app.errors.ThemeAttrs
import app.errors.ViewIds
import app.ui.adapter.BaseViewHolder
import theme.ColorScheme

class ExhibitorViewHolder(view: View, private val adapter: BravanoAdapter, private val showBorder: Boolean) : BaseViewHolder<Exhibitor>(view) {

    private val image = view.findViewById<ImageView>(ViewIds.image)
    private val iconPlaceholder = view.findViewById<TextView>(ViewIds.iconPlaceholder)
    private val container = view.findViewById<ConstraintLayout>(ViewIds.container)

    init {
        view.setOnClickListener {
            adapter.onItemClick(adapterPosition)
        }
    }

    override fun bind(item: Exhibitor, coloring: ColorScheme) {
        super.bind(item, coloring)

        image.loadImage(item.image, ColorRes.imagePlaceholder)
        // isInvisible keeps the image's space in the layout, and the letter placeholder below is
        // shown in exactly the opposite case.
        image.isInvisible = item.image == null

        // Without a logo, the first letter of the name is shown instead
        val firstChar = item.name.firstOrNull()?.toUpperCase()
        // An empty name gives a null character, which clears the text.
        iconPlaceholder.text = firstChar?.toString()
        iconPlaceholder.setTextColor(coloring.primaryColor)
        iconPlaceholder.isVisible = item.image == null

        // showBorder is fixed for each holder, so when it is false the borderless background is
        // set again on every bind.
        if (!showBorder) {
            container.background = ContextCompat.getDrawable(getViewHolderContext(), ThemeAttrs.borderlessBackground)
        }
    }
}
