/*
 * Shows a list of color ints as swatches. onCreateViewHolder inflates the color item layout into a
 * ColorViewHolder, and onBindViewHolder passes that holder the int at its position together with
 * the adapter's coloring.
 */
package app.customfield

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.ShapeDrawable
import android.view.View
import android.view.ViewGroup
import app.datetime.inflateView
import app.errors.LayoutIds
import app.errors.ViewIds
import theme.ColorScheme
import app.ui.adapter.BaseListAdapter
import app.ui.adapter.BaseViewHolder

class ColorsAdapter : BaseListAdapter<Int, ColorsAdapter.ColorViewHolder>() {

    class ColorViewHolder(view: View) :
        BaseViewHolder<Int>(view) {
        private val swatch = view.findViewById<View>(ViewIds.colorSwatch)

        /**
         * Tints the swatch background if it is a ShapeDrawable, GradientDrawable or ColorDrawable;
         * a background of any other type is left as it is, and coloring is not used.
         */
        override fun bind(color: Int, coloring: ColorScheme) {
            (swatch.background as? ShapeDrawable)?.paint?.color = color
            (swatch.background as? GradientDrawable)?.setColor(color)
            (swatch.background as? ColorDrawable)?.color = color
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ColorViewHolder {
        val view = parent.inflateView(LayoutIds.colorItem)
        return ColorViewHolder(view)
    }

    override fun onBindViewHolder(holder: ColorViewHolder, position: Int) {
        holder.bind(items[position], coloring)
    }
}
