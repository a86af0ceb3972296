/*
 * Image message pairing shared MessageInfo with an image URL. Every inherited getter reads through
 * info, so a swapped info shows up in all of them.
 */
package app.chat.message

import org.threeten.bp.ZonedDateTime as DateTimeValue

data class ImageMessage(val info: MessageInfo, val imageUrl: String) : AbstractMessage() {
    /**
     * Returns a copy with the same imageUrl and the new info.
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
