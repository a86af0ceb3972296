/*
 * A vertical layout that pairs an EditText child with a character counter shown below it. Any
 * EditText passed to addView is placed at index 0, above the counter, and this layout registers as
 * its TextWatcher. afterTextChanged then refreshes the counter on every edit. counterMaxLength
 * feeds both the displayed maximum and a LengthFilter on the field. counterEnabled only toggles
 * whether the counter is visible. If several EditTexts are added, the last one is the one tracked.
 */
package com.dravono.apps.core.ui.widget

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import app.errors.LayoutIds
import res.MapsUiState
import app.errors.ResourceIds

class TextInputLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), TextWatcher {
    private var editText: EditText? = null
    /**
     * Inflated without a parent so that init can add it itself. EditTexts added later are inserted
     * above it.
     */
    private val counterView: TextView = inflate(context, LayoutIds.textInputCounter, null) as TextView
    var counterEnabled: Boolean = false
        set(value) {
            field = value
            setCounterEnabledInternal(value)
        }

    /**
     * A value of 0 or less installs no length filter in updateCounter, though the counter text
     * still shows the raw number.
     */
    var counterMaxLength: Int = -1
        set(value) {
            field = value
            updateCounter()
        }

    init {
        orientation = VERTICAL

        addView(counterView)

        context.theme.obtainStyledAttributes(attrs, MapsUiState.TextInputLayout, defStyleAttr, 0).apply {
            try {
                // Assigning through the properties runs their setters. During inflation no
                // EditText exists yet, so updateCounter has no effect until addView runs.
                counterEnabled = getBoolean(MapsUiState.TextInputLayout_counterEnabled, counterEnabled)
                counterMaxLength = getInteger(MapsUiState.TextInputLayout_counterMaxLength, counterMaxLength)
            } finally {
                recycle()
            }
        }
    }

    private fun updateCounter() {
        editText?.apply {
            counterView.text = context.getString(ResourceIds.counterFormat, text.length, counterMaxLength)
            val filter = if (counterMaxLength > 0) InputFilter.LengthFilter(counterMaxLength) else null
            // Replaces the whole filter array, so filters set on the EditText elsewhere are lost.
            // With no limit the array is empty.
            filters = listOfNotNull(filter).toTypedArray()
        }
    }

    private fun setCounterEnabledInternal(enabled: Boolean) {
        counterView.isVisible = enabled
    }

    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        if (child is EditText) {
            editText = child
            child.filters = arrayOf(InputFilter.LengthFilter(counterMaxLength))
            child.addTextChangedListener(this)
            super.addView(child, 0, params) // Add editText above counterView
            updateCounter()
        } else {
            super.addView(child, index, params)
        }
    }

    // TextWatcher methods
    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable) {
        // Updates only the counter text and leaves the filters alone. For example, 12 characters
        // with a maximum of 50 formats counterFormat with 12 and 50.
        counterView.text = context.getString(ResourceIds.counterFormat, s.length, counterMaxLength)
    }

}
