/*
 * Sealed root for chat list rows, which keeps the adapter's type checks exhaustive.
 */
package chat.list

sealed class ChatItem
