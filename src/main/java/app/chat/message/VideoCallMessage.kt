/*
 * Call message pairing shared MessageInfo with a call room and a hasEnded flag. The flag is a
 * separate field from callRoom.hasEnded. Its other getters read through info.
 */
package app.chat.message

import org.threeten.bp.ZonedDateTime as DateTimeValue

data class VideoCallMessage(
    val info: MessageInfo,
    val callRoom: CallRoom,
    val hasEnded: Boolean
) : AbstractMessage() {
    /**
     * Copy keeps callRoom and hasEnded and swaps info.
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
