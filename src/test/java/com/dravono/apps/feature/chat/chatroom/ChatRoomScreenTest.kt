package com.dravono.apps.feature.chat.chatroom

import android.widget.EditText
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.dravono.apps.android.ecomondo.R
import com.dravono.apps.screens.ChatJson.message
import com.dravono.apps.screens.ChatJson.user
import com.dravono.apps.screens.AppScreenTest
import com.dravono.apps.screens.ScreenTests
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import java.time.Instant
import java.time.temporal.ChronoUnit

class ChatRoomScreenTest : AppScreenTest() {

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

    private fun channelUser(id: String, userId: String, first: String, last: String) =
        """{"__typename":"ChannelUser","id":"$id","userId":"$userId","isChannelAdmin":false,"user":${user(userId, first, last)}}"""
}
