/*
 * Shows a numeric custom field as a text box with plus and minus buttons. Button taps only rewrite
 * the text. A text listener registered with a 300 argument parses the text and sends a copy of the
 * bound item through callbacks.onItemAction. bind loads the stored number and hint and sets
 * whether the controls are enabled.
 */
package com.dravono.apps.core.ui.adapter.customField.edit

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import app.customfield.NumberCustomField
import app.datetime.addDebouncedTextListener
import app.datetime.inflateView
import app.errors.LayoutIds
import app.errors.ViewIds
import theme.ColorScheme

internal class NumberStepperViewHolder private constructor(
    view: View,
    callbacks: CustomFieldViewHolder.ActionCallbacks
) : CustomFieldViewHolder<NumberCustomField>(view, callbacks) {
    private val editText: EditText = view.findViewById(ViewIds.editText)
    private val incrementButton: ImageButton = view.findViewById(ViewIds.incrementButton)
    private val decrementButton: ImageButton = view.findViewById(ViewIds.decrementButton)

    companion object CREATOR {
        fun create(parent: ViewGroup, callbacks: CustomFieldViewHolder.ActionCallbacks) =
            NumberStepperViewHolder(parent.inflateView(LayoutIds.itemCustomFieldNumber), callbacks)
    }

    init {
        incrementButton.setOnClickListener { adjustValue(1) }
        decrementButton.setOnClickListener { adjustValue(-1) }
        editText.addDebouncedTextListener(300L) { text -> submitValue(text.toString()) }
    }

    /**
     * Empty or non-numeric text counts as 0, so pressing minus on "abc" writes "-1". This method
     * changes only the text and does not call submitValue itself.
     */
    private fun adjustValue(delta: Int) {
        val current = editText.text.toString().toIntOrNull() ?: 0
        editText.setText((current + delta).toString())
    }

    /**
     * Text that is not a whole number, such as "" or "4.5", is sent as number = null.
     */
    private fun submitValue(text: String) {
        val value = text.toIntOrNull()
        val data = item.copy(number = value)
        callbacks.onItemAction(data)
    }

    override fun bind(item: NumberCustomField, coloring: ColorScheme) {
        super.bind(item, coloring)
        editText.hint = item.hint
        editText.setText(item.number?.toString())
        // All three controls are enabled only while item.isEmpty() returns true.
        arrayOf(
            incrementButton,
            decrementButton,
            editText,
        ).forEach { it.isEnabled = item.isEmpty() }
    }
}
