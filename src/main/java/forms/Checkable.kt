/*
 * Describes one selectable option of a form and its state.
 */
package forms

data class Checkable(
    val id: String, val parentFieldId: String,
    val title: String, val isChecked: Boolean, val isEnabled: Boolean,
)
