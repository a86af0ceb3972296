/*
 * Builds a question message carrying its text, its score and whether the current user has voted.
 */
package app.chat.messages

import app.chat.message.Mention
import app.chat.message.MessageInfo
import app.chat.message.QuestionMessage
import com.dravono.apps.android.chatapi.fragment.MessageFragment
import com.dravono.apps.android.chatapi.type.VoteState

class QuestionMessageCreator {

    fun create(text: String?, message: MessageFragment, info: MessageInfo, mentions: List<Mention>): QuestionMessage? {
        // Only null text is rejected. An empty string still yields a question, unlike the poll
        // creator.
        return if (text == null) {
            null
        } else {
            // Any vote state other than NONE counts as voted.
            QuestionMessage(info, text, message.ownVote != VoteState.NONE, message.score, mentions = mentions)
        }
    }
}
