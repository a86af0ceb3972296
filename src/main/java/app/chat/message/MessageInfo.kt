/*
 * Metadata that PollMessage and QuestionMessage delegate to; the date is a threetenbp
 * ZonedDateTime, imported under an alias.
 */
package app.chat.message

import org.threeten.bp.ZonedDateTime as DateTimeValue

data class MessageInfo(
    override val id: String,
    override val sender: Profile,
    val date: DateTimeValue,
    override val status: MessageStatus,
    override val position: MessagePosition,
    override val reactions: List<Reaction>,
    override val myReaction: Reaction?,
) : Message
