/*
 * RecyclerView adapter that shows an editable row for each custom field item. getItemViewType maps
 * the item's class to a ViewTypes code, onCreateViewHolder maps that code to a holder factory, and
 * onBindViewHolder casts the holder back by the item's class, so the three when blocks must stay
 * in step. Every holder receives the same callbacks object, which is why Callbacks combines the
 * action, image and URL callback interfaces.
 */
package com.dravono.apps.core.ui.adapter.customField.edit

import android.view.ViewGroup
import app.customfield.DateCustomField
import app.customfield.FieldItem
import app.customfield.ImageCustomField
import app.customfield.LongTextCustomField
import app.customfield.MultiSelectCustomField
import app.customfield.MultipleTextCustomField
import app.customfield.NumberCustomField
import app.customfield.SingleSelectCustomField
import app.customfield.TextCustomField
import app.customfield.UrlCustomField
import app.ui.adapter.BaseListAdapter

class CustomFieldAdapter(
    private val callbacks: Callbacks
) : BaseListAdapter<FieldItem, CustomFieldViewHolder<*>>() {

    interface Callbacks : CustomFieldViewHolder.ActionCallbacks, ImageFieldViewHolder.ImageCallbacks, UrlViewHolder.UrlFieldCallbacks

    override fun onBindViewHolder(holder: CustomFieldViewHolder<*>, position: Int) {
        // The casts rely on getItemViewType having chosen the matching holder for this position; a
        // mismatch would throw ClassCastException here. Unsupported items already throw in
        // getItemViewType before any holder is bound.
        when (val item = items[position]) {
            is TextCustomField -> (holder as TextViewHolder).bind(item, coloring)
            is LongTextCustomField -> (holder as TextFieldViewHolder).bind(item, coloring)
            is MultipleTextCustomField -> (holder as TagInputViewHolder).bind(item, coloring)
            is UrlCustomField -> (holder as UrlViewHolder).bind(item, coloring)
            is NumberCustomField -> (holder as NumberStepperViewHolder).bind(item, coloring)
            is SingleSelectCustomField -> (holder as SingleSelectViewHolder).bind(item, coloring)
            is DateCustomField -> (holder as DateFieldViewHolder).bind(item, coloring)
            is ImageCustomField -> (holder as ImageFieldViewHolder).bind(item, coloring)
            is MultiSelectCustomField -> (holder as TagPickerViewHolder).bind(item, coloring)
            else -> Unit
        }
    }

    override fun areContentsTheSame(oldItem: FieldItem, newItem: FieldItem): Boolean {
        // The check compares exact runtime classes, so a subclass of ImageCustomField falls to the
        // true branch.
        return when {
            // Only image fields are compared by content; every other field counts as unchanged
            arrayOf<Class<*>>(ImageCustomField::class.java).contains(oldItem.javaClass) && arrayOf<Class<*>>(ImageCustomField::class.java).contains(newItem.javaClass) -> super.areContentsTheSame(oldItem, newItem)
            else -> true
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomFieldViewHolder<*> {
        // An unknown code throws; a new field type needs a case in all three mappings.
        return when (viewType) {
            ViewTypes.TEXT_SHORT -> TextViewHolder.create(parent, callbacks)
            ViewTypes.TEXT_MULTIPLE -> TextFieldViewHolder.create(parent, callbacks)
            ViewTypes.MULTIPLE_TEXT -> TagInputViewHolder.create(parent, callbacks)
            ViewTypes.NUMBER -> NumberStepperViewHolder.create(parent, callbacks)
            ViewTypes.WEB -> UrlViewHolder.create(parent, callbacks)
            ViewTypes.SINGLE_SELECT -> SingleSelectViewHolder.create(parent, callbacks)
            ViewTypes.DATE -> DateFieldViewHolder.create(parent, callbacks)
            ViewTypes.IMAGE -> ImageFieldViewHolder.create(parent, callbacks)
            ViewTypes.MULTIPLE_SELECT -> TagPickerViewHolder.create(parent, callbacks)
            else -> throw IllegalArgumentException("Invalid view type: $viewType")
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The first matching is-check wins, and any other FieldItem subtype throws here, before a
        // holder is created.
        return when (val item = items[position]) {
            is TextCustomField -> ViewTypes.TEXT_SHORT
            is LongTextCustomField -> ViewTypes.TEXT_MULTIPLE
            is MultipleTextCustomField -> ViewTypes.MULTIPLE_TEXT
            is NumberCustomField -> ViewTypes.NUMBER
            is UrlCustomField -> ViewTypes.WEB
            is SingleSelectCustomField -> ViewTypes.SINGLE_SELECT
            is DateCustomField -> ViewTypes.DATE
            is ImageCustomField -> ViewTypes.IMAGE
            is MultiSelectCustomField -> ViewTypes.MULTIPLE_SELECT
            else -> throw IllegalArgumentException("Unsupported edition of custom field: $item")
        }
    }

    /**
     * Codes 0 through 8 are distinct; RecyclerView reuses holders by these values, so two field
     * types sharing a code would receive each other's holders.
     */
    companion object ViewTypes {

        const val TEXT_MULTIPLE = 1

        const val TEXT_SHORT = 0

        const val MULTIPLE_TEXT = 2

        const val NUMBER = 4

        const val WEB = 3

        const val SINGLE_SELECT = 5

        const val DATE = 6

        const val IMAGE = 7

        const val MULTIPLE_SELECT = 8
    }
}
