/*
 * Single-choice field where selectedIndex picks from values; an out-of-range index such as -1
 * gives a null selection, empty text and isValid false.
 */
package app.customfield

data class SingleSelectCustomField(
    override val id: String,
    override val title: String,
    val isEditable: Boolean,
    val values: List<app.customfield.TextValue>,
    val selectedIndex: Int
) : CustomField() {
    val selectedValue = values.getOrNull(selectedIndex)
    override val text = selectedValue?.text.orEmpty()

    private val hasValue = text.isNotEmpty()

    override fun isValid(): Boolean {
        return hasValue
    }

    override fun isEmpty() = isEditable
}
