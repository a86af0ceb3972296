/*
 * A checkbox that uses the default app font and switches between bold and normal weight with its
 * checked state. applyColoring tints the box, and the background when it is a ripple, with the
 * accent color when checked and a fixed unchecked color otherwise.
 */
package com.dravono.apps.core.ui.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.graphics.drawable.RippleDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatCheckBox
import app.datetime.getColorCompat
import fonts.FontProvider
import app.errors.ActionDirections
import resources.FontIds
import theme.ColorScheme

open class SwapCheckBox(context: Context, attrs: AttributeSet) :
    AppCompatCheckBox(context, attrs) {

    private val fontRes = FontIds.defaultFont

    init {
        typeface = FontProvider.getFont(context, fontRes)
    }

    private val uncheckedColor = context.getColorCompat(ActionDirections.uncheckedColor)

    fun applyColoring(coloring: ColorScheme) {
        setTextColor(coloring.textColor)
        // States match in order, so the checked entry is tried first and the empty state array is
        // the fallback.
        val list = ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_checked),
                intArrayOf(-android.R.attr.state_checked),
                intArrayOf(),
            ),
            intArrayOf(
                coloring.accentColor,
                uncheckedColor,
                uncheckedColor,
            )
        )
        buttonTintList = list
        (background as? RippleDrawable)?.setColor(list)
    }

    override fun setChecked(checked: Boolean) {
        super.setChecked(checked)
        // Typeface.create derives the styled variant from the current typeface, keeping the font
        // family.
        typeface = Typeface.create(typeface, if (checked) Typeface.BOLD else Typeface.NORMAL)
    }
}
