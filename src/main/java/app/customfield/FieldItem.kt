/*
 * Defines the serializable, identifiable base type for custom-field items, plus the code that
 * turns a GraphQL FieldUnion into one concrete item. createItem first gets the shared definition
 * through findDefinition, then tries each typed fragment in a fixed order and builds the item for
 * the first one that yields a result. It returns null when there is no definition, no editability
 * flag, no usable fragment, or an invalid item that was not requested.
 */
package app.customfield

import api.graphql.parseOffsetDateTime
import com.dravono.apps.android.coreapi.fragment.FieldDefinition
import com.dravono.apps.android.coreapi.fragment.FieldUnion
import com.dravono.apps.core.ui.base.Identifiable
import java.io.Serializable
import org.threeten.bp.format.DateTimeFormatter
import selection.SelectableValue

sealed class FieldItem : Serializable, Identifiable {

    abstract val title: String

    /**
     * ItemAdapter reads this to hide the right-hand separator of the item placed before a
     * full-width one.
     */
    open val isFullWidth: Boolean = false

    abstract fun isValid(): Boolean

    abstract fun isEmpty(): Boolean

    companion object Companion {

        /**
         * With includeEmpty false, an item that fails isValid() is dropped as null, so callers
         * must handle null even when the union carries a known fragment.
         */
        fun createItem(fieldUnion: FieldUnion, dateFormatter: DateTimeFormatter, includeEmpty: Boolean = false): FieldItem? {
            val fieldDefinition = findDefinition(fieldUnion) ?: return null
            val fieldName = fieldDefinition.name
            // Falls back to the field name when the definition has no placeholder.
            val fieldPlaceholder = fieldDefinition.placeholder ?: fieldName
            // A union without the field interface fragment yields no item, even if a typed
            // fragment is present.
            val editable = fieldUnion.fragments.fieldInterface?.isEditable ?: return null
            // The elvis chain tries text, long text, date, url, media, number, select, multiple
            // text, multiple select, then tree. Because a select with no options returns null from
            // its let, the chain then goes on to the fragments after it.
            return (fieldUnion.fragments.textField?.let { textField ->
                val value = textField.value?.text ?: ""
                // A missing value becomes empty text, and a missing character limit becomes -1.
                TextCustomField(fieldDefinition.id, fieldName, editable, value, fieldPlaceholder, textField.definition.maxCharacters ?: -1)
            }
            ?: fieldUnion.fragments.longTextField?.let { longTextField ->
                val value = longTextField.value?.longText ?: ""
                LongTextCustomField(fieldDefinition.id, fieldName, editable, value, fieldPlaceholder, longTextField.definition.maxCharacters ?: -1)
            }
            ?: fieldUnion.fragments.dateField?.let { dateField ->
                val date = dateField.value?.date?.let { it.parseOffsetDateTime() }
                // A null or absent date gives a null date with an empty display string. Otherwise
                // the parsed value is formatted with the caller's formatter.
                DateCustomField(fieldDefinition.id, fieldName, editable, date, date?.let { dateFormatter.format(it) } ?: "")
            }
            ?: fieldUnion.fragments.urlField?.let { urlField ->
                UrlCustomField(fieldDefinition.id, fieldName, editable, urlField.value?.url, fieldPlaceholder)
            }
            ?: fieldUnion.fragments.mediaField?.let { mediaField ->
                ImageCustomField(fieldDefinition.id, fieldName, editable, mediaField.value?.url)
            }
            ?: fieldUnion.fragments.numberField?.let { number ->
                NumberCustomField(fieldDefinition.id, fieldName, editable, number.value?.number, fieldPlaceholder)
            }
            ?: fieldUnion.fragments.selectField?.let { select ->
                val options = select.definition.selectOptions.map { TextValue(it.value, it.text) }
                if (options.isNotEmpty()) {
                    // indexOfFirst gives -1 when nothing matches. For options [a, b] and a current
                    // value of c, or no value at all, the index is -1.
                    val selectedOptionIndex = options.indexOfFirst { it.id == select.value?.value }
                    SingleSelectCustomField(fieldDefinition.id, fieldName, editable, options, selectedOptionIndex)
                } else null
            }
            ?: fieldUnion.fragments.multipleTextField?.let { multipleTextField ->
                val values = multipleTextField.values.map { it.text }
                MultipleTextCustomField(fieldDefinition.id, fieldName, editable, values, multipleTextField.definition.maxCharacters ?: -1, multipleTextField.definition.maxChoices ?: -1)
            }
            ?: fieldUnion.fragments.multipleSelectField?.let { multipleSelectField ->
                val valuesSet = multipleSelectField.values.map { it.value }
                val options = multipleSelectField.definition.selectOptions.map {
                    // Marks each option as selected when its value appears among the field's
                    // current values. For values [b] and options [a, b, c], only b is flagged.
                    val isSelected = valuesSet.contains(it.value)
                    SelectableValue(it.value, it.text, isSelected)
                }
                if (options.isNotEmpty()) {
                    MultiSelectCustomField(fieldDefinition.id, fieldName, editable, options, multipleSelectField.definition.maxChoices ?: -1, fieldPlaceholder)
                } else null
            }
            ?: fieldUnion.fragments.treeField?.let { treeField ->
                TreeCustomField(fieldDefinition.id, fieldName, editable, treeField.toTree())
            })
                // Only valid items are kept unless empty ones are requested
                ?.takeIf { field -> includeEmpty || field.isValid() }
        }

        /**
         * Looks through the fragments in a different order from createItem and returns the first
         * definition found, or null if no fragment carries one.
         */
        fun findDefinition(fieldUnion: FieldUnion): FieldDefinition? = fieldUnion.fragments.dateField?.definition?.fragments?.fieldDefinition
            ?: fieldUnion.fragments.longTextField?.definition?.fragments?.fieldDefinition
            ?: fieldUnion.fragments.mediaField?.definition?.fragments?.fieldDefinition
            ?: fieldUnion.fragments.multipleSelectField?.definition?.fragments?.fieldDefinition
            ?: fieldUnion.fragments.multipleTextField?.definition?.fragments?.fieldDefinition
            ?: fieldUnion.fragments.numberField?.definition?.fragments?.fieldDefinition
            ?: fieldUnion.fragments.selectField?.definition?.fragments?.fieldDefinition
            ?: fieldUnion.fragments.textField?.definition?.fragments?.fieldDefinition
            ?: fieldUnion.fragments.treeField?.definition?.fragments?.fieldDefinition
            ?: fieldUnion.fragments.urlField?.definition?.fragments?.fieldDefinition
    }
}
