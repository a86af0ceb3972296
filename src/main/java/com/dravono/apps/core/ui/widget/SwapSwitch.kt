/*
 * A switch that uses the app's default font and switch text appearance. setColoring builds
 * two-state tint lists from a ColorScheme and applies them to the thumb, the track and, if
 * present, the ripple background. Unchecked colors come from fixed color resources, and checked
 * colors come from the scheme's primary color.
 */
package com.dravono.apps.core.ui.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.RippleDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.res.ResourcesCompat
import app.errors.ActionDirections
import resources.FontIds
import res.FilterViewModel
import theme.ColorScheme
import app.datetime.getColorCompat
import app.datetime.withAlpha

class SwapSwitch @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = androidx.appcompat.R.attr.switchStyle
) : SwitchCompat(context, attrs, defStyleAttr) {

    init {
        setSwitchTextAppearance(context, FilterViewModel.switchTextAppearance)

        val font = ResourcesCompat.getFont(context, FontIds.defaultFont)
        typeface = font
    }

    fun setColoring(coloring: ColorScheme) {
        // Index 0 matches any state without state_checked and index 1 the checked state. Both
        // color arrays below must follow this order.
        val states = arrayOf(
            intArrayOf(-android.R.attr.state_checked),
            intArrayOf(android.R.attr.state_checked)
        )
        val thumbColorList = ColorStateList(
            states,
            intArrayOf(context.getColorCompat(ActionDirections.switchThumbUnchecked), coloring.primaryColor)
        )
        val trackColorList = ColorStateList(
            states,
            intArrayOf(context.getColorCompat(ActionDirections.switchTrackUnchecked), coloring.primaryColor.withAlpha(127))
        )
        thumbDrawable.apply {
            setTintList(thumbColorList)
        }
        trackDrawable.apply {
            setTintList(trackColorList)
        }
        (background as? RippleDrawable)?.setColor(thumbColorList)
    }
}
