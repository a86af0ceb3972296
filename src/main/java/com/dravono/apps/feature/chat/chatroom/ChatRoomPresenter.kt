/*
 * Drives a single chat room. It finds or creates the channel id, loads paged messages and
 * questions, and keeps membership and admin state. It also streams live message changes and sends
 * messages and reactions. `initialize` must run before anything that loads messages, because
 * `observeMessages` publishes to the `lateinit` relay it sets. Responses keep rewriting the shared
 * `joined`, `isPublic`, `channelId` and user lists, so later calls see server state rather than
 * the values passed in. Sending and reacting first call `joinIfNeeded`, which joins the channel
 * only while `joined` is false.
 */
package com.dravono.apps.feature.chat.chatroom

import android.net.Uri
import com.apollographql.apollo.api.Input
import com.dravono.apps.android.chatapi.fragment.MessageFragment
import com.dravono.apps.android.chatapi.type.CursorPaginationInput
import com.dravono.apps.android.chatapi.type.ExternalLinkType
import com.dravono.apps.android.chatapi.type.MessageMentionInput
import com.dravono.apps.android.chatapi.type.MessageMetaPositionInput
import com.dravono.apps.core.data.ChatRepository
import com.dravono.apps.feature.chat.AccountManager
import com.dravono.apps.feature.chat.ReactionEmojis
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import logging.Logger
import app.chat.message.FileMessage
import app.chat.message.ImageMessage
import app.chat.message.MessageItem
import app.chat.message.MessageUpdate
import app.chat.message.Profile
import app.chat.message.QuestionMessage
import app.chat.message.TextContent
import app.chat.message.ChangeType
import app.chat.message.AbstractMessage
import app.chat.message.Reaction
import app.chat.message.TextMessage
import app.pagination.CursorPaginatedListResponse
import app.platform.AppVisibilityTracker
import app.retry.asSingle as toSingle
import app.retry.retryWithDelay as withTimeout
import com.dravono.apps.feature.chat.chatroom.ChatRoomType
import com.dravono.apps.feature.chat.chatroom.ChatRoom
import com.dravono.apps.feature.chat.chatroom.ChatRoomRelay
import com.dravono.apps.feature.chat.chatroom.ChatMessageMapper
import com.dravono.apps.feature.chat.chatroom.ChatMessageVoter
import java.net.UnknownHostException

/**
 * Holds mutable per-room state, so one instance serves one channel at a time. The constructor only
 * stores its collaborators; nothing is fetched until a public method is called.
 */
class ChatRoomPresenter constructor(
    private val messageMapper: ChatMessageMapper,
    private val appStateManager: AppVisibilityTracker,
    private val chatsRepository: ChatRepository,
    private val questionVoteUseCase: ChatMessageVoter,
    private val chatAccountCommunicator: AccountManager
) {

    /**
     * Set only by `initialize`. Reading it earlier throws `UninitializedPropertyAccessException`
     * inside the message stream.
     */
    private lateinit var communicator: ChatRoomRelay
    private var channelId: String? = null

    // State to handle with auto join
    private var isPublic: Boolean = false
    /**
     * Defaults to true, so no join request is made until `initialize` or a public-channel response
     * sets it to false.
     */
    private var joined: Boolean = true
    private var isAdmin: Boolean = false
    /**
     * The id of the current user's membership entry in this channel, taken from `channelUsers`. It
     * is not the account id.
     */
    private var channelUserId: String? = null
    private var channelInfo: ChatRoom? = null

    private var channelTitle: String? = null
    private var userId: String? = null

    // Dynamically filled data from API
    private var channelName: String? = null
    /**
     * Copied from the last messages response and reported as `totalCount` of each page.
     */
    private var messageCount: Int = 0
    /**
     * Built once by `observeMessageUpdates` and returned to every later caller, so all of them
     * share one upstream subscription.
     */
    private var messageUpdates: Flowable<MessageUpdate>? = null
    private var otherUsers: List<Profile> = emptyList()
    private var adminUsers: List<Profile> = emptyList()

    /**
     * Requests up to 50 messages older than `cursor`, where a null cursor means the newest page.
     * As a side effect it refreshes the presenter state and publishes a `ChatRoom` on every
     * emission.
     */
    private fun observeMessages(channelId: String, cursor: String?): Observable<CursorPaginatedListResponse<MessageItem>> {
        val pagination = CursorPaginationInput(
            before = Input.optional(cursor),
            limit = 50
        )
        // Public channels use a separate query whose response also says whether the user has
        // joined.
        return if (isPublic) {
            chatsRepository.observePublicChannelMessages(channelId, pagination)
                .doOnNext { response ->
                    // If user has joined this is also returned
                    joined = response.publicChannels.first().joined
                }
                .map { response -> response.publicChannels.first().channel.fragments.channelMessagesFragment }
        } else {
            // A channel returned by the owned-channels query already includes the user, so
            // `joined` is forced to true.
            chatsRepository.observeOwnedChannelMessages(channelId, pagination)
                .map { response ->
                    joined = true
                    response.ownedChannels.first().fragments.channelMessagesFragment
                }
        }.map { channelMessages ->
            val currentChannelUser = channelMessages.channelUsers.find {
                // Matches channel members to the signed-in account by user id; with no account,
                // `channelUserId` becomes null and `isAdmin` false.
                it.userId == getCurrentUser()?.id
            }
            channelUserId = currentChannelUser?.id
            isAdmin = currentChannelUser?.isChannelAdmin ?: false
            // Store helping variables for internal computation
            otherUsers = channelMessages.channelUsers.mapNotNull { messageMapper.mapUser(it.user.fragments.userFragment) }
                .filterNot { it.id == getCurrentUser()?.id }
            // Unlike `otherUsers`, this list still contains the current user when they are an
            // admin.
            adminUsers = channelMessages.channelUsers.filter { it.isChannelAdmin }.mapNotNull { messageMapper.mapUser(it.user.fragments.userFragment) }
            messageCount = channelMessages.messageCount
            // Taken from the server so the next page request picks the right public or owned
            // query.
            isPublic = !channelMessages.isPrivate

            // Without a server name, member names are joined with `joinToString`'s default ", ",
            // e.g. "Ana, Ben".
            setChannelName(
                channelMessages.channelName
                    ?: getOtherUsers()
                        .filterNot { it.id == getCurrentUser()?.id }
                        .joinToString { it.name }
            )
            // The relay receives a fresh `ChatRoom` per page, and `channelInfo` keeps the latest
            // one for `getChannelInfo`.
            communicator.publish(
                ChatRoom(
                    id = channelId,
                    type = ChatRoomType.fromChannelType(channelMessages.type),
                    isMember = isJoined(),
                    planningId = channelMessages.externalLinks.firstOrNull { it.type == ExternalLinkType.PLANNING }?.id,
                    self = getCurrentUser(),
                    participants = getOtherUsers()
                ).also {
                    channelInfo = it
                }
            )

            // Messages the mapper returns null for are dropped before paging. `hasNextPage` then
            // checks the mapped count, so 50 mapped gives true and 49 gives false.
            channelMessages.messages.mapNotNull {
                messageMapper.mapMessage(it.fragments.messageFragment)
            }
        }.map { messages ->
            CursorPaginatedListResponse(
                hasNextPage = messages.size == 50,
                hasPreviousPage = false,
                endCursor = null,
                startCursor = messages.firstOrNull()?.id,
                totalCount = messageCount,
                newCount = null,
                results = messages
            )
        }
    }

    private fun fetchMessagesForChannel(cursor: String?, channelId: String): Observable<CursorPaginatedListResponse<MessageItem>> {
        return observeMessages(channelId, cursor)
    }

    /**
     * The channel id is resolved before loading, so for a new direct chat the first call may
     * create the channel.
     */
    fun getMessages(cursor: String?): Observable<CursorPaginatedListResponse<MessageItem>> {
        return resolveChannelId()
            .flatMapObservable { channelId -> fetchMessagesForChannel(cursor, channelId) }
    }

    /**
     * Always queries public channels and keeps only results that map to `QuestionMessage`.
     */
    private fun observeQuestions(channelId: String, cursor: String?): Observable<CursorPaginatedListResponse<QuestionMessage>> {
        return chatsRepository.getQuestions(channelId, cursor)
            .map { response ->
                val channel = response.publicChannels.first().channel
                // The comparison with 150 uses the raw message list, so questions dropped by the
                // mapper do not affect `hasNextPage`.
                val questions = channel.messages.mapNotNull {
                    messageMapper.mapMessage(it.fragments.messageFragment) as? QuestionMessage
                }
                // Updating membership here means asking a question after viewing the list uses the
                // current join state.
                joined = response.publicChannels.first().joined
                CursorPaginatedListResponse(
                    // a full page holds 150 questions
                    hasNextPage = channel.messages.size == 150,
                    hasPreviousPage = false,
                    endCursor = null,
                    startCursor = channel.messages.firstOrNull()?.fragments?.messageFragment?.id,
                    totalCount = channel.messageCount,
                    newCount = null,
                    results = questions
                )
            }
    }

    private fun fetchQuestionsForChannel(cursor: String?, channelId: String) =
        observeQuestions(channelId, cursor)

    fun getQuestions(cursor: String?): Observable<CursorPaginatedListResponse<QuestionMessage>> {
        return resolveChannelId()
            .flatMapObservable { channelId -> fetchQuestionsForChannel(cursor, channelId) }
    }

    /**
     * Joins only when `joined` is false; otherwise it completes at once without a request.
     */
    private fun joinIfNeeded(channelId: String): Completable {
        return if (!joined) {
            chatsRepository.joinChannel(channelId)
        } else Completable.complete()
    }

    /**
     * Must be called before loading messages. `isPublic` and `joined` are starting guesses that
     * later responses overwrite.
     */
    fun initialize(
        channelId: String?,
        userId: String?,
        channelTitle: String?,
        isPublic: Boolean, joined: Boolean,
        communicator: ChatRoomRelay
    ) {
        // A null `channelId` keeps the current value, so the id can later come from
        // `resolveChannelId` creating a channel with `userId`.
        channelId?.let { this.channelId = it }
        this.communicator = communicator
        this.isPublic = isPublic
        this.joined = joined
        this.userId = userId
        this.channelTitle = channelTitle
    }

    fun isChannelAdmin(): Boolean = isAdmin

    fun isJoined(): Boolean = joined

    fun isPublic(): Boolean = isPublic

    fun getChannelUserId(): String? = channelUserId

    fun getChannelInfo(): ChatRoom? = channelInfo

    fun getCurrentUser(): Profile? = chatAccountCommunicator.getAccount()

    fun getOtherUsers(): List<Profile> = otherUsers

    fun getAdmins(): List<Profile> = adminUsers

    fun getChannelId(): String? {
        return channelId
    }

    /**
     * Prefers the known channel id. Otherwise it creates a channel with `userId` and
     * `channelTitle` and stores the new id, so later calls reuse it. If both ids are null it
     * fails.
     */
    private fun resolveChannelId(): Single<String> {
        return getChannelId()?.let {
            it.toSingle()
        } ?: if (userId != null) {
            chatsRepository.createChannel(
                userId = userId!!,
                title = channelTitle
            ).map { result -> result.createChannel.fragments.channelUserFragment.channelId }.doOnSuccess { newChannelId ->
                channelId = newChannelId
            }
        } else {
            Single.error(IllegalStateException("Both userId and channelId are null!"))
        }
    }

    fun getChannelName(): String? {
        return channelName
    }

    fun setChannelName(name: String?) {
        channelName = name
    }

    /**
     * Merges three repository streams, tagged NEW, UPDATED and DELETED in that order of sources.
     * Items the mapper rejects are filtered out, so each item is mapped twice. The merged stream
     * gets `withTimeout` (1000) and `share()` and is cached in `messageUpdates`.
     */
    fun observeMessageUpdates(): Flowable<MessageUpdate> {
        // Needs a channel id already set by `initialize` or `resolveChannelId`; this method does
        // not create one.
        val channelId = channelId ?: return Flowable.error(IllegalStateException("ChannelId is not initialized"))
        return messageUpdates ?: run {
            val newMessageUpdates: Flowable<MessageUpdate> =
                Flowable.merge(
                    chatsRepository.observeChannelHistory(channelId)
                        .filter { messageMapper.mapMessage(it) != null }
                        .map {
                            MessageUpdate(
                                messageMapper.mapMessage(it)!!,
                                ChangeType.NEW
                            )
                        },
                    chatsRepository.observeChannelFeed(channelId)
                        .filter { messageMapper.mapMessage(it) != null }
                        .map {
                            MessageUpdate(
                                messageMapper.mapMessage(it)!!,
                                ChangeType.UPDATED
                            )
                        },
                    chatsRepository.observeChannelMessages(channelId)
                        .filter { messageMapper.mapMessage(it) != null }
                        .map {
                            MessageUpdate(
                                messageMapper.mapMessage(it)!!,
                                ChangeType.DELETED
                            )
                        }
                )
                    .withTimeout(1000.toLong(), "Failed to connect to message updates")
                    .share()
                    .doOnCancel { Logger.debug("Finished observing messages updates on channel: $channelId") }
            this.messageUpdates = newMessageUpdates
            newMessageUpdates
        }
    }

    /**
     * Emits an optimistic copy of the message first, then the server's result. For example, with
     * reactions like=3 (mine) and heart=1, choosing heart gives like=2 and heart=2, with heart as
     * `myReaction`.
     */
    fun reactToMessage(message: AbstractMessage, reaction: String?): Observable<AbstractMessage> {
        // Fails fast offline with `UnknownHostException` before any state is computed.
        if (!appStateManager.isNetworkConnected()) return Observable.error(UnknownHostException())
        val channelId = this.channelId ?: return Observable.error(IllegalStateException("State not ready to react to messages!"))
        val existingUserReaction = message.myReaction
        var foundCurrentReaction = false
        val updatedReactions = message.reactions.map { currentReaction ->
            when (currentReaction.name) {
                // The user's previous reaction loses one vote. Because this branch is checked
                // before `reaction`, it wins when both names match.
                existingUserReaction?.name -> {
                    currentReaction.copy(count = currentReaction.count - 1)
                }
                reaction -> {
                    foundCurrentReaction = true
                    currentReaction.copy(count = currentReaction.count + 1)
                }
                else -> {
                    currentReaction
                }
            }
        }.toMutableList()
        // A name not already on the message is appended with count 1, but only when
        // `ReactionEmojis` knows an emoji for it.
        if (!foundCurrentReaction && reaction != null) {
            ReactionEmojis.getEmojiForName(reaction)?.let { updatedReactions += Reaction(reaction, it, 1) }
        }
        // Reactions that dropped to zero are removed, e.g. removing your only like drops it
        // entirely.
        val filteredReactions = updatedReactions.filter { it.count > 0 }
        val myUpdatedReaction = filteredReactions.find { it.name == reaction }
        val updatedMessage = message.copy(reactions = filteredReactions.toList(), myReaction = myUpdatedReaction)
        // Server steps run in order: join if needed, remove the old reaction, then add the new
        // one. When nothing is removed or added, the original or intermediate message is passed on
        // unchanged.
        return joinIfNeeded(channelId)
            .andThen(
                message.myReaction?.let {
                    chatsRepository.removeReaction(message.id, it.name)
                        .map { it.removeReactionOnMessage.fragments.messageFragment.let(::mapMessageToAbstract)!! }
                } ?: Single.just(message)
            )
            .flatMap {
                reaction?.let {
                    chatsRepository.addReaction(message.id, reaction)
                        .map { result ->
                            result.addReactionOnMessage.fragments.messageFragment.let(::mapMessageToAbstract)!!
                        }
                } ?: Single.just(it)
            }
            .toObservable()
            .startWithItem(updatedMessage)
    }

    /**
     * Needs a known channel id. Mentions are sent only for `TextContent` messages, and unsupported
     * message types fail before any request is made.
     */
    fun sendMessage(message: AbstractMessage): Single<AbstractMessage> {
        val channelId = channelId ?: return Single.error(IllegalStateException("Not ready to send messages"))
        val mentions = when (message) {
            is TextContent -> {
                message.mentions?.map {
                    MessageMentionInput(MessageMetaPositionInput(it.endIndex, it.startIndex), it.profile.id)
                }
            }
            else -> null
        }.orEmpty()
        val sendRequest = when (message) {
            is TextMessage -> {
                chatsRepository.sendMessage(channelId, message.text, mentions)
            }
            is ImageMessage -> {
                // Image and file messages upload from the local URL stored on the message, parsed
                // as a `Uri`.
                chatsRepository.sendFileMessage(channelId, Uri.parse(message.imageUrl))
            }
            is FileMessage -> {
                chatsRepository.sendFileMessage(channelId, Uri.parse(message.url))
            }
            is QuestionMessage -> {
                chatsRepository.sendQuestion(channelId, message.text, mentions)
            }
            else -> return Single.error(IllegalArgumentException("Not supported type of message to send: $message"))
        }
        // `joined` is set to true after the join step even when no join was needed. The send
        // request only starts after that step completes.
        return joinIfNeeded(channelId)
            .doOnComplete { joined = true }
            .andThen(sendRequest)
            .map { result -> result.postMessage.fragments.messageFragment.let(::mapMessageToAbstract)!! }
    }

    /**
     * Delegates fully to the voter; nothing here updates the presenter's state.
     */
    fun toggleQuestionVote(message: QuestionMessage): Observable<QuestionMessage> {
        return questionVoteUseCase.toggleVote(message)
    }

    /**
     * Returns null when the mapper's result is not an `AbstractMessage`. Callers apply `!!`, so
     * such a result fails their stream with `NullPointerException`.
     */
    private fun mapMessageToAbstract(fragment: MessageFragment): AbstractMessage? = (messageMapper.mapMessage(fragment) as? AbstractMessage)
}
