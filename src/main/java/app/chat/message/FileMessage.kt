/*
 * File message pairing shared MessageInfo with a file name, URL and MIME type. Every sender, id,
 * position, status, reaction and date getter reads straight from info.
 */
package app.chat.message

import org.threeten.bp.ZonedDateTime as DateTimeValue

data class FileMessage(
    val info: MessageInfo,
    val fileName: String,
    val url: String,
    val mimeType: String
) : AbstractMessage() {
    /**
     * Data-class copy keeps the file fields and swaps only info, leaving this instance unchanged.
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
