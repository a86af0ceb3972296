/*
 * Pairs a changed message item with its change type.
 */
package app.chat.message

data class MessageUpdate(val message: MessageItem, val type: ChangeType)
