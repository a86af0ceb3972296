package api

import api.graphql.OffsetDateTimeAdapter
import api.graphql.toObservableData
import api.graphql.toObservableItems
import api.graphql.toSingleData
import config.Config
import logging.Logger
import app.retry.asSingle
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.fetcher.ApolloResponseFetchers
import com.apollographql.apollo.subscription.WebSocketSubscriptionTransport
import com.dravono.apps.android.chatapi.AddReactionMutation
import com.dravono.apps.android.chatapi.ChannelUserActivitySubscription
import com.dravono.apps.android.chatapi.ChannelsWithUnreadMessageCountQuery
import com.dravono.apps.android.chatapi.ChannelsWithUnreadMessageCountSubscription
import com.dravono.apps.android.chatapi.CreateChannelMutation
import com.dravono.apps.android.chatapi.CreateVideoCallRoomMutation
import com.dravono.apps.android.chatapi.DeclareLatestMessageSeenMutation
import com.dravono.apps.android.chatapi.DeleteMessagesMutation
import com.dravono.apps.android.chatapi.JoinChannelMutation
import com.dravono.apps.android.chatapi.JoinVideoCallRoomMutation
import com.dravono.apps.android.chatapi.LeaveChannelMutation
import com.dravono.apps.android.chatapi.LeaveVideoCallRoomMutation
import com.dravono.apps.android.chatapi.MessageDeletedSubscription
import com.dravono.apps.android.chatapi.MessageUpdatedSubscribtionSubscription
import com.dravono.apps.android.chatapi.MyChannelQuery
import com.dravono.apps.android.chatapi.NewMessageSubscription
import com.dravono.apps.android.chatapi.OwnedChannelDetailsQuery
import com.dravono.apps.android.chatapi.OwnedChannelMessagesQuery
import com.dravono.apps.android.chatapi.OwnedUsersQuery
import com.dravono.apps.android.chatapi.PublicChannelDetailsQuery
import com.dravono.apps.android.chatapi.PublicChannelMessagesQuery
import com.dravono.apps.android.chatapi.PublicChannelsQuery
import com.dravono.apps.android.chatapi.QuestionsQuery
import com.dravono.apps.android.chatapi.RemoveReactionMutation
import com.dravono.apps.android.chatapi.RequestFileUploadMutation
import com.dravono.apps.android.chatapi.SendMessageMutation
import com.dravono.apps.android.chatapi.VideoCallRoomCreatedSubscribtionSubscription
import com.dravono.apps.android.chatapi.VoteOnMessageMutation
import com.dravono.apps.android.chatapi.fragment.MessageFragment
import com.dravono.apps.android.chatapi.fragment.VideoCallRoom
import com.dravono.apps.android.chatapi.type.CreateMessageInput
import com.dravono.apps.android.chatapi.type.CursorPaginationInput
import com.dravono.apps.android.chatapi.type.CustomType
import com.dravono.apps.android.chatapi.type.ExternalLinkInput
import com.dravono.apps.android.chatapi.type.ExternalLinkType
import com.dravono.apps.android.chatapi.type.PublicChannelFilterInput
import com.dravono.apps.android.chatapi.type.VideoCallProviderEnum
import com.dravono.apps.android.chatapi.type.VoteState
import com.dravono.apps.core.data.AuthRepository
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import okhttp3.OkHttpClient

class ChatApiClient constructor(
    okHttpClient: OkHttpClient,
    private val accessRepository: AuthRepository,
    config: Config,
) {

    private val serverUrl = config.chatApiUrl
    private val subscriptionUrl = config.chatSubscriptionsUrl

    private val apolloClient: ApolloClient

    init {
        // Subscriptions use their own URL and the same OkHttpClient as the HTTP queries, so both
        // share that client's configuration.
        val wsTransport = WebSocketSubscriptionTransport.Factory(subscriptionUrl, okHttpClient)
        // The adapter is registered for CustomType.DATETIME, so every field of that scalar in the
        // queries below goes through OffsetDateTimeAdapter.
        apolloClient = ApolloClient
            .builder()
            .serverUrl(serverUrl)
            .addCustomTypeAdapter(CustomType.DATETIME, OffsetDateTimeAdapter())
            .okHttpClient(okHttpClient)
            .subscriptionTransportFactory(wsTransport)
            .defaultResponseFetcher(ApolloResponseFetchers.NETWORK_FIRST)
            .build()
    }

    /**
     * @return a Completable that completes or errors
     */
    fun declareLatestMessageSeen(channelUserId: String, lastSeenMessageId: String): Completable {
        val mutation = DeclareLatestMessageSeenMutation(channelUserId, lastSeenMessageId)
        return apolloClient
            .mutate(mutation)
            .toObservableData()
            .ignoreElements()
    }

    /**
     * @return a Single that emits at least one list of items from the Observable and completes,
     * or an error
     */
    fun deleteMessages(ids: Array<String>, asUserId: String): Single<List<MessageFragment>> {
        // The mutation takes asUserId first and the ids as a List, the reverse of this method's
        // parameter order.
        val mutation = DeleteMessagesMutation(asUserId, ids.asList())
        return apolloClient
            .mutate(mutation)
            .toObservableData()
            .firstOrError()
            .map(::mapDeletedMessages)
    }

    fun getPublicChannels(
        channelTypes: List<String>?,
        link: ExternalLinkInput?,
        asUserId: String,
    ): Observable<PublicChannelsQuery.Data> {

        // Either filter may be null and is passed through as given. Both sit in a single filter,
        // wrapped in a one-element list.
        val filterInput = PublicChannelFilterInput(
            ids = Input.optional(channelTypes),
            externalLink = Input.optional(link)
        )
        val query = PublicChannelsQuery(
            asUserId = asUserId,
            filters = Input.optional(listOf(filterInput))

        )
        return apolloClient
            .query(query)
            .toObservableItems()
    }

    /**
     * @return an Observable that emits the first of the viewer's owned users;
     * results without any owned user are skipped.
     */
    fun getMyChannel(first: Int, skip: Int, userIds: List<String>): Observable<MyChannelQuery.OwnedUser> {
        val query = MyChannelQuery(userIds = userIds, limit = first, offset = skip)

        // The filter must stay before the map, because firstOwnedUser calls first(), which throws
        // on an empty list.
        return apolloClient
            .query(query)
            .toObservableItems()
            .filter(::hasOwnedUsers)
            .map(::firstOwnedUser)
    }

    fun getOwnedChannelDetails(channelId: String): Observable<OwnedChannelDetailsQuery.Data> {
        val query = OwnedChannelDetailsQuery(channelId)
        return apolloClient
            .query(query)
            .toObservableItems()
    }

    fun getOwnedChannelMessages(
        channelId: String,
        pagination: CursorPaginationInput,
    ): Observable<OwnedChannelMessagesQuery.Data> {
        val query = OwnedChannelMessagesQuery(channelId, pagination)
        return apolloClient
            .query(query)
            .toObservableItems()
    }

    fun getOwnedUsers(): Observable<OwnedUsersQuery.Data> {
        val query = OwnedUsersQuery()
        return apolloClient
            .query(query)
            .toObservableItems()
    }

    fun getPublicChannelDetails(userId: String, channelId: String): Observable<PublicChannelDetailsQuery.Data> {
        val query = PublicChannelDetailsQuery(userId, channelId)
        return apolloClient
            .query(query)
            .toObservableItems()
    }

    fun getPublicChannelMessages(
        channelId: String,
        pagination: CursorPaginationInput,
        asUserId: String,
    ): Observable<PublicChannelMessagesQuery.Data> {
        // The generated query takes channelId, asUserId, pagination, which is not this method's
        // parameter order. Keep the positional arguments in this order.
        val query = PublicChannelMessagesQuery(channelId, asUserId, pagination)
        return apolloClient
            .query(query)
            .toObservableItems()
    }

    fun getQuestions(channelId: String, cursor: String?, asUserId: String): Observable<QuestionsQuery.Data> {
        // A null cursor is allowed.
        val query = QuestionsQuery(
            userId = asUserId,
            channelId = channelId,
            before = Input.optional(cursor),
        )
        return apolloClient
            .query(query)
            .toObservableItems()
    }

    /**
     * @return an Observable that emits the unread channel count, or 0 when the viewer has no owned user
     */
    fun getUnreadChannelCount(asUserId: String): Observable<Int> {
        val query = ChannelsWithUnreadMessageCountQuery(asUserId)
        return apolloClient
            .query(query)
            .toObservableItems()
            .map(::unreadChannelCount)
    }

    /**
     * @return a Completable that completes or errors
     */
    fun joinChannel(channelId: String, asUserId: String): Completable {
        // The generated mutation takes asUserId before channelId, the reverse of this method's
        // parameters.
        val mutation = JoinChannelMutation(asUserId, channelId)
        return apolloClient
            .mutate(mutation)
            .toObservableData()
            .ignoreElements()
    }

    /**
     * @param videoCallRoomId The video call room id obtained during the creation of the room.
     *
     * @return a Single that emits the last result of the mutation, or an error
     */
    fun joinVideoCallRoom(videoCallRoomId: String, asUserId: String): Single<JoinVideoCallRoomMutation.Data> {
        val mutation = JoinVideoCallRoomMutation(asUserId, videoCallRoomId)
        return apolloClient
            .mutate(mutation)
            .toObservableData()
            .lastOrError()
    }

    /**
     * @return a Completable that completes or errors
     */
    fun leaveChannel(channelUserId: String, asUserId: String): Completable {
        // The second argument is the channel-user id, not the channel id.
        val mutation = LeaveChannelMutation(asUserId, channelUserId)
        return apolloClient
            .mutate(mutation)
            .toObservableData()
            .ignoreElements()
    }

    /**
     * @return a Single that emits the last result of the mutation, or an error
     */
    fun leaveVideoCallRoom(videoCallRoomId: String, asUserId: String): Single<LeaveVideoCallRoomMutation.Data> {
        val mutation = LeaveVideoCallRoomMutation(asUserId, videoCallRoomId)
        return apolloClient
            .mutate(mutation)
            .toObservableData()
            .lastOrError()
    }

    /**
     * @return a Flowable that emits messages and errors as they become available and completes when unsubscribed
     */
    fun observeMessageDeleted(channelId: String): Flowable<MessageFragment> =
        Flowable.defer {
            // The token is read when the stream is subscribed and is sent as a subscription
            // variable. A new subscription therefore picks up the current token, while a running
            // one keeps the token it started with.
            fetchToken()
                .flatMapPublisher { mToken ->
                    val subscription = MessageDeletedSubscription(
                        channelId = channelId,
                        jwtToken = mToken
                    )
                    return@flatMapPublisher apolloClient
                        .subscribe(subscription)
                        .toSingleData()
                        .map(::extractDeletedMessage)
                }
        }

    /**
     * @return a Flowable that emits channel user activities as they become available and completes when unsubscribed
     */
    fun observeUserActivity(): Flowable<ChannelUserActivitySubscription.Data> =
        Flowable.defer {
            // The token is read on each subscription, as in observeMessageDeleted.
            fetchToken()
                .flatMapPublisher { mToken ->
                    val subscription = ChannelUserActivitySubscription(mToken)
                    return@flatMapPublisher apolloClient
                        .subscribe(subscription)
                        .toSingleData()
                }
        }

    /**
     * @return a Flowable that emits video call rooms as they become available and completes when unsubscribed
     */
    fun observeVideoCallRooms(): Flowable<VideoCallRoom> =
        Flowable.defer {
            // The token is read on each subscription, as in observeMessageDeleted.
            fetchToken()
                .flatMapPublisher { mToken ->
                    val subscription = VideoCallRoomCreatedSubscribtionSubscription(mToken)
                    return@flatMapPublisher apolloClient
                        .subscribe(subscription)
                        .toSingleData()
                        .map(::extractVideoCallRoom)
                }
        }

    /**
     * @return a Flowable that emits Int as they become available and completes when unsubscribed
     */
    fun observeUnreadCount(): Flowable<Int> =
        Flowable.defer {
            // The token is read on each subscription, as in observeMessageDeleted.
            fetchToken()
                .flatMapPublisher { mToken ->
                    val subscription = ChannelsWithUnreadMessageCountSubscription(mToken)
                    return@flatMapPublisher apolloClient
                        .subscribe(subscription)
                        .toSingleData()
                        .map(::extractUnreadCount)
                }
        }

    /**
     * @return a Single that emits the first result of the mutation, or an error
     */
    fun removeReaction(messageId: String, reaction: String, asUserId: String): Single<RemoveReactionMutation.Data> {
        val mutation = RemoveReactionMutation(asUserId, messageId, reaction)
        return apolloClient
            .mutate(mutation)
            .toObservableData()
            .firstOrError()
    }

    /**
     * @return a Single that emits the last result of the mutation, or an error
     */
    fun requestFileUpload(
        name: String,
        contentType: String,
        size: Int,
        asUserId: String
    ): Single<RequestFileUploadMutation.Data> {
        // Named arguments are used because the generated constructor orders size, type and name
        // differently from this method.
        val mutation = RequestFileUploadMutation(
            asUserId = asUserId,
            contentLength = size,
            contentType = contentType,
            name = name,
        )
        return apolloClient
            .mutate(mutation)
            .toObservableData()
            .lastOrError()
    }

    /**
     * @return a Single that emits the last result of the mutation, or an error
     */
    fun sendMessage(message: CreateMessageInput, asUserId: String): Single<SendMessageMutation.Data> {
        val mutation = SendMessageMutation(asUserId, message)
        return apolloClient
            .mutate(mutation)
            .toObservableData()
            .lastOrError()
    }

    /**
     * @return a Flowable that emits messages and errors as they become available and completes when unsubscribed
     */
    fun observeMessageUpdates(channelId: String): Flowable<MessageFragment> =
        Flowable.defer {
            // The token is read on each subscription, as in observeMessageDeleted.
            fetchToken()
                .flatMapPublisher { mToken ->
                    val subscription = MessageUpdatedSubscribtionSubscription(
                        channelId = channelId,
                        jwtToken = mToken
                    )
                    return@flatMapPublisher apolloClient
                        .subscribe(subscription)
                        .toSingleData()
                        .map(::extractUpdatedMessage)
                }
        }

    /**
     * @return a Flowable that emits messages and errors as they become available and completes when unsubscribed
     */
    fun observeNewMessages(channelId: String): Flowable<MessageFragment> =
        Flowable.defer {
            // The token is read on each subscription, as in observeMessageDeleted.
            fetchToken().flatMapPublisher { mToken ->
                val subscription = NewMessageSubscription(channelsId = channelId, jwtToken = mToken)
                return@flatMapPublisher apolloClient
                    .subscribe(subscription)
                    .toSingleData()
                    .map(::extractNewMessage)
            }
        }

    /**
     * @return a Single that emits at least one message from the Observable and completes,
     *         or an error
     */
    fun voteOnMessage(messageId: String, vote: VoteState, asUserId: String): Single<MessageFragment> {
        val mutation = VoteOnMessageMutation(asUserId, messageId, vote)
        return apolloClient
            .mutate(mutation)
            .toObservableData()
            .lastOrError()
            .map(::extractVotedMessage)
    }

    /**
     * @return a Single that emits the first result of the mutation, or an error
     */
    fun addReaction(messageId: String, reaction: String, asUserId: String): Single<AddReactionMutation.Data> {
        val mutation = AddReactionMutation(asUserId, messageId, reaction)
        return apolloClient
            .mutate(mutation)
            .toObservableData()
            .firstOrError()
    }

    /**
     * @return a Single that emits at least one video call room from the Observable and completes,
     * or an error
     */
    fun createVideoCallRoom(
        channelId: String,
        asUserId: String,
        provider: VideoCallProviderEnum
    ): Single<CreateVideoCallRoomMutation.Data> {
        // The provider is always sent, wrapped the same way as the other optional inputs.
        val mutation = CreateVideoCallRoomMutation(
            asUserId = asUserId,
            channelId = channelId,
            provider = Input.optional(provider)
        )
        return apolloClient
            .mutate(mutation)
            .toObservableData()
            .lastOrError()
    }

    /**
     * @return a Single that emits at least one channel from the Observable and completes,
     * or an error
     */
    fun createChannel(
        userId: String,
        asUserId: String,
        eventId: String?
    ): Single<CreateChannelMutation.Data> {
        // A null eventId gives a null link list, so no link is sent. Otherwise the channel gets
        // exactly one EVENT link to that event.
        val link = eventId?.let {
            listOf(ExternalLinkInput(
            eventId,
            ExternalLinkType.EVENT
        ))}
        
        val mutation = CreateChannelMutation(
            asUser_id = asUserId,
            inviteUsers_id = userId,
            externalLinks = Input.optional(link)
        )



        return apolloClient
            .mutate(mutation)
            .toObservableData()
            .firstOrError()
    }

    /**
     * Reads the user's access token lazily, each time the returned Single is subscribed to.
     */
    private fun fetchToken(): Single<String> =
        Single.defer {
            // Built inside the deferred block, so getAccessToken is called again on every
            // subscription instead of once when fetchToken runs.
            accessRepository
                .accessToken
                .asSingle()
        }

    /**
     * Mapping functions
     */
    private fun hasOwnedUsers(data: MyChannelQuery.Data) =
        data.viewer.ownedUsers.isNotEmpty()

    /**
     * Only valid after hasOwnedUsers returned true. It throws NoSuchElementException on an empty
     * list.
     */
    private fun firstOwnedUser(data: MyChannelQuery.Data) =
        data.viewer.ownedUsers.first()

    /**
     * Only the first owned user's count is used; any further owned users are ignored. With no
     * owned user, or a null count on the first one, the elvis branch runs and logs an error.
     * Example: an empty list gives 0, one user with count 3 gives 3, and one user with a null
     * count gives 0. So the Int? result is never null here.
     */
    private fun unreadChannelCount(data: ChannelsWithUnreadMessageCountQuery.Data) =
        data.viewer.ownedUsers.firstOrNull()
            ?.let {
                return@let it.count
            }
            ?: run {
                Logger.error("Error fetching unread chats count, returning 0")
                return@run 0
            }

    private fun extractDeletedMessage(data: MessageDeletedSubscription.Data) =
        data.messageDeleted.fragments.messageFragment

    private fun extractVideoCallRoom(data: VideoCallRoomCreatedSubscribtionSubscription.Data) =
        data.videoCallRoomCreated.fragments.videoCallRoom

    private fun extractUnreadCount(data: ChannelsWithUnreadMessageCountSubscription.Data) =
        data.userActivity.count

    private fun extractNewMessage(data: NewMessageSubscription.Data) =
        data.newMessage.fragments.messageFragment

    private fun extractUpdatedMessage(data: MessageUpdatedSubscribtionSubscription.Data) =
        data.messageUpdated.fragments.messageFragment

    private fun extractVotedMessage(data: VoteOnMessageMutation.Data) = data.message.fragments.messageFragment

    /**
     * One fragment per deleted message, in the order the server returns them. An empty response
     * yields an empty list.
     */
    private fun mapDeletedMessages(data: DeleteMessagesMutation.Data) =
        data.deleteMessages.map { it.fragments.messageFragment }
}
