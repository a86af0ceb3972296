/*
 * Extends SwapEditText with a pluggable validator and tints the field's background with an error
 * colour when the current text fails it. Two XML attributes, read once at construction, decide
 * whether validation runs on every text change and whether empty text is checked or simply cleared
 * of the error tint.
 */
package com.dravono.apps.core.ui.widget

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import app.datetime.getColorCompat
import app.datetime.toColorStateList
import app.errors.R

class ValidableEditText @JvmOverloads constructor (
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle
) : SwapEditText(context, attrs, defStyleAttr) {

    interface Validator {

        fun validate(text: CharSequence): Boolean

    }

    /**
     * Created on the first invalid result and reused afterwards.
     */
    private val invalidTint: ColorStateList by lazy {
        context.getColorCompat(R.color.validable_widgets_error_color)
            .toColorStateList()
    }

    var validator: Validator? = null

    var autovalidate: Boolean = false

    var validateEmptyInput: Boolean = false

    init {
        context.theme.obtainStyledAttributes(attrs, R.styleable.ValidableEditText, defStyleAttr, 0)
            .run {
                try {
                    autovalidate = getBoolean(R.styleable.ValidableEditText_autovalidate, autovalidate)
                    validateEmptyInput = getBoolean(R.styleable.ValidableEditText_validate_empty_input, validateEmptyInput)
                }
                finally { recycle() }
            }

        validateNow()
    }

    private fun setState(isValid: Boolean) {
        when {
            isValid -> backgroundTintList = null
            else -> backgroundTintList = invalidTint
        }
    }

    fun resetState() = setState(true)

    fun isCurrentlyValid(): Boolean =
        validator?.validate(text ?: "") ?: true

    fun validateNow() = setState(isCurrentlyValid())

    override fun onTextChanged(text: CharSequence, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)

        // Empty text clears the tint unless validateEmptyInput is set; otherwise the tint is
        // refreshed here only when autovalidate is on.
        when {
            text.isEmpty() && !validateEmptyInput
                -> resetState()

            autovalidate
                -> validateNow()
        }
    }
}
