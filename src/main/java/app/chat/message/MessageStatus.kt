/*
 * Delivery state of a message; only RECEIVED counts as incoming.
 */
package app.chat.message

enum class MessageStatus {
    SENDING,
    SENT,
    SENDING_ERROR,
    RECEIVED;

    fun isIncoming() = this == RECEIVED
}
