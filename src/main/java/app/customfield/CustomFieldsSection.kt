/*
 * Groups a titled list of field items, defaulting to non-edit mode.
 */
package app.customfield

data class CustomFieldsSection(
    val title: String,
    val customFields: List<FieldItem>,
    val isEditMode: Boolean = false
)
