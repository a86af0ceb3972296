/*
 * Image field that counts as valid only when its URL is neither null nor blank.
 */
package app.customfield

data class ImageCustomField(override val id: String, override val title: String, private val isEditable: Boolean,
                            val imageUrl: String?) : FieldItem() {

    private val hasValue = !imageUrl.isNullOrBlank()

    override fun isEmpty() = isEditable

    override fun isValid() = hasValue
}
