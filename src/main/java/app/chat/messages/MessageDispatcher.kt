/*
 * Routes one incoming message fragment to the creator that matches its type string and returns
 * what that creator builds. The type string is resolved through MessageTypeName, and each branch
 * passes on only the inputs its creator reads. A null result can mean either an unknown type or a
 * creator that rejected a missing body, so callers must handle both.
 */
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
     * callRoom, file and text may each be null. Only the branch for the resolved type checks the
     * one it needs, and the rest are ignored.
     */
    fun createMessage(callRoom: CallRoom?, info: MessageInfo, file: FileFragment?, text: String?, message: MessageFragment, mentions: List<Mention>): MessageItem? {
        return when (MessageTypeName.fromTypeName(message.type)) {
            MessageTypeName.VIDEO_CALL_ROOM -> videoMessageCreator.create(callRoom, info)
            MessageTypeName.TYPE_REGULAR -> regularMessageCreator.create(file, text, info, mentions)
            MessageTypeName.QUESTION -> questionMessageCreator.create(text, message, info, mentions)
            // Both the "form" and "poll" type strings become poll messages.
            MessageTypeName.FORM_1, MessageTypeName.FORM_2 -> pollMessageCreator.create(text, info)
            MessageTypeName.SYSTEM -> systemMessageCreator.create(info, message.attachments)
            else -> {
                // An unknown type string makes fromTypeName return null, which also lands here.
                // The whole fragment is logged.
                Logger.warn("Unsupported type of message: $message")
                null
            }
        }
    }
}
