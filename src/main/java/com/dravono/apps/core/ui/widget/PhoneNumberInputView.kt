/*
 * Combines a country code picker with a number EditText and flags invalid input by tinting the
 * container's background with the error color. The picker is bound to the EditText in init.
 * Validity is re-evaluated from two sources, the picker's own validity callback and a debounced
 * text listener. The number accessors return null while the field is blank and otherwise return
 * the picker's number in the matching format.
 */
package com.dravono.apps.core.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.hbb20.CountryCodePicker
import app.datetime.addDebouncedTextListener
import app.datetime.applyColoring as applyEditTextColoring
import app.datetime.getColorCompat
import app.datetime.inflateView
import app.datetime.toColorStateList
import app.errors.ActionDirections
import app.errors.LayoutIds
import res.StyleableIds
import app.errors.ViewIds
import theme.ColorScheme

/**
 * FrameLayout with a [CountryCodePicker] and an [EditText]; the surrounding [LinearLayout]
 * is tinted while a typed-in number is not valid.
 */
@SuppressLint("RestrictedApi")
class PhoneNumberInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), CountryCodePicker.PhoneNumberValidityChangeListener {

    /**
     * Built once at construction and reused each time an invalid number is flagged.
     */
    private val tintColors =
        context.getColorCompat(ActionDirections.errorColor).toColorStateList()

    init {
        inflateView(LayoutIds.view_phone_number_input, true)
        val a =
            context.theme.obtainStyledAttributes(
                attrs,
                StyleableIds.PhoneNumberInputView,
                defStyleAttr,
                0
            )
        try {
            findViewById<EditText>(ViewIds.phoneNumberInput).hint = a.getString(StyleableIds.PhoneNumberInputView_hint)
        } finally {
            a.recycle()
        }

        // Binding the EditText lets the picker read the typed number, which isValidFullNumber and
        // the full-number accessors rely on.
        findViewById<CountryCodePicker>(ViewIds.countryCodePicker).registerCarrierNumberEditText(findViewById<EditText>(ViewIds.phoneNumberInput))
        findViewById<CountryCodePicker>(ViewIds.countryCodePicker).setPhoneNumberValidityChangeListener(this)
        // Called once directly, so the tint matches the starting text before any change is
        // reported.
        onValidityChanged(findViewById<CountryCodePicker>(ViewIds.countryCodePicker).isValidFullNumber())

        // This path uses isNumberValid, which counts blank text as valid, so clearing the field
        // removes the tint.
        findViewById<EditText>(ViewIds.phoneNumberInput).addDebouncedTextListener(
            action = { onValidityChanged(isNumberValid()) }
        )
    }

    override fun onValidityChanged(isValid: Boolean) {
        when {
            // Tint only when invalid and non-empty: an empty field reported invalid stays
            // untinted, while a number the picker rejects is tinted.
            isValid.not() && findViewById<EditText>(ViewIds.phoneNumberInput).text.isNotEmpty() ->
                findViewById<LinearLayout>(ViewIds.phoneNumberContainer).backgroundTintList = tintColors

            else -> findViewById<LinearLayout>(ViewIds.phoneNumberContainer).backgroundTintList = null
        }
    }

    fun applyColoring(coloring: ColorScheme) {
        findViewById<CountryCodePicker>(ViewIds.countryCodePicker).contentColor = coloring.textColor
        findViewById<EditText>(ViewIds.phoneNumberInput).applyEditTextColoring(coloring)
        findViewById<CountryCodePicker>(ViewIds.countryCodePicker).setDialogSearchEditTextTintColor(coloring.accentColor)
        findViewById<CountryCodePicker>(ViewIds.countryCodePicker).setDialogTextColor(coloring.textColor)
        // The picker takes the EditText's current typeface so both read alike.
        findViewById<CountryCodePicker>(ViewIds.countryCodePicker).setTypeFace(findViewById<EditText>(ViewIds.phoneNumberInput).typeface)
    }

    fun isNumberValid(): Boolean {
        return this.findViewById<CountryCodePicker>(ViewIds.countryCodePicker).isValidFullNumber() ||
                this.findViewById<EditText>(ViewIds.phoneNumberInput).text.isBlank()
    }

    fun getFullNumber(): String? {
        return when {
            hasNumberTypedIn.not() -> null
            else -> this.findViewById<CountryCodePicker>(ViewIds.countryCodePicker).fullNumber
        }
    }

    val fullNumberWithPlus: String?
        get() = when {
            hasNumberTypedIn.not() -> null
            else -> this.findViewById<CountryCodePicker>(ViewIds.countryCodePicker).fullNumberWithPlus
        }

    fun getFormattedFullNumber(): String? {
        return when {
            hasNumberTypedIn.not() -> null
            else -> this.findViewById<CountryCodePicker>(ViewIds.countryCodePicker).formattedFullNumber
        }
    }

    /**
     * Blank counts as not typed in, so whitespace-only text makes the three number accessors
     * return null.
     */
    val hasNumberTypedIn: Boolean
        get() = !this.findViewById<EditText>(ViewIds.phoneNumberInput).text.isNullOrBlank()

    fun setFullNumber(number: String?) {
        // null is passed on as an empty string.
        this.findViewById<CountryCodePicker>(ViewIds.countryCodePicker).setFullNumber(number ?: "")
    }
}
