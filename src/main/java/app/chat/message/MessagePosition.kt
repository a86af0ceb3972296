package app.chat.message

/**
 * How a message sits in a run of consecutive messages, SINGLE when alone.
 */
enum class MessagePosition {
    SINGLE,
    TOP,
    MIDDLE,
    BOTTOM;
}
