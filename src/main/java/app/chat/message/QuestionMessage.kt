/*
 * Question message that stores its own text, mentions, vote flag and score. Its metadata getters
 * read the wrapped MessageInfo.
 */
package app.chat.message

import org.threeten.bp.ZonedDateTime as DateTimeValue

data class QuestionMessage(
    private val info: MessageInfo,
    override val text: String,
    val didVote: Boolean,
    val score: Int,
    override val mentions: List<Mention>
) : AbstractMessage(), TextContent {
    override val id: String get() = info.id
    override val sender: Profile get() = info.sender
    override val position: MessagePosition get() = info.position
    override val status: MessageStatus get() = info.status
    override val reactions: List<Reaction> get() = info.reactions
    override val myReaction: Reaction? get() = info.myReaction
    override val date: DateTimeValue get() = info.date

    /**
     * Generated copy replaces only info, so text, didVote, score and mentions carry over.
     */
    override fun withInfo(info: MessageInfo): AbstractMessage = copy(info = info)

}
