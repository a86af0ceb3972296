/*
 * Turns a regular message into an image, file or text message depending on which body is present,
 * and returns null when it has none.
 */
package app.chat.messages

import app.chat.message.AbstractMessage
import app.chat.message.FileMessage
import app.chat.message.ImageMessage
import app.chat.message.Mention
import app.chat.message.MessageInfo
import app.chat.message.TextMessage
import com.dravono.apps.android.chatapi.fragment.FileFragment

class RegularMessageCreator {

    fun create(file: FileFragment?, text: String?, info: MessageInfo, mentions: List<Mention>): AbstractMessage? {
        // The file check comes first, so a message with both a file and text becomes a file or
        // image message and its text is not used.
        return when {
            // FILE
            file != null -> {
                // Case-sensitive prefix test on the content type. For example, "image/png" gives
                // an ImageMessage and "application/pdf" gives a FileMessage.
                if (file.contentType.startsWith("image/")) {
                    ImageMessage(info, file.downloadUrl)
                } else {
                    FileMessage(info, file.name, file.downloadUrl, file.contentType)
                }
            }

            // TEXT
            !text.isNullOrEmpty() -> {
                TextMessage(info, text, mentions = mentions)

            }
            // NO BODY ! -> NOT HANDLED
            else -> {
                null
            }
        }
    }
}
