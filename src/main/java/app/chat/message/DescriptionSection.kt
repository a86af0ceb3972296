/*
 * Section carrying a description, a channel name and an optional event title.
 */
package app.chat.message

data class DescriptionSection(
    val description: String,
    val channelName: String,
    val eventTitle: String?,
) : Section()
