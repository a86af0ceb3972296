/*
 * Place of a message in a group; SINGLE counts as both first and last.
 */
package app.chat.message

enum class MessagePosition {
    SINGLE,
    TOP,
    MIDDLE,
    BOTTOM;

    fun isFirstInGroup() = this == SINGLE || this == TOP

    fun isLastInGroup() = this == SINGLE || this == BOTTOM
}
