/*
 * Free-text field that is valid only with a non-whitespace character, so "   " is invalid; hint
 * and maxLength are only stored.
 */
package app.customfield

data class TextCustomField(
    override val id: String,
    override val title: String,
    val isEditable: Boolean,
    override val text: String,
    val hint: String,
    val maxLength: Int,
) : CustomField() {
    private val hasValue = text.isNotBlank()

    override fun isValid(): Boolean {
        return hasValue
    }

    override fun isEmpty() = isEditable
}
