/*
 * Binds one TextEdit row to a text field with an optional length counter, and writes the typed
 * text back to EditAdapter after a debounce.
 */
package com.dravono.apps.android.ui.edit

import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.ui.adapter.BaseViewHolder
import com.dravono.apps.core.ui.widget.TextInputLayout
import app.datetime.addDebouncedTextListener
import app.datetime.applyColoring as applyEditTextColoring
import app.datetime.showSoftKeyboard
import app.contacts2.TextEdit
import app.errors.ViewIds
import theme.ColorScheme
import util.nullIfBlank

class TextHolder(
    view: View,
    val adapter: EditAdapter
) : BaseViewHolder<TextEdit>(view) {

    private val titleView: TextView = view.findViewById(ViewIds.titleView)
    private val editText: EditText = view.findViewById(ViewIds.editText)
    private val separator: View = view.findViewById(ViewIds.separator)
    private val inputLayout: TextInputLayout = view.findViewById(ViewIds.inputLayout)

    /**
     * The listener is registered once per holder. When it fires, it reads the currently bound item
     * and position, and it stores blank input as null.
     */
    init {
        editText.addDebouncedTextListener {
            adapter.replaceItem(item.copy(value = it.toString().nullIfBlank()), adapterPosition)
        }
    }

    override fun bind(item: TextEdit, coloring: ColorScheme) {
        super.bind(item, coloring)
        if (item.isFocused) {
            editText.showSoftKeyboard()
        }
        titleView.text = item.title
        editText.hint = item.hint
        editText.setText(item.value)
        separator.visibility = if (adapterPosition > 0) View.VISIBLE else View.GONE
        // The counter is shown only for a positive maxLength; with maxLength 0 it stays off.
        inputLayout.apply {
            counterEnabled = item.maxLength > 0
            counterMaxLength = item.maxLength
        }
        editText.applyEditTextColoring(coloring)
    }
}
