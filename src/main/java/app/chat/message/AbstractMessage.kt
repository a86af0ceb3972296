/*
 * Base for message variants that rebuild themselves around a new MessageInfo while keeping their
 * own content.
 */
package app.chat.message

sealed class AbstractMessage : MessageItem(),
    Message {
    abstract fun withInfo(info: MessageInfo): AbstractMessage

    /**
     * Keeps id, sender and date, and lets the subclass's withInfo carry over its content fields.
     */
    fun copy(
        status: MessageStatus = this.status,
        position: MessagePosition = this.position,
        reactions: List<Reaction> = this.reactions,
        myReaction: Reaction? = this.myReaction
    ): AbstractMessage = withInfo(MessageInfo(id, sender, date, status, position, reactions, myReaction))
}
