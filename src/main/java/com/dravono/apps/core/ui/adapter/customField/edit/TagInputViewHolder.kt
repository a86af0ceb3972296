/*
 * Edits a list of free-text tags. The user types into a text box and adds an entry with the add
 * button or the keyboard's send action, and tapping a tag removes it. The tags live in tagAdapter.
 * After each add or remove, their values are copied into the bound item and passed to
 * callbacks.onItemAction. updateState recomputes the enabled controls and the limit label after
 * every text change, add, remove and bind.
 */
package com.dravono.apps.core.ui.adapter.customField.edit

import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.view.isVisible
import app.customfield.MultipleTextCustomField
import app.datetime.applyColoring as applyEditTextColoring
import app.datetime.getColorCompat
import app.datetime.getViewHolderContext
import app.datetime.inflateView
import app.datetime.showSoftKeyboard
import app.datetime.toColorStateList
import app.datetime.watchText
import app.errors.ActionDirections
import app.errors.LayoutIds
import app.errors.ResourceIds
import app.errors.ViewIds
import app.ui.adapter.SpacingItemDecoration
import app.ui.tags.TagAdapter
import com.google.android.flexbox.FlexboxLayoutManager
import com.dravono.apps.core.ui.adapter.tags.TextTag
import com.dravono.apps.core.ui.widget.NonTouchableRecyclerView
import theme.ColorScheme

internal class TagInputViewHolder private constructor(
    view: View,
    callbacks: CustomFieldViewHolder.ActionCallbacks
) : CustomFieldViewHolder<MultipleTextCustomField>(view, callbacks) {

    private val editText: EditText = view.findViewById(ViewIds.editText)
    private val addButton: ImageButton = view.findViewById(ViewIds.addButton)
    private val limitLabel: TextView = view.findViewById(ViewIds.limitLabel)
    private val tagList: NonTouchableRecyclerView = view.findViewById(ViewIds.recyclerView)

    /**
     * Holds the current tags and is the source for both submitTagList and the counts used by
     * updateState.
     */
    private val tagAdapter: TagAdapter = TagAdapter(LayoutIds.itemTextTag)

    companion object CREATOR {
        fun create(parent: ViewGroup, callbacks: CustomFieldViewHolder.ActionCallbacks) =
            TagInputViewHolder(parent.inflateView(LayoutIds.itemCustomFieldMultipleText), callbacks)
    }

    init {
        tagList.setAdapter(tagAdapter)
        tagList.setLayoutManager(FlexboxLayoutManager(getViewHolderContext()))
        tagList.addItemDecoration(
            SpacingItemDecoration(view.context, left = 4f, top = 4f, right = 4f, bottom = 4f)
        )
        // Starts disabled; updateState enables it only once the field holds more than 2
        // characters.
        addButton.isEnabled = false

        tagAdapter.setItemClickListener { tag, _ ->
            tagAdapter.removeItem(tag)
            updateState()
            submitTagList()
        }
        editText.watchText { updateState() }
        // Returning false leaves the editor action unhandled, so the keyboard's default handling
        // still runs after addTag.
        editText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                addTag(editText.text.toString())
            }
            false
        }
    }

    /**
     * Whitespace is trimmed first, so "  ab " becomes "ab" and is accepted, while " a " becomes
     * "a" and is rejected. A tag whose value exactly equals an existing one is ignored. On success
     * the field is cleared before the tag is added, then the list is submitted and focus and
     * keyboard return to the field for the next entry.
     */
    private fun addTag(text: String) {
        val trimmed = text.trim()
        // Only add if there is more than 1 character
        if (trimmed.length < 2)
            return
        // Ensure a tag with the same text is not already in the list
        val alreadyContainsTag = tagAdapter.items.any { it.value == trimmed }
        if (alreadyContainsTag)
            return
        editText.setText(null)
        tagAdapter.addItem(TextTag(trimmed, followAppColoring = true))
        submitTagList()
        editText.requestFocus()
        editText.showSoftKeyboard()
        updateState()
    }

    private fun submitTagList() {
        val values = tagAdapter.items.map { it.value }
        callbacks.onItemAction(
            item.copy(values = values)
        )
    }

    /**
     * The text box is enabled only when item.isEmpty() holds and either there is room for another
     * tag or maxChoices is negative, which removes the cap. For example, with maxChoices 3 and
     * three tags the box is disabled. The add button also needs more than 2 characters of
     * untrimmed text, so "ab" can be added only through the send action.
     */
    private fun updateState() {
        editText.isEnabled = (item.isEmpty()
                && (tagAdapter.itemCount < item.maxChoices || item.maxChoices < 0))
        addButton.isEnabled = (editText.isEnabled
                && editText.text.length > 2)
        tagList.touchEnabled = item.isEmpty()
        // The label shows the character count while there is text and maxCharacters is positive.
        // Otherwise it shows the tag count when maxChoices is 0 or more, and it is hidden in any
        // other case.
        when {
            editText.text.isNotEmpty() && item.maxCharacters > 0 -> {
                limitLabel.isVisible = true
                limitLabel.text = getViewHolderContext()
                    .getString(
                        ResourceIds.characterCount,
                        editText.text.length.toString(),
                        item.maxCharacters.toString(),
                    )
            }
            item.maxChoices >= 0 -> {
                limitLabel.isVisible = true
                limitLabel.text = getViewHolderContext()
                    .getString(
                        ResourceIds.choiceCount,
                        tagAdapter.itemCount.toString(),
                        item.maxChoices.toString(),
                    )
            }
            else -> {
                limitLabel.isVisible = false
            }
        }
    }

    override fun bind(item: MultipleTextCustomField, coloring: ColorScheme) {
        super.bind(item, coloring)
        val context = getViewHolderContext()
        val maxLength = item.maxCharacters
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
        // Assigning a new array replaces earlier filters, so repeated binds do not stack length
        // filters.
        editText.filters = arrayOf(lengthFilter)
        val tags = item.values.map { option ->
            TextTag(option, followAppColoring = true)
        }
        tagAdapter.setItems(tags)
        addButton.setOnClickListener { addTag(editText.text.toString()) }
        tagAdapter.setColoring(coloring)
        addButton.backgroundTintList = coloring.accentColor.toColorStateList()
        editText.applyEditTextColoring(coloring)
        updateState()
    }
}
