package com.dravono.apps.core.data

import android.net.Uri
import api.ChatApiClient
import api.CoreClient
import api.MultipartUploader
import app.error.FileTooBigException
import app.pagination.PaginatedListResponse
import app.platform.ContentInfoReader
import com.apollographql.apollo.api.Input
import com.dravono.apps.android.chatapi.AddReactionMutation
import com.dravono.apps.android.chatapi.CreateChannelMutation
import com.dravono.apps.android.chatapi.JoinVideoCallRoomMutation
import com.dravono.apps.android.chatapi.OwnedChannelDetailsQuery
import com.dravono.apps.android.chatapi.OwnedChannelMessagesQuery
import com.dravono.apps.android.chatapi.OwnedUsersQuery
import com.dravono.apps.android.chatapi.PublicChannelMessagesQuery
import com.dravono.apps.android.chatapi.PublicChannelsQuery
import com.dravono.apps.android.chatapi.QuestionsQuery
import com.dravono.apps.android.chatapi.RemoveReactionMutation
import com.dravono.apps.android.chatapi.SendMessageMutation
import com.dravono.apps.android.chatapi.fragment.ChannelUserFragment
import com.dravono.apps.android.chatapi.fragment.MessageFragment
import com.dravono.apps.android.chatapi.fragment.VideoCallRoom
import com.dravono.apps.android.chatapi.type.CreateMessageInput
import com.dravono.apps.android.chatapi.type.CursorPaginationInput
import com.dravono.apps.android.chatapi.type.ExternalLinkInput
import com.dravono.apps.android.chatapi.type.ExternalLinkType
import com.dravono.apps.android.chatapi.type.MessageFileInput
import com.dravono.apps.android.chatapi.type.MessageMentionInput
import com.dravono.apps.android.chatapi.type.MessageType
import com.dravono.apps.android.chatapi.type.VideoCallProviderEnum
import com.dravono.apps.android.chatapi.type.VoteState
import event.ChatDetailsQueryData
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Provider
import logging.Logger
import schedulers.SchedulerProvider

/**
 * Chat of the signed-in user through the chat API; calls are made as the account chosen with
 * setAsUserId (the user or one of the exhibitors they own), the signed-in user until one is chosen.
 */
class ChatRepository(
    private val authRepository: AuthRepository,
    private val chatApiClient: ChatApiClient,
    private val coreClient: CoreClient,
    private val multipartUploader: MultipartUploader,
    private val contentInfoReader: ContentInfoReader,
    private val schedulerProvider: SchedulerProvider,
    private val coreClientProvider: Provider<CoreClient>,
) {
    @Volatile
    private var asUserId: String? = null

    // Exhibitor names already fetched, by exhibitor id
    private val exhibitorNames = ConcurrentHashMap<String, String>()

    fun setAsUserId(userId: String) {
        asUserId = userId
    }

    private fun userId(): String =
        asUserId ?: authRepository.selfUser?.userId ?: throw IllegalStateException("No chat account")

    /** The count of chats with unread messages: the current one, then each change. */
    fun observeUnreadCount(): Flowable<Int> = Flowable.defer {
        chatApiClient.getUnreadChannelCount(userId()).toFlowable(BackpressureStrategy.LATEST)
            .concatWith(chatApiClient.observeUnreadCount())
    }

    /** The video call rooms that others open with the chat account (not those it opens itself). */
    fun observeNewVideoCallRooms(): Flowable<VideoCallRoom> = chatApiClient.observeVideoCallRooms()
        .filter { it.createdBy?.userId != (asUserId ?: authRepository.selfUser?.userId) }

    fun getOwnedUsers(): Observable<OwnedUsersQuery.Data> = chatApiClient.getOwnedUsers()

    /** Pages count from zero; a page holds the chosen account's channels. */
    fun fetchMyChannelsPage(page: Int): Observable<PaginatedListResponse<ChannelUserFragment>> =
        chatApiClient.getMyChannel(PAGE_SIZE, page * PAGE_SIZE, listOf(userId()))
            .map { owned ->
                PaginatedListResponse(
                    page = page,
                    totalResults = owned.channelUserCount,
                    totalPages = (owned.channelUserCount + PAGE_SIZE - 1) / PAGE_SIZE,
                    results = owned.channelsUsers.map { it.fragments.channelUserFragment }
                )
            }

    /** The chosen account's channels as their activity changes. */
    fun observeMyChannelUsers(): Flowable<List<ChannelUserFragment>> =
        chatApiClient.observeUserActivity()
            .filter { it.userActivity.id == userId() }
            .map { data -> data.userActivity.channelsUsers.map { it.fragments.channelUserFragment } }

    fun fetchPublicChannels(channelTypes: List<String>?, link: ExternalLinkInput?): Observable<PublicChannelsQuery.Data> =
        chatApiClient.getPublicChannels(channelTypes, link, userId())

    fun observeOwnedChannel(channelId: String): Observable<OwnedChannelDetailsQuery.OwnedChannel> =
        chatApiClient.getOwnedChannelDetails(channelId).map { it.ownedChannels.first() }

    /**
     * The public channel with the programme its PLANNING links name and the title of its EVENT
     * link; a channel without an event link has no programme and an empty title.
     */
    fun observePublicChannelDetails(asUserId: String, channelId: String): Observable<ChatDetailsQueryData> =
        chatApiClient.getPublicChannelDetails(asUserId, channelId).flatMap { details ->
            val links = details.publicChannels.firstOrNull()?.channel?.fragments?.channelFragment?.externalLinks.orEmpty()
            val eventId = links.firstOrNull { it.type == ExternalLinkType.EVENT }?.id
            val planningIds = links.filter { it.type == ExternalLinkType.PLANNING }.map { it.id }
            if (eventId == null) {
                Observable.just(ChatDetailsQueryData(details, null, ""))
            } else {
                val title = coreClient.queryEventBasicInfo(eventId, null).map { it.title }
                if (planningIds.isEmpty()) {
                    title.map { ChatDetailsQueryData(details, null, it) }
                } else {
                    Observable.zip(coreClient.queryPlanningsByIds(planningIds, eventId), title) { programs, eventTitle ->
                        ChatDetailsQueryData(details, programs, eventTitle)
                    }
                }
            }
        }

    fun observeOwnedChannelMessages(channelId: String, pagination: CursorPaginationInput): Observable<OwnedChannelMessagesQuery.Data> =
        chatApiClient.getOwnedChannelMessages(channelId, pagination)

    fun observePublicChannelMessages(channelId: String, pagination: CursorPaginationInput): Observable<PublicChannelMessagesQuery.Data> =
        chatApiClient.getPublicChannelMessages(channelId, pagination, userId())

    fun getQuestions(channelId: String, cursor: String?): Observable<QuestionsQuery.Data> =
        chatApiClient.getQuestions(channelId, cursor, userId())

    /** New messages of the channel. */
    fun observeChannelHistory(channelId: String): Flowable<MessageFragment> = chatApiClient.observeNewMessages(channelId)

    /** Updated messages of the channel. */
    fun observeChannelFeed(channelId: String): Flowable<MessageFragment> = chatApiClient.observeMessageUpdates(channelId)

    /** Deleted messages of the channel. */
    fun observeChannelMessages(channelId: String): Flowable<MessageFragment> = chatApiClient.observeMessageDeleted(channelId)

    /** A direct channel with the user; the chat API takes no title. */
    fun createChannel(userId: String, title: String?): Single<CreateChannelMutation.Data> =
        chatApiClient.createChannel(userId, userId(), null)

    fun joinChannel(channelId: String): Completable = chatApiClient.joinChannel(channelId, userId())

    /** Leaves a channel through the account's membership (channel user) id. */
    fun leaveChannel(channelUserId: String): Completable = chatApiClient.leaveChannel(channelUserId, userId())

    /** The group details' leave action: the membership id given is left. */
    fun markChannelUserSeen(channelUserId: String): Completable = leaveChannel(channelUserId)

    /** Declares the message seen in the background; a failure is only logged. */
    fun setLastSeenMessage(channelUserId: String, messageId: String) {
        chatApiClient.declareLatestMessageSeen(channelUserId, messageId)
            .subscribeOn(schedulerProvider.io())
            .subscribeBy(onError = { Logger.e(it, "Error declaring message $messageId seen") })
    }

    fun sendMessage(channelId: String, text: String, mentions: List<MessageMentionInput>): Single<SendMessageMutation.Data> =
        chatApiClient.sendMessage(
            CreateMessageInput(channelId, mentions = mentions, type = Input.optional(MessageType.REGULAR), textContent = Input.optional(text)),
            userId()
        )

    fun sendQuestion(channelId: String, text: String, mentions: List<MessageMentionInput>): Single<SendMessageMutation.Data> =
        chatApiClient.sendMessage(
            CreateMessageInput(channelId, mentions = mentions, type = Input.optional(MessageType.QUESTION), textContent = Input.optional(text)),
            userId()
        )

    /**
     * Asks the chat API for an upload form, posts the file's bytes to it, then sends a message
     * holding the file. A file larger than the form allows fails with FileTooBigException.
     */
    fun sendFileMessage(channelId: String, uri: Uri): Single<SendMessageMutation.Data> = Single.defer {
        val (name, size) = contentInfoReader.getFileInfo(uri)
        val mimeType = contentInfoReader.getMimeType(uri) ?: "application/octet-stream"
        val asUserId = userId()
        chatApiClient.requestFileUpload(name ?: uri.lastPathSegment.orEmpty(), mimeType, size.toInt(), asUserId)
            .flatMap { data ->
                val file = data.requestFileUpload.first()
                val form = file.postUploadUrl
                if (size > form.maxSizeInBytes) {
                    return@flatMap Single.error<SendMessageMutation.Data>(FileTooBigException("File too big: $size bytes", size, form.maxSizeInBytes.toLong()))
                }
                val bytes = contentInfoReader.openStream(uri)!!.use { it.readBytes() }
                multipartUploader.uploadBytes(HashMap(form.fields.associate { it.name to it.value }), mimeType, bytes, form.url)
                    .andThen(chatApiClient.sendMessage(
                        CreateMessageInput(channelId, files = listOf(MessageFileInput(fileId = file.id)), type = Input.optional(MessageType.REGULAR)),
                        asUserId
                    ))
            }
    }

    fun deleteMessage(messageId: String): Single<List<MessageFragment>> =
        chatApiClient.deleteMessages(arrayOf(messageId), userId())

    fun addReaction(messageId: String, reaction: String): Single<AddReactionMutation.Data> =
        chatApiClient.addReaction(messageId, reaction, userId())

    fun removeReaction(messageId: String, reaction: String): Single<RemoveReactionMutation.Data> =
        chatApiClient.removeReaction(messageId, reaction, userId())

    fun voteOnMessage(messageId: String, vote: VoteState): Single<MessageFragment> =
        chatApiClient.voteOnMessage(messageId, vote, userId())

    /** A video call room in the channel, on the Vonage provider the app's video client uses. */
    fun createVideoCallRoom(channelId: String): Single<VideoCallRoom> =
        chatApiClient.createVideoCallRoom(channelId, userId(), VideoCallProviderEnum.VONAGE)
            .map { it.createVideoCallRoom.fragments.videoCallRoom }

    fun joinVideoCallRoom(callRoomId: String): Single<JoinVideoCallRoomMutation.Data> =
        chatApiClient.joinVideoCallRoom(callRoomId, userId())

    /** Leaves the call room in the background (the screen is closing); a failure is only logged. */
    fun leaveVideoCallRoomAsync(callRoomId: String) {
        chatApiClient.leaveVideoCallRoom(callRoomId, userId())
            .subscribeOn(schedulerProvider.io())
            .subscribeBy(onError = { Logger.e(it, "Error leaving video call room $callRoomId") })
    }

    /** The exhibitor's name, kept for getCachedExhibitorName. */
    fun getExhibitorName(exhibitorId: String): Single<String> =
        coreClientProvider.get().queryBasicExhibitor(exhibitorId)
            .firstOrError()
            .map { it.exhibitor!!.fragments.basicExhibitorInfo.name }
            .doOnSuccess { exhibitorNames[exhibitorId] = it }

    fun getCachedExhibitorName(exhibitorId: String): String? = exhibitorNames[exhibitorId]

    private companion object {
        const val PAGE_SIZE = 20
    }
}
