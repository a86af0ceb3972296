/*
 * Presents a paged chat channel: it loads message pages, applies live updates, and sends, deletes,
 * reacts to and votes on messages, posting a ChatRoomViewState to its view after each change.
 * Message list changes go through messagesByDay, a map from day to that day's items.
 * updatePositionsForDay re-sorts and re-positions one day, and flattenMessages turns the whole map
 * into the visible list. Pages arrive through createNextPageSource and mergeItems, and after a
 * page completes subscribeToChannelIfNeeded starts the update stream once. startChannel
 * initializes the channel on apiFacade and then requests the first page.
 */
package com.dravono.apps.feature.chat.chatroom.channel

import android.content.Context
import androidx.core.net.toUri
import app.chat.message.CallRoom
import app.chat.message.FeedItem as ChatItem
import app.chat.message.Profile as ChatUser
import app.chat.message.Header as DateHeader
import app.chat.message.Exhibitor as ExhibitorUser
import app.chat.message.FileMessage
import app.chat.message.ImageMessage
import app.chat.message.UnknownSender as LoadingItem
import app.chat.message.Mention
import app.chat.message.MessageItem as Message
import app.chat.message.MessageInfo
import app.chat.message.MessagePosition
import app.chat.message.QuestionMessage
import app.chat.message.MessageStatus as SendingState
import app.chat.message.TextMessage
import app.chat.message.ChangeType as UpdateType
import app.chat.message.AbstractMessage as UserMessage
import app.chat.message.VideoCallMessage
import com.dravono.apps.android.chatapi.fragment.VideoCallRoom
import com.dravono.apps.core.data.ChatRepository as ChatsRepository
import com.dravono.apps.core.ui.base.list.BasePagingViewModel
import com.dravono.apps.feature.chat.chatroom.ChatRoomPresenter as ChatApiFacade
import com.dravono.apps.feature.chat.chatroom.ChatRoomRelay as ChatRoomCommunicator
import com.dravono.apps.feature.chat.chatroom.ChatMessageMapper as MessageMapper
import app.dateformat.DatePattern as DateFormatType
import app.dateformat.DateFormatter
import app.platform.AppVisibilityTracker as AppStateManager
import app.platform.ContentInfoReader as UriContentResolver
import io.reactivex.rxjava3.kotlin.subscribeBy
import logging.Logger
import org.threeten.bp.LocalDate
import resources.R
import util.ProtoDefaults as DateProvider
import java.net.UnknownHostException
import java.util.TreeMap
import java.util.UUID

/**
 * A paging view model over ChatItem entries; context is used only to read the today and yesterday
 * labels during construction.
 */
class ChannelPresenter(
    context: Context,
    private val dateProvider: DateProvider,
    private val dateFormatter: DateFormatter,
    private val apiFacade: ChatApiFacade,
    private val messageMapper: MessageMapper,
    private val chatsRepository: ChatsRepository,
    private val appStateManager: AppStateManager,
    private val contentResolver: UriContentResolver,
    private val messagePositionChangeUpdater: MessagePositionUpdater,
) : BasePagingViewModel<ChatItem, ChatRoomViewState>() {
    /**
     * The same instance is set as the starting state and returned by initialState, so both start
     * from identical defaults.
     */
    private val defaultState = ChatRoomViewState()

    init {
        state = defaultState
    }

    /**
     * Both labels are read once, so createDateHeader does not need the context later.
     */
    private val todayLabel = context.getString(R.string.common_today)
    private val yesterdayLabel = context.getString(R.string.common_yesterday)

    // Keep a TreeMap of messages, ordered by day
    // Each time state is emitted, will flatten all this to a list with day separators included
    private val messagesByDay = TreeMap<LocalDate, List<ChatItem>>()
    /**
     * Set once the update stream is subscribed, so later page completions do not subscribe again.
     */
    private var updatesSubscribed = false

    /**
     * Left empty: inserted items need no extra handling here.
     */
    override fun onItemsInserted(
        startIndex: Int,
        count: Int,
    ) {
    }

    fun getExhibitorName(exhibitorId: String) = chatsRepository.getCachedExhibitorName(exhibitorId)

    /**
     * Keeps the current items and only clears loading and shows the mapped user message.
     */
    private fun showError(throwable: Throwable, errorMsg: String) {
        Logger.e(throwable, errorMsg)
        val userMsg = exceptionHandler.getErrorMessage(throwable)

        postState(
            state.copy(isLoading = false, errorMessage = userMsg),
        )
    }

    /**
     * Clears callRoom, so a failed join leaves no room in the state.
     */
    private fun onJoinCallRoomError(throwable: Throwable) {
        Logger.e(throwable, "Error joining video call room!")
        val userMsg = exceptionHandler.getErrorMessage(throwable)

        postState(
            state.copy(
                isLoading = false,
                callRoom = null,
                scrollToBottom = false,
                errorMessage = userMsg,
            ),
        )
    }

    /**
     * Replaces each VideoCallMessage whose call room id matches with a copy holding the new room;
     * every other item is kept as it is.
     */
    private fun updateVideoCallMessage(videoCallRoom: CallRoom) {
        val messages =
            state.items.map {
                if (it is VideoCallMessage) {
                    if (it.callRoom.id == videoCallRoom.id) {
                        return@map it.copy(callRoom = videoCallRoom)
                    }
                }

                it
            }

        postState(
            state.copy(
                items = messages,
                isLoading = false,
                callRoom = videoCallRoom,
                scrollToBottom = false,
                errorMessage = null,
            ),
        )
    }

    /**
     * Transform our state after a failed delete request.
     */
    private fun handleDeleteError(throwable: Throwable, message: UserMessage?) {
        // Passing the message as the updated one with no removed one puts it back in its day,
        // undoing the removal done in deleteMessage.
        Logger.e(throwable, "Error deleting message")

        applyMessageChange(null, message, false, exceptionHandler.getErrorMessage(throwable))
    }

    /**
     * Removes a message from the list, without sending a deletion request
     */
    private fun removeMessage(message: Message) {
        // With no updated message, applyMessageChange filters this id out of its day and only
        // re-positions what remains.
        applyMessageChange(message, null, false)
    }

    /**
     * Transform our state after a failed send request.
     */
    private fun handleSendError(throwable: Throwable, sentMessage: UserMessage?) {
        // A null message is only logged and the state is left unchanged.
        Logger.e(throwable, "Error sending a message: $sentMessage")

        val errorMessage = exceptionHandler.getErrorMessage(throwable)

        // Set the sent message to have a sending error
        if (sentMessage == null) {
            return
        }

        // The failed message replaces the one with the same id, so it stays in place with an error
        // status for retrySendMessage.
        val erroredMessage = sentMessage.copy(status = SendingState.SENDING_ERROR)
        applyMessageChange(sentMessage, erroredMessage, errorMessage = errorMessage)
    }

    /**
     * Called when we get a successful response from sending a message.
     */
    private fun replaceMessage(sentMessage: UserMessage, pendingMessage: UserMessage) {
        // The pending message is removed by its local id and the server copy is inserted, so the
        // list never shows both.
        applyMessageChange(pendingMessage, sentMessage)
    }

    // Called when we get a new message or a message has changed
    private fun upsertMessage(message: Message, animate: Boolean = false) {
        // Passing the message as both arguments first removes any stored copy with that id, then
        // inserts this one.
        applyMessageChange(message, message, animate)
    }

    /**
     * Update state with the fact a video call room was created
     */
    private fun onVideoCallRoomCreated(videoCallRoomFragment: VideoCallRoom) {
        // Only the call room and loading flags change; the message list is untouched.
        val videoCallRoom = messageMapper.mapVideoCall(videoCallRoomFragment)

        postState(
            state.copy(isLoading = false, callRoom = videoCallRoom, errorMessage = null),
        )
    }

    /**
     * Rebuilds one day's entry from its stored items plus the changed messages. Each day with
     * messages is stored as its date header followed by messages sorted by date.
     */
    private fun updatePositionsForDay(
        day: LocalDate?,
        messagesChange: List<Message>,
    ) {
        // A null day comes from items that are not messages in mergeItems; they have no day and
        // are skipped.
        if (day == null) {
            return
        }

        // Stored items come before the changes, so distinctBy keeps the stored copy when an id
        // appears twice; callers that update a message must remove the old copy first.
        // filterIsInstance keeps only Message entries, so the old header is rebuilt below instead
        // of duplicated.
        var messages: MutableList<Message> = (messagesByDay[day] ?: emptyList())
            .asSequence()
            .plus(messagesChange)
            .filterIsInstance<Message>()
            .distinctBy { it.id }
            .sortedBy { it.date }
            .toMutableList()

        // A day left with no messages is stored as an empty list, so flattenMessages shows no
        // header for it.
        if (messages.isEmpty()) {
            messagesByDay[day] = emptyList()
            return
        }

        // Each message is compared with its neighbours after sorting. For three messages A, B, C,
        // B is checked against A and C, while A has no previous and C has no next.
        for (index in messages.indices) {
            val m = messages[index]
            val prev = messages.getOrNull(index - 1)
            val next = messages.getOrNull(index + 1)

            val updatedMessage = messagePositionChangeUpdater.withUpdatedPosition(m, prev, next)
            // A null result means the position is unchanged, so the message is kept as it is.
            if (updatedMessage != null) {
                messages[index] = updatedMessage
            }
        }

        // A new header is built on every rebuild, so a day shown as today later shows the
        // yesterday label after a rebuild.
        messagesByDay[day] = listOf(createDateHeader(day)) + messages
    }

    /**
     * Call this to add or update a message. Will add a new message date if needed, generate corresponding
     * status, etc.
     */
    private fun applyMessageChange(
        newOrRemovedMessage: Message?,
        updatedMessage: Message?,
        animateIfNew: Boolean = false,
        errorMessage: String? = null,
    ) {
        // The updated message decides the day; with no updated message the removed one does. If
        // both are null nothing happens.
        val currentMessage: Message = updatedMessage
            ?: newOrRemovedMessage
            ?: return

        // Both the removal and the re-insert work on this one day's entry.
        val messageDay = currentMessage.date.toLocalDate()

        // Remove message (either the actual message, or the message we're replacing)
        if (newOrRemovedMessage != null) {
            // Removal only matches UserMessage entries, so headers and other item types are never
            // removed here. A day not yet in the map gets an empty list.
            messagesByDay[messageDay] = messagesByDay[messageDay]
                ?.filter { !(it is UserMessage && it.id == newOrRemovedMessage.id) }
                ?: emptyList()
        }

        updatePositionsForDay(messageDay, listOfNotNull(updatedMessage))

        // The whole map is flattened on every change, so the posted list always matches
        // messagesByDay.
        val messagesAndDividers = flattenMessages()

        // A fresh ChatRoomViewState is built here instead of a copy of the current one. Any
        // loading, call room or channel-name value in the current state resets to its default.
        postState(
            ChatRoomViewState(
                items = messagesAndDividers,
                isPublic = apiFacade.isPublic(),
                isMember = apiFacade.isJoined(),
                info = apiFacade.getChannelInfo(),
                scrollToBottom = animateIfNew,
                errorMessage = errorMessage,
            ),
        )
    }

    private fun onChannelLeft() {
        postState(
            state.copy(isLoading = false, hasLeft = true, errorMessage = null),
        )
    }

    private fun onErrorCreatingVideoCallRoom(throwable: Throwable) {
        Logger.e(throwable, "Error creating video call room")
        val userMsg = exceptionHandler.getErrorMessage(throwable)

        postState(
            state.copy(isLoading = false, errorMessage = userMsg),
        )
    }

    private fun subscribeToChannelIfNeeded() {
        // Without a channel id the flag stays false, so a later page completion can still
        // subscribe.
        if (apiFacade.getChannelId() == null) {
            return
        }

        if (!updatesSubscribed) {
            updatesSubscribed = true

            // Every update event, including deletions, is marked seen before it is applied to the
            // list.
            val updateEvents =
                apiFacade.observeMessageUpdates()
                    .observeOn(schedulerProvider.mainScheduler)
                    .doOnNext { markMessageSeen(it.message.id) }

            addDisposable(
                updateEvents.subscribeBy(
                    onNext = { update ->
                        when (update.type) {
                            // Only new messages set scrollToBottom; updates and deletions do not
                            // move the list.
                            UpdateType.NEW -> upsertMessage(update.message, true)
                            UpdateType.UPDATED -> upsertMessage(update.message, false)
                            UpdateType.DELETED -> removeMessage(update.message)
                            else -> {}
                        }
                    },
                ),
            )
        }
    }

    /**
     * Generates a pending message without sending it. Only used internally: don't call from actions.
     */
    private fun createPendingMessage(): MessageInfo? {
        // With no current user there is no sender, and all three send methods then do nothing.
        val sender = apiFacade.getCurrentUser() ?: return null

        // The random UUID gives each pending message a distinct id, and replaceMessage later
        // removes it by that id.
        val messageId = "local/${UUID.randomUUID()}"
        val now = dateProvider.defaultInstanceT()
        return MessageInfo(
            messageId,
            sender,
            now,
            SendingState.SENDING,
            MessagePosition.SINGLE,
            emptyList(),
            null,
        )
    }

    private fun markMessageSeen(messageId: String) {
        // Without a channel user id nothing is recorded.
        val channelId = apiFacade.getChannelUserId() ?: return

        chatsRepository.setLastSeenMessage(channelId, messageId)
    }

    /**
     * Generates a date header string like "Today", "Yesterday", or a date. Only used internally: don't call from
     * actions.
     */
    private fun createDateHeader(forDate: LocalDate): DateHeader {
        // Today comes from dateProvider, so the labels follow its clock. If today is day D, D gets
        // todayLabel, D minus one day gets yesterdayLabel, and any other day gets the short date
        // format.
        val today = dateProvider.defaultInstanceT().toLocalDate()

        val dateLabel =
            when (forDate) {
                today -> todayLabel
                today.minusDays(1) -> yesterdayLabel
                else ->
                    dateFormatter.formatWithFormat(
                        forDate,
                        DateFormatType.DATE_SHORT,
                    )
            }

        return DateHeader(dateLabel)
    }

    /**
     * Go through the TreeMap and flatten it to a list, interspersing with date headers
     */
    private fun flattenMessages(): List<ChatItem> = messagesByDay.values.flatten()

    private fun cacheExhibitor(exhibitorId: String) {
        // Each call starts its own request; its outcome is only logged.
        chatsRepository.getExhibitorName(exhibitorId)
            .subscribeOn(schedulerProvider.ioScheduler)
            .subscribeBy(
                onError = { Logger.w("Failed to cache exhibitorId: $exhibitorId") },
                onSuccess = { Logger.d("Cached exhibitorId: $exhibitorId") },
            )
    }

    /**
     * Loads the page at nextCursor and widens each Message to ChatItem. When the page source
     * completes, the update stream is started if it is not running yet.
     */
    override fun createNextPageSource() =
        apiFacade.getMessages(nextCursor)
            .map { page -> page.map<ChatItem> { item: Message -> item } }
            .doOnComplete { subscribeToChannelIfNeeded() }

    override fun onNextPageStart() {
        super.onNextPageStart()
        // Appends the loading placeholder; mergeItems later returns only the flattened map, which
        // drops it.
        val items = state.items + LoadingItem

        postState(
            state.copy(items = items, scrollToBottom = false, errorMessage = null),
        )
    }

    override fun submitItems(items: List<ChatItem>) {
        // Builds a fresh state that also sets the channel title, unlike applyMessageChange.
        postState(
            ChatRoomViewState(
                items = items,
                isPublic = apiFacade.isPublic(),
                isMember = apiFacade.isJoined(),
                title = apiFacade.getChannelName(),
                info = apiFacade.getChannelInfo(),
            ),
        )

        // This takes the last Message in page order. It is the newest, because the items come
        // from the day map sorted oldest first.
        val lastMessage = items.lastOrNull { it is Message } as Message?
        if (lastMessage != null) {
            markMessageSeen(lastMessage.id)
        }
    }

    override fun onPageError(throwable: Throwable) {
        Logger.e(throwable, "Error fetching messages!")
        val userMsg = exceptionHandler.getErrorMessage(throwable)
        // Removes the loading placeholder added in onNextPageStart, so a failed page leaves no
        // spinner.
        val items = state.items.filter { it !is LoadingItem }

        postState(
            state.copy(
                items = items,
                scrollToBottom = false,
                isRefreshing = false,
                errorMessage = userMsg,
            ),
        )
    }

    override fun onReset() {
        super.onReset()
        // Clearing the map first keeps days from an earlier load out of the next flatten.
        messagesByDay.clear()

        postState(
            ChatRoomViewState(
                items = listOf(LoadingItem),
                info = apiFacade.getChannelInfo(),
                isRefreshing = true,
            ),
        )
    }

    override fun postState(state: ChatRoomViewState, throwable: Throwable?): Boolean {
        // The base result is returned unchanged; caching runs after every posted state.
        val result = super.postState(state, throwable)

        // Cache the bravano that are mentioned in messages or are members of the channel
        val exhibitorIds = state.items.asSequence()
            .filterIsInstance<TextMessage>()
            .flatMap { message -> message.mentions.map { it.profile } }
            .plus(getMembers())
            .mapNotNull { (it as? ExhibitorUser)?.id }
        // Ids are not de-duplicated, so an exhibitor mentioned twice is requested twice.
        for (exhibitorId in exhibitorIds) {
            cacheExhibitor(exhibitorId)
        }

        return result
    }

    // ===== Actions

    /**
     * Sends a message the user previously typed, while taking into account connection state.
     */
    private fun sendMessage(message: UserMessage) {
        // When offline the message is inserted at once with an error status and no request is
        // made.
        if (!appStateManager.isNetworkConnected()) {
            // No connection: mark the message as failed to send
            upsertMessage(message.copy(status = SendingState.SENDING_ERROR), true)
            return
        }

        // We have an actual connection: send the message
        upsertMessage(message, true)

        val obs =
            apiFacade.sendMessage(message)
                .subscribeOn(schedulerProvider.ioScheduler)
                .observeOn(schedulerProvider.mainScheduler)

        obs.subscribeBy(
            onError = { handleSendError(it, message) },
            onSuccess = { replaceMessage(it, message) },
        )
    }

    /**
     * Each emitted message is upserted, so the reaction shows once the API returns the changed
     * message.
     */
    fun reactToMessage(message: UserMessage, reaction: String?) {
        val obs =
            apiFacade.reactToMessage(message, reaction)
                .subscribeOn(schedulerProvider.ioScheduler)
                .observeOn(schedulerProvider.mainScheduler)

        obs.subscribeBy(
            onError = { showError(it, "Error reacting to the message") },
            onNext = { upsertMessage(it) },
        )
    }

    fun retrySendMessage(message: UserMessage) {
        // The status is reset to sending; the message keeps its id, so upsertMessage replaces the
        // failed copy.
        sendMessage(message.copy(status = SendingState.SENDING))
    }

    fun sendUriMessage(uri: String) {
        if (uri.isBlank()) {
            return
        }

        // A missing file name becomes an empty string, but a missing MIME type stops the send.
        val fileName = contentResolver.getFileInfo(uri.toUri()).first
        val mimeType = contentResolver.getMimeType(uri.toUri()) ?: return

        val pendingMessage = createPendingMessage()
        if (pendingMessage != null) {
            // sendMessage is only reached when a pending message could be built.
            sendMessage(FileMessage(pendingMessage, fileName ?: "", uri, mimeType))
        }
    }

    fun sendImage(uri: String) {
        if (uri.isBlank()) {
            return
        }

        val pendingMessage = createPendingMessage()
        if (pendingMessage != null) {
            sendMessage(ImageMessage(pendingMessage, uri))
        }
    }

    fun sendTextMessage(message: String, mentions: List<Mention>) {
        if (message.isBlank()) {
            return
        }

        val pendingMessage = createPendingMessage()
        if (pendingMessage != null) {
            sendMessage(TextMessage(pendingMessage, message, mentions))
        }
    }

    fun joinChannel(): Boolean {
        // Returns false without posting anything when there is no channel id, and true as soon as
        // the request has been started.
        val chatRoomId = apiFacade.getChannelId() ?: return false

        postState(state.copy(isLoading = true, errorMessage = null))

        // The request creates a video call room for the channel id, and success stores that room
        // in the state.
        val obs =
            chatsRepository.createVideoCallRoom(chatRoomId)
                .subscribeOn(schedulerProvider.ioScheduler)
                .observeOn(schedulerProvider.mainScheduler)

        obs.subscribeBy(
            onError = ::onErrorCreatingVideoCallRoom,
            onSuccess = ::onVideoCallRoomCreated,
        )
        return true
    }

    fun toggleVote(message: QuestionMessage) {
        val obs =
            apiFacade.toggleQuestionVote(message)
                .subscribeOn(schedulerProvider.ioScheduler)
                .observeOn(schedulerProvider.mainScheduler)

        obs.subscribeBy(
            onError = { showError(it, "Error voting to the message") },
            onNext = { upsertMessage(it) },
        )
    }

    fun deleteMessage(message: UserMessage) {
        // When offline an UnknownHostException is shown and the message stays in the list.
        if (!appStateManager.isNetworkConnected()) {
            showError(UnknownHostException(), "Can't delete message")
            return
        }

        // Removed before the request; handleDeleteError puts it back if the request fails.
        removeMessage(message)

        val obs =
            chatsRepository.deleteMessage(message.id)
                .subscribeOn(schedulerProvider.ioScheduler)
                .observeOn(schedulerProvider.mainScheduler)

        obs.subscribeBy(
            onError = { handleDeleteError(it, message) },
            onSuccess = { Logger.d("Message deleted: $message") },
        )
    }

    fun startChannel(
        channelId: String?,
        userId: String?,
        channelTitle: String?,
        isPublic: Boolean,
        communicator: ChatRoomCommunicator,
    ) {
        // The last argument is the inverse of isPublic. Paging starts only after initialization.
        apiFacade.initialize(channelId, userId, channelTitle, isPublic, !isPublic, communicator)

        loadNextPage()
    }

    override val initialState get() = defaultState

    /**
     * The returned list is the whole flattened map, so currentItems is not used here.
     */
    override fun mergeItems(
        currentItems: List<ChatItem>,
        newItems: List<ChatItem>,
    ): List<ChatItem> {
        // We don't know the mapping between item and day for the newly loaded items, so we
        // group them all by day
        for ((day, messages) in newItems.groupBy { (it as? Message)?.date?.toLocalDate() }) {
            updatePositionsForDay(day, messages.filterIsInstance<Message>())
        }

        return flattenMessages()
    }

    fun getMembers(): List<ChatUser> = apiFacade.getOtherUsers()

    fun getParticipants(): List<ChatUser> = apiFacade.getAdmins()

    fun canJoinVideoCall(): Boolean {
        return apiFacade.isChannelAdmin()
    }

    /**
     * Non-public with two or more other users is a group chat, exactly one is a direct chat, and
     * zero is neither.
     */
    fun isGroupChat(): Boolean = !apiFacade.isPublic() && getMembers().size > 1

    fun isDirectChat(): Boolean = !apiFacade.isPublic() && getMembers().size == 1

    /**
     * Join a video room call via the API and notify view of this.
     */
    fun joinVideoCallRoom(callRoomId: String) {
        // Clears callRoom before joining, so a room already in the state is not reused while the
        // join is pending.
        postState(
            state.copy(
                isLoading = true,
                callRoom = null,
                scrollToBottom = false,
                errorMessage = null,
            ),
        )

        val obs =
            chatsRepository.joinVideoCallRoom(callRoomId)
                .subscribeOn(schedulerProvider.ioScheduler)
                .map { messageMapper.mapVideoCall(it.videoCallRoom.fragments.videoCallRoom) }

        obs.subscribeBy(
            onError = ::onJoinCallRoomError,
            onSuccess = { updateVideoCallMessage(it) },
        )
    }

    fun leaveChannel() {
        // Without a channel user id nothing is posted and no request is made.
        val channelId = apiFacade.getChannelUserId() ?: return

        postState(state.copy(isLoading = true, scrollToBottom = false, errorMessage = null))

        val obs =
            chatsRepository.leaveChannel(channelId)
                .subscribeOn(schedulerProvider.ioScheduler)

        obs.subscribeBy(
            onError = { showError(it, "Error leaving channel!") },
            onComplete = ::onChannelLeft,
        )
    }

    companion object
}
