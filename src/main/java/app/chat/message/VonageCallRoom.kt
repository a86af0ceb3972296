/*
 * Call room joined through a session id, a token and an API key.
 */
package app.chat.message

data class VonageCallRoom(
    override val id: String,
    val sessionId: String,
    val token: String,
    val apiKey: String,
    override val hasEnded: Boolean,
) : CallRoom()
