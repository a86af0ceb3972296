/*
 * Free-text tag field whose values are given directly; isValid is true only for a non-empty list,
 * fixed when the instance is created.
 */
package app.customfield

data class MultipleTextCustomField(override val id: String,
                                   override val title: String,
                                   private val isEditable: Boolean,
                                   override val values: List<String>,
                                   val maxCharacters: Int,
                                   val maxChoices: Int) : TagsCustomField() {

    private val hasValue = values.isNotEmpty()

    override fun isEmpty() = isEditable

    override fun isValid() = hasValue
}
