/*
 * Builds a chat channel presenter on real repositories, in-memory Room databases and a local core
 * that answers GraphQL operations with canned JSON, then checks the state the presenter shows once
 * a channel opens. The fields are created in declaration order, each handed to the next: auth
 * feeds the chat repository, both feed the account manager, and one message mapper is shared by
 * the presenter and its chat-room helper. The init block makes architecture-component work run
 * inline before any test body runs, and tearDown undoes that and closes the core and both
 * databases.
 */
package com.dravono.apps.feature.chat.chatroom.channel

import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.TaskExecutor
import androidx.room.Room
import api.ChatApiClient
import api.MultipartUploader
import app.chat.message.Header
import app.chat.message.MessagePosition
import app.chat.message.TextMessage
import app.chat.messages.MessageDispatcher
import app.chat.messages.PollMessageCreator
import app.chat.messages.QuestionMessageCreator
import app.chat.messages.RegularMessageCreator
import app.chat.messages.SystemMessageCreator
import app.chat.messages.VideoMessageCreator
import app.dateformat.DateFormatter
import app.errors.ErrorMessageMapper
import app.inject.ExternalServicesModule
import app.inject.NetworkModule
import app.platform.AppVisibilityTracker
import app.platform.ContentInfoReader
import com.dravono.apps.core.data.AuthRepository
import com.dravono.apps.core.data.ChatRepository
import com.dravono.apps.core.data.LocalCore
import com.dravono.apps.core.data.SimpleStorage
import com.dravono.apps.core.data.db.room.AppDatabase
import com.dravono.apps.feature.chat.AccountManager
import com.dravono.apps.feature.chat.chatroom.ChatMessageMapper
import com.dravono.apps.feature.chat.chatroom.ChatMessageVoter
import com.dravono.apps.feature.chat.chatroom.ChatRoomPresenter
import com.dravono.apps.feature.chat.chatroom.ChatRoomRelay
import com.dravono.apps.feature.chat.chatroom.mappers.system.SystemMessageMapper
import com.dravono.apps.tracking.EventTracker
import com.dravono.apps.tracking.TrackingClient
import com.dravono.apps.tracking.data.db.TrackingDatabase
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import trackingapi.EventApi
import util.ProtoDefaults
import javax.inject.Provider

@RunWith(RobolectricTestRunner::class)
class ChannelPresenterTest {

    private val core = LocalCore()
    private val context = core.context
    /**
     * In-memory databases vanish once closed; allowMainThreadQueries keeps Room from rejecting
     * queries made on the test thread.
     */
    private val appDb = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()
    private val trackingDb = Room.inMemoryDatabaseBuilder(context, TrackingDatabase::class.java).allowMainThreadQueries().build()
    /**
     * Auth gets its event tracker from a tracking client built on the in-memory tracking database,
     * which sends to the core config's tracking URL.
     */
    private val auth = AuthRepository(
        context, ExternalServicesModule().provideFirebaseMessaging(), core.client,
        EventTracker(TrackingClient(trackingDb, EventApi(OkHttpClient(), core.config.trackingApiUrl), core.schedulers), core.gson),
        core.preferences, SimpleStorage(context, core.gson), core.sessionManager, appDb, core.events,
        NetworkModule().provideAuthRestApi(OkHttpClient(), core.gson, core.config)
    )
    // The chat service is the local server's /graphql too
    private val chatConfig = core.config.copy(chatApiUrl = core.config.chatApiUrl + "/graphql")
    /**
     * The chat API client reads the adjusted chatConfig, while the uploader still gets the
     * unchanged core.config.
     */
    private val chats = ChatRepository(
        auth, ChatApiClient(OkHttpClient(), auth, chatConfig), core.client,
        MultipartUploader(core.config, core.gson, core.noLogging), ContentInfoReader(context.contentResolver),
        core.schedulers, Provider { core.client }
    )
    private val account = AccountManager(auth, chats)
    private val mapper = ChatMessageMapper(account, ProtoDefaults(), MessageDispatcher(
        VideoMessageCreator(), RegularMessageCreator(), QuestionMessageCreator(), PollMessageCreator(),
        SystemMessageCreator(SystemMessageMapper(core.sessionManager, context.resources))
    ))
    private val visibility = AppVisibilityTracker(context)
    /**
     * initialize runs inside apply, so the presenter holds its session manager, events, error
     * mapper and schedulers before any test calls startChannel.
     */
    private val presenter = ChannelPresenter(
        context, ProtoDefaults(), DateFormatter(ProtoDefaults(), context),
        ChatRoomPresenter(mapper, visibility, chats, ChatMessageVoter(chats, visibility, mapper), account),
        mapper, chats, visibility, ContentInfoReader(context.contentResolver), MessagePositionUpdater(PositionResolver())
    ).apply { initialize(core.sessionManager, core.events, ErrorMessageMapper(context), core.schedulers) }

    /**
     * Property initializers run before this block, so the presenter already exists when the
     * delegate is set; what counts is that the delegate is in place before a test body runs.
     */
    init {
        // The chat client answers on its own threads: the states they post count as posted on the
        // main thread here
        ArchTaskExecutor.getInstance().setDelegate(object : TaskExecutor() {
            override fun executeOnDiskIO(runnable: Runnable) = runnable.run()
            override fun postToMainThread(runnable: Runnable) = runnable.run()
            override fun isMainThread() = true
        })
    }

    @After
    fun tearDown() {
        // A null delegate returns the executor to its default, so the inline one does not carry
        // over into later tests in the same process.
        ArchTaskExecutor.getInstance().setDelegate(null)
        core.close()
        appDb.close()
        trackingDb.close()
    }

    /**
     * Every message belongs to channel c1 and is sent by the bot user; bot is declared after this
     * function but is read only when a test calls it, by which time construction has set it.
     */
    private fun message(id: String, text: String, at: String) = """{"__typename":"Message","id":"$id","channelId":"c1",
        "content":"$text","deleted":false,"createdAt":"$at","updatedAt":"$at","type":"regular","score":0,"ownVote":"NONE",
        "reactions":[],"attachments":[],"mentions":[],"files":[],"user":$bot,"links":[],"channelUser":null,"videoCallRoom":null}"""

    private val bot = """{"__typename":"User","id":"u1","externalRessource":{"__typename":"Bot","id":"b1",
        "displayName":"Helper","pictureUrl":null},"unreadMessageCount":0}"""

    @Test
    fun `opening a room lists its messages under their day, grouped by sender`() {
        // The reply lists the newer message m2 before m1, while the assertions below expect the
        // older one first, so the reply's order is not the order shown.
        core.answers = listOf("OwnedChannelMessagesQuery" to """{"data":{"ownedChannels":[{"__typename":"Channel",
            "channelUsers":[],"channelName":"Stand 12","externalLinks":[],"type":"MESSAGING","isPrivate":true,
            "messageCount":2,"messages":[${message("m2", "See you", "2024-05-02T10:05:00Z")},
            ${message("m1", "Hello", "2024-05-02T10:00:00Z")}]}]}}""")

        presenter.startChannel("c1", null, null, false, ChatRoomRelay())

        // The answer arrives on the client's threads, so the state is polled every 20 ms for up to
        // ten seconds until a text message shows; on timeout the assertions below fail rather than
        // hang.
        val deadline = System.currentTimeMillis() + 10_000
        while (presenter.state.items.none { it is TextMessage } && System.currentTimeMillis() < deadline) Thread.sleep(20)
        val items = presenter.state.items
        assertTrue(core.requests.first().contains("\"channelId\":\"c1\""))
        // Both messages fall on the same day, so a single header comes first; a second header
        // among the items would make the cast below throw.
        assertTrue(items[0] is Header)
        assertEquals(listOf("Hello", "See you"), items.drop(1).map { (it as TextMessage).text })
        // Two messages in a row from one sender: the first is marked TOP and the last BOTTOM.
        assertEquals(listOf(MessagePosition.TOP, MessagePosition.BOTTOM), items.drop(1).map { (it as TextMessage).position })
        // The title is the channel's channelName from the reply.
        assertEquals("Stand 12", presenter.state.title)
    }
}
