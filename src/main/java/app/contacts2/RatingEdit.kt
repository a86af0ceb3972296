/*
 * Rating field state, defaulting to half-point steps out of 5.
 */
package app.contacts2

data class RatingEdit(
    override val title: String,
    val rating: Float,
    val step: Float = 0.5f,
    val max: Int = 5,
    override val isFocused: Boolean,
) : SealedAddressBase()
