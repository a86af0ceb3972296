/*
 * Holds one answer's result row; its percentage is nullable.
 */
package forms

data class CheckableResult(
    val text: String,
    val percentage: Int?,
    val isMine: Boolean,
    val isValidAnswer: Boolean,
)
