/*
 * Poll message whose metadata getters all read the wrapped MessageInfo, while the question text is
 * stored directly.
 */
package app.chat.message

import org.threeten.bp.ZonedDateTime as DateTimeValue

data class PollMessage(private val info: MessageInfo, override val text: String) : AbstractMessage(), TextContent {
    /**
     * Always empty and declared outside the constructor, so it takes no part in equals or copy.
     */
    override val mentions: List<Mention> = emptyList()
    override val id: String get() = info.id
    override val sender: Profile get() = info.sender
    override val position: MessagePosition get() = info.position
    override val status: MessageStatus get() = info.status
    override val reactions: List<Reaction> get() = info.reactions
    override val myReaction: Reaction? get() = info.myReaction
    override val date: DateTimeValue get() = info.date

    /**
     * Named argument info selects the generated data-class copy, so text is kept.
     */
    override fun withInfo(info: MessageInfo): AbstractMessage = copy(info = info)

}
