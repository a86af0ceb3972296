/*
 * Describes a titled text input with a hint, an optional value and a focus flag; maxLength
 * defaults to -1.
 */
package app.contacts2

data class TextEdit(
    override val title: String,
    val hint: String,
    val value: String? = null,
    val maxLength: Int = -1,
    override val isFocused: Boolean
) : SealedAddressBase()
