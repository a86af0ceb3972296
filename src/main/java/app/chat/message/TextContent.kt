/*
 * Exposes message text together with its list of mentions.
 */
package app.chat.message

interface TextContent {
    val text: String
    val mentions: List<Mention>
}
