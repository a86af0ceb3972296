package app.chat.messages

import app.chat.message.CallRoom
import app.chat.message.Mention
import app.chat.message.MessageInfo
import app.chat.message.MessageItem
import logging.Logger
import com.dravono.apps.android.chatapi.fragment.FileFragment
import com.dravono.apps.android.chatapi.fragment.MessageFragment

class MessageDispatcher(
    private val videoMessageCreator: VideoMessageCreator,
    private val regularMessageCreator: RegularMessageCreator,
    private val questionMessageCreator: QuestionMessageCreator,
    private val pollMessageCreator: PollMessageCreator,
    private val systemMessageCreator: SystemMessageCreator

) {
    /**
     * Returns null when the type is unknown or the chosen creator lacks the data it needs, e.g. a
     * video room type with no call room.
     */
    fun createMessage(callRoom: CallRoom?, info: MessageInfo, file: FileFragment?, text: String?, message: MessageFragment, mentions: List<Mention>): MessageItem? {
        return when (MessageType2.fromTypeName(message.type)) {
            MessageType2.VIDEO_CALL_ROOM -> videoMessageCreator.create(callRoom, info)
            MessageType2.TYPE_REGULAR -> regularMessageCreator.create(file, text, info, mentions)
            MessageType2.QUESTION -> questionMessageCreator.create(text, message, info, mentions)
            // Both "form" and "poll" types become poll messages built from the text only.
            MessageType2.FORM_1, MessageType2.FORM_2 -> pollMessageCreator.create(text, info)
            // System messages are built from attachments; text and file are ignored here.
            MessageType2.SYSTEM -> systemMessageCreator.create(info, message.attachments)
            else -> {
                Logger.warn("Unsupported type of message: $message")
                null
            }
        }
    }
}
