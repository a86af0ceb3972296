package com.dravono.apps.core.ui.adapter.customField.edit

import android.util.Patterns
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import app.customfield.UrlCustomField
import app.datetime.addDebouncedTextListener
import app.datetime.watchText as addTextListener
import app.datetime.getColorCompat
import app.datetime.inflateView as inflate
import app.datetime.toColorStateList
import app.datetime.viewHolderContext
import resources.R
import theme.ColorScheme
import util.ensureHttps
import util.nullIfEmpty

class UrlViewHolder private constructor(
    view: View,
    callbacks: UrlFieldCallbacks,
) : CustomFieldViewHolder<UrlCustomField>(view, callbacks) {

    /**
     * This interface declares no members of its own beyond ActionCallbacks.
     */
    interface UrlFieldCallbacks : CustomFieldViewHolder.ActionCallbacks

    private val editText: EditText = view.findViewById(R.id.edit_text)

    init {
        // The tint is checked on the text after ensureHttps, while updateUrl checks the raw
        // debounced text.
        editText.addTextListener { validate(currentText()) }
        editText.addDebouncedTextListener(250L) { updateUrl(it) }
        // A method reference adapts onFocusChanged to the listener interface.
        editText.onFocusChangeListener = View.OnFocusChangeListener(::onFocusChanged)
    }

    private fun onFocusChanged(view: View?, hasFocus: Boolean) {
        if (hasFocus) {
            // prefill the protocol when the field is still empty
            if (editText.text.isEmpty()) {
                editText.setText("https://")
            }
        }
    }

    private fun currentText() = editText.text.toString().ensureHttps()

    private fun updateUrl(text: CharSequence) {
        val url = "$text"
        // When the text is invalid the item is left unchanged, so the last valid URL stays stored.
        if (!validate(url)) return

        // An empty field is passed through nullIfEmpty before it is stored.
        val update = item.copy(url = url.nullIfEmpty())
        callbacks.onItemAction(update)
    }

    private fun validate(url: String): Boolean {
        // empty input counts as valid and is not highlighted
        val valid = Patterns.WEB_URL.matcher(url).matches() || url.isEmpty()

        // A null tint list clears the tint on valid input, and invalid input gets the accent
        // colour.
        val color = if (valid) {
            null
        } else {
            viewHolderContext.getColorCompat(R.color.accent).toColorStateList()
        }
        editText.backgroundTintList = color

        // updateUrl uses this result to decide whether to send an update.
        return valid
    }

    override fun bind(item: UrlCustomField, coloring: ColorScheme) {
        super.bind(item, coloring)

        editText.hint = item.hint
        editText.setText(item.url)
        editText.isEnabled = item.isEditable

        // A reused holder may still carry the previous item's tint, so the check runs again for
        // the new item.
        validate(currentText())
    }

    companion object {
        /**
         * Unlike the other holders, this factory requires UrlFieldCallbacks rather than plain
         * ActionCallbacks.
         */
        fun create(
            parent: ViewGroup,
            callbacks: UrlFieldCallbacks,
        ): UrlViewHolder {
            return UrlViewHolder(
                parent.inflate(R.layout.custom_field_url), callbacks
            )
        }
    }
}
