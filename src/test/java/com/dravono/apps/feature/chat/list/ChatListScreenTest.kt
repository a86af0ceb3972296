/*
 * Runs the chat list fragment in a themed AppCompatActivity against canned GraphQL answers and
 * checks what it shows. One test waits for the loaded conversation row, checks its text and the
 * request made for the current user, then taps the row and reads the chat-room intent it started.
 * The other test turns on guest mode before the screen exists and expects the sign-in message.
 */
package com.dravono.apps.feature.chat.list

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.dravono.apps.android.ecomondo.R
import com.dravono.apps.feature.chat.chatroom.ChatRoomActivity
import com.dravono.apps.feature.chat.chatroom.ChatRoomFragmentArgs
import com.dravono.apps.screens.ChatJson.conversation
import com.dravono.apps.screens.ChatJson.externalUser
import com.dravono.apps.screens.AppScreenTest
import com.dravono.apps.screens.ScreenTests
import com.dravono.apps.data.SessionManager
import com.dravono.apps.core.ui.widget.EmptyView
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class ChatListScreenTest : AppScreenTest() {

    @Test
    fun `the chat tab lists the conversations it loaded and opens the one tapped`() {
        // OwnedUsersQuery gives the signed-in user ScreenTests.ME with two unread messages,
        // MyChannelQuery the conversation from the shared fixture, and the empty-named entry a
        // reply with null data.
        core.answers = listOf(
            "OwnedUsersQuery" to """{"data":{"viewer":{"__typename":"Viewer","ownedUsers":[{"__typename":"User",
                "channelUserCount":1,"unreadMessageCount":2,"externalRessource":${externalUser(ScreenTests.ME, "Me", "Myself")}}]}}}""",
            "MyChannelQuery" to """{"data":{"viewer":{"__typename":"Viewer","ownedUsers":[{"__typename":"User",
                "channelUserCount":1,"channelsUsers":[${conversation()}]}]}}}""",
            "" to """{"data":null}""",
        )
        val activity = chatTab()

        // Waits until the list exists and holds the name, since loading finishes off the test
        // thread.
        val list = ScreenTests.waitFor {
            activity.findViewById<RecyclerView>(R.id.recyclerView)?.takeIf { "Ada Lovelace" in ScreenTests.texts(it) }
        }
        // single fails if no row, or more than one row, shows the name.
        val row = (0 until list.childCount).map { list.getChildAt(it) }.single { "Ada Lovelace" in ScreenTests.texts(it) }
        assertTrue(ScreenTests.texts(row).toString(), "Hello there" in ScreenTests.texts(row))
        assertTrue(core.requests.any { "MyChannelQuery" in it && ScreenTests.ME in it })

        row.performClick()
        // nextStartedActivity takes the intent off the shadow's queue, so a later read would not
        // see it again.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(ChatRoomActivity::class.java.name, opened.component?.className)
        assertEquals("channel-1", ChatRoomFragmentArgs.fromBundle(opened.extras!!).channelId)
    }

    @Test
    fun `a guest's chat tab asks to sign in`() {
        // Guest mode is set before chatTab builds the screen, so the fragment finds it on its
        // first load.
        SessionManager(RuntimeEnvironment.getApplication(), Gson()).startGuestMode()
        val activity = chatTab()

        ScreenTests.waitFor { activity.findViewById<EmptyView>(R.id.errorView)?.takeIf { it.isShown } }
        assertEquals(activity.getString(R.string.chat_list_guest), activity.findViewById<EmptyView>(R.id.errorView)!!.message)
    }

    /** The chat tab's screen, in an activity of the app's theme. */
    private fun chatTab(): AppCompatActivity {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before setup runs onCreate, since views inflated earlier would not get
        // the app's theme attributes.
        controller.get().setTheme(R.style.AppTheme)
        return controller.setup().get().apply {
            // commitNow adds the fragment synchronously, so its view exists by the time chatTab
            // returns.
            supportFragmentManager.beginTransaction().add(android.R.id.content, ChatListFragment()).commitNow()
        }
    }
}
