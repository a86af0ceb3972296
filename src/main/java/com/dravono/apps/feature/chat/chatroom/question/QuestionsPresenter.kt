/*
 * Presents a channel's list of chat questions. Pages of questions are fetched through the facade,
 * wrapped in Question and merged into one list with no repeated ids, ordered by descending score.
 * LoadingItem placeholders fill the list while loading, and paths that rebuild the list keep only
 * Question rows, which drops the placeholders. initialize stores the channel and relay, then
 * starts one update stream whose changes upsert or remove questions by id. A sent question is
 * shown first as a local pending message in state.sending, which the send result then replaces or
 * marks as failed.
 */
package com.dravono.apps.feature.chat.chatroom.question

import android.content.Context
import com.dravono.apps.core.ui.base.list.BasePagingViewModel
import com.dravono.apps.feature.chat.R
import com.dravono.apps.feature.chat.chatroom.ChatRoomPresenter
import com.dravono.apps.feature.chat.chatroom.ChatRoomRelay
import app.chat.message.ChangeType
import app.chat.message.Mention
import app.chat.message.MessageInfo
import app.chat.message.MessageItem
import app.chat.message.MessagePosition
import app.chat.message.MessageStatus
import app.chat.message.MessageUpdate
import app.chat.message.QuestionMessage
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import logging.Logger
import io.reactivex.rxjava3.kotlin.subscribeBy
import app.pagination.CursorPaginatedListResponse
import java.util.UUID
import util.ProtoDefaults

class QuestionsPresenter(
    context: Context,
    private val apiFacade: ChatRoomPresenter,
    private val dateProvider: ProtoDefaults,
) : BasePagingViewModel<QuestionType, QuestionsViewState>() {
    /**
     * Set only in initialize; subscribeToUpdates reads both, so it throws
     * UninitializedPropertyAccessException if it runs before initialize.
     */
    private lateinit var channelId: String
    private lateinit var communicator: ChatRoomRelay

    /**
     * A non-null value means the update stream is already subscribed, which makes later
     * subscribeToUpdates calls return early.
     */
    private var subscription: Disposable? = null

    /**
     * Resolved once at construction and posted through errorMessage after a successful send.
     */
    private val questionSentText: String = context.getString(R.string.question_is_sent)
    private val emptyState = QuestionsViewState()
    override val initialState: QuestionsViewState
        get() = emptyState

    override fun onNextPageStart() {
        // Appends one placeholder after the existing rows; the next submitItems or showError
        // replaces it.
        val newItems = state.items + LoadingItem

        postState(
            QuestionsViewState(
                items = newItems,
                isRefreshing = isReloading()
            )
        )
    }

    override fun createNextPageSource(): Observable<CursorPaginatedListResponse<QuestionType>> =
        apiFacade.getQuestions(nextCursor)
            .map { response ->
                response.map { item -> Question(item) }
            }

    override fun submitItems(items: List<QuestionType>) {
        // The list is replaced wholesale, while sending is carried over by copy.
        val newState = state.copy(
            isRefreshing = false,
            errorMessage = null,
            items = items,
        )
        postState(newState)
    }

    override fun onPageError(throwable: Throwable) {
        showError(throwable, "Error fetching next page")
    }

    override fun onReset() {
        super.onReset()

        // A new state is built rather than copied, so any pending sending message is cleared and
        // three placeholders replace the old rows.
        postState(
            QuestionsViewState(
                isRefreshing = isReloading(),
                items = listOf(LoadingItem, LoadingItem, LoadingItem),
            )
        )
    }

    /**
     * If called again, the fields are overwritten but the existing subscription is kept, because
     * subscribeToUpdates returns early.
     */
    fun initialize(channelId: String, communicator: ChatRoomRelay) {
        this.channelId = channelId
        this.communicator = communicator

        subscribeToUpdates()
    }

    fun sendQuestion(text: String, mentions: List<Mention>) {
        if (text.isBlank()) return

        // Returns with no state change when the facade has no current user.
        val pendingQuestion = createPendingQuestion(text, mentions) ?: return

        // The pending copy appears at once with status SENDING, before the request finishes.
        postState(
            state.copy(
                sending = pendingQuestion,
                errorMessage = null
            )
        )

        apiFacade.sendMessage(pendingQuestion)
            .subscribeOn(schedulerProvider.ioScheduler)
            .subscribeBy(
                onError = ::onQuestionAskError,
                onSuccess = ::onQuestionAsked
            )
    }

    override fun onCleared() {
        super.onCleared()

        // Stops the update stream when the presenter is cleared.
        subscription?.dispose()
        subscription = null
    }

    /**
     * Each result is upserted through replaceQuestion, so the list is re-sorted by the question's
     * new score.
     */
    fun voteQuestion(question: QuestionMessage) {
        apiFacade.toggleQuestionVote(question)
            .subscribeOn(schedulerProvider.ioScheduler)
            .map { Question(it) }
            .subscribeBy(
                onError = { throwable ->
                    showError(throwable, "Error voting for question")
                },
                onNext = { question: Question ->
                    replaceQuestion(question)
                }
            )
    }

    override fun mergeItems(
        current: List<QuestionType>,
        new: List<QuestionType>
    ): List<Question> =
        super.mergeItems(current, new)
            .filterIsInstance<Question>()
            .distinctBy { it.id }
            .sortedByDescending { it.question.score }

    override fun onItemsInserted(startIndex: Int, count: Int) {
        // Do nothing. Override parent impl
    }

    private fun createPendingQuestion(text: String, mentions: List<Mention>): QuestionMessage? {
        val sender = apiFacade.getCurrentUser() ?: run {
            return null
        }

        // The random UUID gives each pending message a distinct id, and the local/ prefix marks it
        // as created here.
        val localId = "local/${UUID.randomUUID()}"
        val pendingQuestion = QuestionMessage(
            info = MessageInfo(
                id = localId,
                sender = sender,
                date = dateProvider.defaultInstanceT(),
                status = MessageStatus.SENDING,
                position = MessagePosition.SINGLE,
                reactions = emptyList(),
                myReaction = null,
            ),
            text = text,
            didVote = false,
            score = 0,
            mentions = mentions,
        )
        return pendingQuestion
    }

    private fun showError(throwable: Throwable, logMessage: String) {
        Logger.d(throwable, logMessage)
        val errorMessage = exceptionHandler.getErrorMessage(throwable)
        // Keeps only Question rows, so loading placeholders vanish. Because the state is rebuilt,
        // sending goes back to null and isRefreshing goes back to false.
        val existingItems = state.items
            .filterIsInstance<Question>()
        val newState = QuestionsViewState(
            items = existingItems,
            errorMessage = errorMessage
        )
        postState(newState)
    }

    private fun onQuestionAskError(throwable: Throwable) {
        Logger.d(throwable, "Error asking question")
        val errorMessage = exceptionHandler.getErrorMessage(throwable)
        // If nothing was sending this stays null. The copy is cast back, and any
        // non-QuestionMessage result also gives null.
        val pendingQuestion = state.sending?.copy(
            status = MessageStatus.SENDING_ERROR,
        ) as? QuestionMessage
        val newState = state.copy(
            sending = pendingQuestion,
            errorMessage = errorMessage,
        )
        postState(newState)
    }

    private fun onQuestionAsked(message: MessageItem) {
        // A reply that is not a QuestionMessage is ignored, which leaves the pending message in
        // SENDING.
        val question = (message as? QuestionMessage)?.let { Question(it) } ?: return
        // Appended without sorting or removing duplicates. A later replaceQuestion for the same id
        // collapses the duplicate.
        val updatedItems = state.items + question
        val newState = state.copy(
            sending = question.question,
            items = updatedItems,
            errorMessage = questionSentText,
        )
        postState(newState)
    }

    private fun removeQuestion(removed: Question) {
        // Matching is by id only, so the other fields of the removed message play no part.
        val updatedList = state.items.filterNot { it is Question && it.id == removed.id }
        val newState = state.copy(
            items = updatedList,
            errorMessage = null,
        )
        postState(newState)
    }

    private fun onQuestionUpdate(update: MessageUpdate) {
        val question = (update.message as? QuestionMessage)?.let { Question(it) } ?: return

        // NEW and UPDATED both upsert, and every other change type removes the question.
        if (update.type in arrayOf(ChangeType.NEW, ChangeType.UPDATED)) {
            replaceQuestion(question)
        } else {
            removeQuestion(question)
        }
    }

    private fun replaceQuestion(question: Question) {
        // The question is substituted for any row with its id and also appended, so an id not in
        // the list is added. distinctBy then keeps the first copy, and the result is re-sorted.
        // For example, [A(3), B(1)] plus new C(2) gives [A(3), C(2), B(1)].
        val updatedItems = state.items
            .asSequence()
            .filterIsInstance<Question>()
            .map { if (it.id == question.id) question else it }
            .plus(question)
            .distinctBy { it.id }.sortedByDescending { it.question.score }.toList()
        val newState = state.copy(
            items = updatedItems,
            errorMessage = null,
        )
        postState(newState)
    }

    private fun subscribeToUpdates() {
        if (subscription != null) return

        // The facade is set up just before its update stream is observed, and only once per
        // presenter because of the guard above.
        apiFacade.initialize(channelId, null, null, true, false, communicator)

        subscription = apiFacade.observeMessageUpdates()
            .filter { it.message is QuestionMessage }
            .subscribeBy(
                onNext = ::onQuestionUpdate
            )
    }
}
