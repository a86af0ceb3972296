/*
 * Sealed base for call rooms, each exposing an id and an ended flag.
 */
package app.chat.message

sealed class CallRoom {
    abstract val hasEnded: Boolean
    abstract val id: String
}
