/*
 * Builds a poll message from its text, and returns null when the text is null or empty.
 */
package app.chat.messages

import app.chat.message.MessageInfo
import app.chat.message.PollMessage

class PollMessageCreator  {

    fun create(text: String?, info: MessageInfo): PollMessage? {
        return if (text.isNullOrEmpty()) {
            null
        } else {
            PollMessage(info, text)
        }
    }
}
