/*
 * Toggles the vote on a question message optimistically. It emits the locally flipped message at
 * once, then sends the new vote state to the repository and emits the mapped server reply.
 */
package com.dravono.apps.feature.chat.chatroom

import com.dravono.apps.android.chatapi.type.VoteState
import com.dravono.apps.core.data.ChatRepository
import io.reactivex.rxjava3.core.Observable
import java.net.UnknownHostException
import app.chat.message.QuestionMessage
import app.platform.AppVisibilityTracker
import rx.mapNotNull
import app.rx.withErrorFallback as rollbackOnError

class ChatMessageVoter(
    private val chatsRepository: ChatRepository,
    private val appStateManager: AppVisibilityTracker,
    private val mapper: ChatMessageMapper,
) {

    fun toggleVote(message: QuestionMessage): Observable<QuestionMessage> {
        // When offline, the call fails at once with UnknownHostException and never reaches the
        // repository.
        if (appStateManager.isNetworkConnected().not()) {
            return Observable.error(UnknownHostException())
        }

        // For example, a score of 5 with didVote true becomes 4 and state NONE, while the same
        // score with didVote false becomes 6 and state UP.
        val updatedScore = message.score + if (message.didVote) -1 else 1

        val optimisticResult = message.copy(didVote = !message.didVote, score = updatedScore)

        val newState = if (message.didVote) VoteState.NONE else VoteState.UP

        return chatsRepository.voteOnMessage(message.id, newState)
            .toObservable()
            .mapNotNull { mapper.mapMessage(it) as? QuestionMessage }
            .startWithItem(optimisticResult)
            .rollbackOnError(message)
    }

}
