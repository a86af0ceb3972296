/*
 * Call room reached through a single URL, plus its id and ended flag.
 */
package app.chat.message

data class WherebyCallRoom(
    override val id: String,
    val url: String,
    override val hasEnded: Boolean,
) : CallRoom()
