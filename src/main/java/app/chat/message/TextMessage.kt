/*
 * Text message pairing shared MessageInfo with its text and mentions, which satisfy TextContent.
 * Each other getter reads from info, so its values all come from one place.
 */
package app.chat.message

import org.threeten.bp.ZonedDateTime as DateTimeValue

data class TextMessage(
    val info: MessageInfo,
    override val text: String,
    override val mentions: List<Mention>
) : AbstractMessage(), TextContent {
    /**
     * Copy keeps text and mentions and replaces only info.
     */
    override fun withInfo(info: MessageInfo): AbstractMessage = copy(info = info)
    override val sender: Profile get() = info.sender
    override val id: String get() = info.id
    override val position: MessagePosition get() = info.position
    override val status: MessageStatus get() = info.status
    override val myReaction: Reaction? get() = info.myReaction
    override val reactions: List<Reaction> get() = info.reactions
    override val date: DateTimeValue get() = info.date
}
