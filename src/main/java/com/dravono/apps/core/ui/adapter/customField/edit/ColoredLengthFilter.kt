/*
 * Length-limiting input filter that also recolours an EditText and its companion TextViews while
 * input is being cut short. Each filter pass records whether truncation happened and then applies
 * either the highlight or the original colours captured at construction. Losing focus always
 * restores the originals.
 */
package com.dravono.apps.core.ui.adapter.customField.edit

import android.content.res.ColorStateList
import android.text.InputFilter
import android.text.Spanned
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.ColorInt
import app.datetime.toColorStateList

class ColoredLengthFilter(maxLength: Int, private val focusedTintRes: Int, private val editText: EditText, private vararg val textViews: TextView) : InputFilter.LengthFilter(maxLength) {

    interface FocusCallback {
        fun onFocusStateChanged(hasFocus: Boolean)
    }

    @Suppress("PropertyName")
    val focusedColor: Int
        @ColorInt
        get() {
            return focusedTintRes
        }
    private val originalTint: ColorStateList?
    private val originalTextColors: List<ColorStateList>
    private var textChanged: Boolean = false
    private var callbacks: FocusCallback? = null

    init {
        this.originalTint = editText.backgroundTintList

        // This replaces any focus listener already on editText, because a view holds only one.
        // Only focus loss is acted on, and it restores the original colours.
        editText.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                applyFocusState(hasFocus)
            }
        }

        originalTextColors = textViews.map { it.textColors }
    }

    override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        if (max <= 0) {
            // do NOT track when unlimited
            return null
        }

        val result = super.filter(source, start, end, dest, dstart, dend)
        // LengthFilter returns null when the input fits, otherwise the part it keeps. With max 10,
        // 8 characters present and "abc" typed, it returns "ab"; length 2 differs from 3, so
        // textChanged becomes true. A deletion yields null and clears the flag.
        textChanged = result != null && result.length != source?.length

        applyFocusState(true)

        return result
    }

    private fun applyFocusState(hasFocus: Boolean) {
        if (textChanged && hasFocus) {
            callbacks?.onFocusStateChanged(true)
            editText.backgroundTintList = focusedTintRes.toColorStateList()
            textViews.forEach { textView ->
                textView.setTextColor(focusedColor)
            }

        } else {
            callbacks?.onFocusStateChanged(false)
            editText.backgroundTintList = originalTint
            textViews.forEachIndexed { index, textView ->
                originalTextColors.getOrNull(index)?.let {
                    textView.setTextColor(it)
                }
            }
        }
    }

}
