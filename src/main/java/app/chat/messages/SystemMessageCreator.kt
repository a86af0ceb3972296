/*
 * Builds a system notice by grouping the message's attachments by type and turning each known
 * type's group into one line through the mapper. The lines are then joined with newlines into a
 * single-position SystemMessage.
 */
package app.chat.messages

import app.chat.message.MessageInfo
import app.chat.message.MessagePosition
import app.chat.message.SystemMessage
import com.dravono.apps.android.chatapi.fragment.MessageFragment
import com.dravono.apps.feature.chat.chatroom.mappers.system.SystemMessageMapper
import com.dravono.apps.feature.chat.chatroom.mappers.system.SystemMessageType

class SystemMessageCreator(private val attachmentToTypeConverter: SystemMessageMapper) {

    fun create(info: MessageInfo, attachments: List<MessageFragment.Attachment>): SystemMessage? {
        // Attachments whose external form is null are dropped here.
        val attachmentsAsExtra = attachments.map { it.asExternalMessageAttachment }.filterNotNull()
        // Emptiness is tested on the raw list, so attachments that all map to null still give a
        // SystemMessage, with empty text.
        return if(attachments.isEmpty()) {
            null
        } else {
            // Build one line per known system type and join them
            val message = attachmentsAsExtra
                .groupBy { it.type }
                .let {
                    // Line order follows this list, not attachment order, and types not listed are
                    // left out. For example, removed and added attachments give the "added" line
                    // first, then the "removed" line.
                    listOf(SystemMessageType.USER_ADDED,
                        SystemMessageType.USER_REMOVED,
                        SystemMessageType.USER_LEAVE,
                        SystemMessageType.CHANNEL_CLOSE)
                        .map { type -> it[type.value]?.let { attrs -> attachmentToTypeConverter.buildMessage(type.resources, attrs) } }
                        .filterNotNull()
                }
                .joinToString(separator ="\n" )
            SystemMessage(info.id, info.date, message, MessagePosition.SINGLE)
        }
    }
}
