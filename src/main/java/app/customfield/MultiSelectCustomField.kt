/*
 * Multi-select field that derives its tag values from the options marked selected.
 */
package app.customfield

import selection.SelectableValue

data class MultiSelectCustomField(override val id: String,
                                  override val title: String,
                                  private val isEditable: Boolean,
                                  val selectOptions: List<SelectableValue<String>>,
                                  val maxOptions: Int,
                                  val hint: String) : TagsCustomField() {

    /**
     * Example: options A (selected) and B (not) give selectedValues [A], values ["A"] and isValid
     * true; with nothing selected isValid is false.
     */
    val selectedValues = selectOptions.filter { it.isSelected() }
    override val values = selectedValues.map { it.getValue() }
    private val hasValue = values.isNotEmpty()

    override fun isEmpty() = isEditable

    override fun isValid() = hasValue
}
