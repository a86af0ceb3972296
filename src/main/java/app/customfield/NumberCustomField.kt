/*
 * Optional integer field whose text is the number in decimal, or empty when null, so isValid is
 * false exactly when number is null.
 */
package app.customfield

data class NumberCustomField(
    override val id: String,
    override val title: String,
    val isEditable: Boolean,
    val number: Int?,
    val hint: String
) : CustomField() {
    override val text = number?.toString().orEmpty()

    private val hasValue = text.isNotEmpty()

    override fun isValid(): Boolean {
        return hasValue
    }

    override fun isEmpty() = isEditable
}
