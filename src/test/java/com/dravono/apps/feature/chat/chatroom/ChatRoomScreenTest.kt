package com.dravono.apps.feature.chat.chatroom

import android.widget.EditText
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.dravono.apps.android.DravonoApp
import com.dravono.apps.android.ecomondo.R
import com.dravono.apps.core.data.LocalCore
import com.dravono.apps.screens.ScreenTests
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.time.Instant
import java.time.temporal.ChronoUnit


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

    /** Opens the room "channel-1" on [messages] (the sent one answered with [sent]), once it shows [shown]. */
    private fun openRoom(sent: String, shown: String, vararg messages: String): Pair<ChatRoomActivity, RecyclerView> {
        core.answers = listOf(
            "OwnedChannelMessagesQuery" to channel(*messages),
            "SendMessageMutation" to """{"data":{"postMessage":$sent}}""",
            "" to """{"data":null}""",
        )
        val intent = ChatRoomActivity.createChatRoomIntent(core.context, "channel-1", "Ada Lovelace")
        val activity = Robolectric.buildActivity(ChatRoomActivity::class.java, intent).setup().get()
        return activity to ScreenTests.waitFor {
            activity.findViewById<RecyclerView>(R.id.recyclerView)?.takeIf { shown in ScreenTests.texts(it) }
        }
    }

    private fun send(activity: ChatRoomActivity, text: String) {
        activity.findViewById<EditText>(R.id.textMessage)!!.setText(text)
        activity.findViewById<android.view.View>(R.id.button_send_message)!!.performClick()
    }

    @Test
    fun `the room shows the messages it loaded and sends what the user writes`() {
        val (activity, list) = openRoom(message("m-2", ScreenTests.ME, "Me", "Myself", "Hi Ada"), "Hello there",
            message("m-1", "u-ada", "Ada", "Lovelace", "Hello there"))
        assertTrue(core.requests.any { "channel-1" in it && "OwnedChannelMessagesQuery" in it })

        send(activity, "Hi Ada")

        ScreenTests.waitFor { core.requests.firstOrNull { "SendMessageMutation" in it && "Hi Ada" in it } }
        ScreenTests.waitFor { list.takeIf { "Hi Ada" in ScreenTests.texts(it) } }
    }

    @Test
    fun `messages in a row from one sender are grouped, the sender's name over the first and the time under the last`() {
        val now = Instant.now().truncatedTo(ChronoUnit.SECONDS)
        fun before(seconds: Long) = now.minusSeconds(seconds).toString()
        val (activity, list) = openRoom(message("m-4", ScreenTests.ME, "Me", "Myself", "Mine again", now.toString()), "Mine",
            message("m-1", "u-ada", "Ada", "Lovelace", "First", before(30)),
            message("m-2", "u-ada", "Ada", "Lovelace", "Second", before(20)),
            message("m-3", ScreenTests.ME, "Me", "Myself", "Mine", before(10)))

        // Ada's two messages: one group; mine alone
        assertEquals(true to false, nameAndTime(list, "First"))
        assertEquals(false to true, nameAndTime(list, "Second"))
        assertTrue(nameAndTime(list, "Mine").second)

        send(activity, "Mine again")
        ScreenTests.waitFor { list.takeIf { "Mine again" in ScreenTests.texts(it) && !nameAndTime(it, "Mine").second } }
        assertTrue(nameAndTime(list, "Mine again").second)
    }

    /** Whether the row of the message [text] shows its sender's name, and its time. */
    private fun nameAndTime(list: RecyclerView, text: String): Pair<Boolean, Boolean> {
        val row = (0 until list.childCount).map { list.getChildAt(it) }.single { text in ScreenTests.texts(it) }
        return row.findViewById<TextView>(R.id.senderName)!!.isVisible to row.findViewById<TextView>(R.id.timeText)!!.isVisible
    }

    /** The room "channel-1" of Ada and me, with [messages]. */
    private fun channel(vararg messages: String) = """{"data":{"ownedChannels":[{"__typename":"Channel",
        "channelUsers":[${channelUser("cu-me", ScreenTests.ME, "Me", "Myself")},${channelUser("cu-ada", "u-ada", "Ada", "Lovelace")}],
        "channelName":null,"externalLinks":[],"type":"MESSAGING","isPrivate":true,"messageCount":${messages.size},
        "messages":[${messages.joinToString(",")}]}]}}"""

    private fun user(id: String, first: String, last: String) = """{"__typename":"User","id":"$id","unreadMessageCount":0,
        "externalRessource":{"__typename":"ExternalUser","id":"$id","firstName":"$first","lastName":"$last",
        "jobTitle":null,"organization":null,"pictureUrl":null,"displayName":"$first $last"}}"""

    private fun channelUser(id: String, userId: String, first: String, last: String) =
        """{"__typename":"ChannelUser","id":"$id","userId":"$userId","isChannelAdmin":false,"user":${user(userId, first, last)}}"""

    private fun message(id: String, userId: String, first: String, last: String, text: String, at: String = "2024-05-02T10:00:00Z") =
        """{"__typename":"Message",
        "id":"$id","channelId":"channel-1","content":"$text","deleted":false,"createdAt":"$at",
        "updatedAt":"$at","type":"regular","score":0,"ownVote":"NONE","reactions":[],"attachments":[],
        "mentions":[],"files":[],"links":[],"channelUser":{"__typename":"ChannelUser","id":"cu-$userId"},"videoCallRoom":null,
        "user":${user(userId, first, last)}}"""
}
