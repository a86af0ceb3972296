/*
 * Long text field shown at full width; isValid is computed once from the text, so whitespace-only
 * text such as "  " counts as no value.
 */
package app.customfield

data class LongTextCustomField(override val id: String,
                               override val title: String,
                               private val isEditable: Boolean,
                               val text: String,
                               val hint: String,
                               val maxLength: Int) : FieldItem() {
    private val hasValue = text.isNotBlank()

    override fun isEmpty() = isEditable

    override fun isValid() = hasValue

    override val isFullWidth: Boolean = true
}
