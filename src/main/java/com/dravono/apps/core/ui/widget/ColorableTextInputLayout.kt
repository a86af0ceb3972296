package com.dravono.apps.core.ui.widget

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.annotation.ColorInt
import com.google.android.material.textfield.TextInputLayout

/**
 * A text input layout whose hint takes one color, whether or not the field has focus.
 */
class ColorableTextInputLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = com.google.android.material.R.attr.textInputStyle
) : TextInputLayout(context, attrs, defStyleAttr) {

    fun setHintColor(@ColorInt color: Int) {
        val colors = ColorStateList.valueOf(color)
        defaultHintTextColor = colors
        hintTextColor = colors
    }
}
