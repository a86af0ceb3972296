/*
 * Describes a URL custom field; it is valid only when url is neither null nor blank.
 */
package app.customfield

data class UrlCustomField(
    override val id: String,
    override val title: String,
    val isEditable: Boolean,
    val url: String?,
    val hint: String
) : FieldItem() {
    private val hasValue = !url.isNullOrBlank()
    override fun isValid() = hasValue

    override fun isEmpty() = isEditable
}
