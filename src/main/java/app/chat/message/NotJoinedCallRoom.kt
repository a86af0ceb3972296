/*
 * CallRoom holding only its id and whether it has ended.
 */
package app.chat.message

data class NotJoinedCallRoom(
    override val id: String,
    override val hasEnded: Boolean,
) : CallRoom()
