/*
 * Edits a text custom field in an EditText and keeps a character counter label next to it. One
 * text listener refreshes the counter on every change. A second listener is debounced with 300 and
 * sends a copy of the item with the new text to onItemAction. bind sets hint, text and enabled
 * state, installs a ColoredLengthFilter built from the item's maxLength, and shows the counter
 * only when maxLength is above zero.
 */
package com.dravono.apps.core.ui.adapter.customField.edit

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import app.customfield.TextCustomField
import app.datetime.addDebouncedTextListener
import app.datetime.watchText as addTextListener
import app.datetime.getColorCompat
import app.datetime.inflateView as inflate
import app.datetime.viewHolderContext
import resources.R
import theme.ColorScheme

class TextViewHolder private constructor(
    view: View,
    callbacks: CustomFieldViewHolder.ActionCallbacks,
) : CustomFieldViewHolder<TextCustomField>(view, callbacks) {

    private val editText: EditText = view.findViewById(R.id.edit_text)
    private val limitLabel: TextView = view.findViewById(R.id.limit_label)

    /**
     * The colour is resolved once per holder and handed to every filter built in bind.
     */
    private val limitColor = viewHolderContext.getColorCompat(R.color.accent)

    init {
        // This runs on each change, so the counter follows typing at once while the item update
        // waits for the debounce.
        editText.addTextListener { updateLimitLabel() }
        editText.addDebouncedTextListener(300L) { updateText(it) }
    }

    private fun updateText(text: CharSequence) {
        // The string template turns the CharSequence into a String snapshot for the copied item.
        val update = item.copy(text = "$text")
        callbacks.onItemAction(update)
    }

    private fun updateLimitLabel() {
        // When maxLength is zero or negative the label is hidden by bind, so it is not refreshed.
        if (item.maxLength > 0) {
            limitLabel.text = viewHolderContext.getString(
                R.string.char_limit_format,
                "${editText.text.length}",
                "${item.maxLength}",
            )
        }
    }

    override fun bind(item: TextCustomField, coloring: ColorScheme) {
        super.bind(item, coloring)

        // A new filter is built on each bind because maxLength differs from item to item.
        val lengthFilter = ColoredLengthFilter(item.maxLength, limitColor, editText, titleView, limitLabel)

        editText.hint = item.hint
        // The old item's filter is cleared first, so the new item's text is set whole; its own
        // filter applies from then on.
        editText.filters = arrayOf()
        editText.setText(item.text)
        editText.isEnabled = item.isEditable
        editText.filters = arrayOf(lengthFilter)

        limitLabel.visibility = if (item.maxLength > 0) View.VISIBLE else View.GONE
        // Worked example: text "hello" with maxLength 50 formats char_limit_format with "5" and
        // "50". The text is set even while the label is hidden.
        limitLabel.text = viewHolderContext.getString(
            R.string.char_limit_format,
            "${editText.text.length}",
            "${item.maxLength}",
        )
    }

    companion object {
        fun create(
            parent: ViewGroup,
            callbacks: CustomFieldViewHolder.ActionCallbacks,
        ): TextViewHolder {
            // This is the only way to build the holder, since the constructor is private.
            return TextViewHolder(
                parent.inflate(R.layout.custom_field_text), callbacks
            )
        }
    }
}
