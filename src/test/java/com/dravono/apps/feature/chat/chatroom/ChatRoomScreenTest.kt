package com.dravono.apps.feature.chat.chatroom

import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.dravono.apps.android.DravonoApp
import com.dravono.apps.android.ecomondo.R
import com.dravono.apps.core.data.LocalCore
import com.dravono.apps.screens.ScreenTests
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = DravonoApp::class)
class ChatRoomScreenTest {

    private lateinit var core: LocalCore

    @Before
    fun setUp() {
        core = ScreenTests.start()
    }

    @After
    fun tearDown() = ScreenTests.stop(core)

    @Test
    fun `the room shows the messages it loaded and sends what the user writes`() {
        core.answers = listOf(
            "OwnedChannelMessagesQuery" to """{"data":{"ownedChannels":[{"__typename":"Channel",
                "channelUsers":[${channelUser("cu-me", ScreenTests.ME, "Me", "Myself")},${channelUser("cu-ada", "u-ada", "Ada", "Lovelace")}],
                "channelName":null,"externalLinks":[],"type":"MESSAGING","isPrivate":true,"messageCount":1,
                "messages":[${message("m-1", "u-ada", "Ada", "Lovelace", "Hello there")}]}]}}""",
            "SendMessageMutation" to """{"data":{"postMessage":${message("m-2", ScreenTests.ME, "Me", "Myself", "Hi Ada")}}}""",
            "" to """{"data":null}""",
        )
        val intent = ChatRoomActivity.createChatRoomIntent(core.context, "channel-1", "Ada Lovelace")
        val activity = Robolectric.buildActivity(ChatRoomActivity::class.java, intent).setup().get()

        val list = ScreenTests.waitFor {
            activity.findViewById<RecyclerView>(R.id.recyclerView)?.takeIf { "Hello there" in ScreenTests.texts(it) }
        }
        assertTrue(core.requests.any { "channel-1" in it && "OwnedChannelMessagesQuery" in it })

        activity.findViewById<EditText>(R.id.textMessage)!!.setText("Hi Ada")
        activity.findViewById<android.view.View>(R.id.button_send_message)!!.performClick()

        ScreenTests.waitFor { core.requests.firstOrNull { "SendMessageMutation" in it && "Hi Ada" in it } }
        ScreenTests.waitFor { list.takeIf { "Hi Ada" in ScreenTests.texts(it) } }
    }

    private fun user(id: String, first: String, last: String) = """{"__typename":"User","id":"$id","unreadMessageCount":0,
        "externalRessource":{"__typename":"ExternalUser","id":"$id","firstName":"$first","lastName":"$last",
        "jobTitle":null,"organization":null,"pictureUrl":null,"displayName":"$first $last"}}"""

    private fun channelUser(id: String, userId: String, first: String, last: String) =
        """{"__typename":"ChannelUser","id":"$id","userId":"$userId","isChannelAdmin":false,"user":${user(userId, first, last)}}"""

    private fun message(id: String, userId: String, first: String, last: String, text: String) = """{"__typename":"Message",
        "id":"$id","channelId":"channel-1","content":"$text","deleted":false,"createdAt":"2024-05-02T10:00:00Z",
        "updatedAt":"2024-05-02T10:00:00Z","type":"regular","score":0,"ownVote":"NONE","reactions":[],"attachments":[],
        "mentions":[],"files":[],"links":[],"channelUser":{"__typename":"ChannelUser","id":"cu-$userId"},"videoCallRoom":null,
        "user":${user(userId, first, last)}}"""
}
