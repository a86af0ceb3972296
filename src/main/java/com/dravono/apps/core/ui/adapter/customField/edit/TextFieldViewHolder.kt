/*
 * Edits a long text field with a character limit. Every change refreshes the count label, and a
 * listener registered with a 300 argument sends the text as a copy of the bound item through
 * callbacks.onItemAction. bind loads the hint, text and enabled state and installs
 * ColoredLengthFilter with the limit color, the title and the label.
 */
package com.dravono.apps.core.ui.adapter.customField.edit

import android.text.InputFilter
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.isVisible
import app.customfield.LongTextCustomField
import app.datetime.addDebouncedTextListener
import app.datetime.getColorCompat
import app.datetime.getViewHolderContext
import app.datetime.inflateView
import app.datetime.watchText
import app.errors.ActionDirections
import app.errors.LayoutIds
import app.errors.ResourceIds
import app.errors.ViewIds
import theme.ColorScheme

internal class TextFieldViewHolder private constructor(
    view: View,
    callbacks: CustomFieldViewHolder.ActionCallbacks
) : CustomFieldViewHolder<LongTextCustomField>(view, callbacks) {
    private val editText: EditText = view.findViewById(ViewIds.editText)
    private val limitLabel: TextView = view.findViewById(ViewIds.limitLabel)

    init {
        editText.watchText { updateLimitLabel() }
        editText.addDebouncedTextListener(300L) { text -> submitText(text) }
    }

    companion object CREATOR {
        fun create(parent: ViewGroup, callbacks: CustomFieldViewHolder.ActionCallbacks) =
            TextFieldViewHolder(parent.inflateView(LayoutIds.itemCustomFieldLongText), callbacks)
    }

    private fun submitText(text: CharSequence) {
        callbacks.onItemAction(item.copy(text = text.toString()))
    }

    override fun bind(item: LongTextCustomField, coloring: ColorScheme) {
        super.bind(item, coloring)
        val context = getViewHolderContext()
        val maxLength = item.maxLength
        val color = context.getColorCompat(ActionDirections.limitColor)
        val coloredViews = arrayOf(
            titleView,
            limitLabel
            )
        val lengthFilter = ColoredLengthFilter(
            maxLength,
            color,
            editText,
            *coloredViews,
        )
        editText.hint = item.hint
        // Filters are cleared before loading the stored text because TextView applies input
        // filters to setText too. The limiting filter is restored afterwards, so stored text
        // already longer than maxLength is loaded whole.
        editText.filters = arrayOf<InputFilter>()
        editText.setText(item.text)
        editText.filters = arrayOf<InputFilter>(lengthFilter)
        editText.isEnabled = item.isEmpty()
        // A maxLength of 0 or less hides the label. For maxLength 200 and the text "hello", the
        // label is formatted from "5" and "200".
        limitLabel.isVisible = (item.maxLength > 0)
        limitLabel.text = getViewHolderContext().getString(
            ResourceIds.characterCount,
            editText.text.length.toString(),
            item.maxLength.toString()
        )
    }

    private fun updateLimitLabel() {
        // Skips the update when there is no positive limit, matching the hidden label set in bind.
        if (item.maxLength <= 0)
            return
        limitLabel.text = getViewHolderContext().getString(
            ResourceIds.characterCount,
            editText.text.length.toString(),
            item.maxLength.toString()
        )
    }
}
