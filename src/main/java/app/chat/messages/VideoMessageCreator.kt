/*
 * Builds a video call message that records whether the call has ended, and returns null when no
 * call room is given.
 */
package app.chat.messages

import app.chat.message.CallRoom
import app.chat.message.MessageInfo
import app.chat.message.VideoCallMessage

class VideoMessageCreator {

    fun create(callRoom: CallRoom?, info: MessageInfo): VideoCallMessage? {
        return if (callRoom == null) {
            null
        } else {
            VideoCallMessage(info, callRoom, callRoom.hasEnded)

        }
    }
}
