/*
 * Drives the chat room screen under Robolectric against canned core answers and pushed
 * subscription events. It covers loading and sending messages, marking the newest message seen,
 * grouping rows by sender, sending picked files and photos, and video calls over OpenTok. It also
 * covers incoming-call banners and the tabs of a room linked to a session. openRoom sets the
 * answers and launches ChatRoomActivity on "channel-1", and returns once the list shows a given
 * text. joinCall takes the video screen that an activity started, drives it to CONNECTED, connects
 * a second OpenTok session as the other member, and waits for two tiles. The Picked provider
 * serves the files a picker hands back.
 */
package com.dravono.apps.feature.chat.chatroom

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.os.SystemClock
import android.provider.OpenableColumns
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.EditText
import android.widget.ListView
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.dravono.apps.android.ecomondo.R
import com.dravono.apps.feature.chat.form.ChatFormFragment
import com.dravono.apps.feature.chat.video.PublisherVideo
import com.dravono.apps.feature.chat.video.UnknownParticipant
import com.dravono.apps.feature.chat.video.VonageVideoActivity
import com.dravono.apps.feature.chat.video.VonageVideoViewModel
import app.video.config.VonageVideoConfig
import com.dravono.apps.screens.ChatJson.callRoom
import com.dravono.apps.screens.ChatJson.conversation
import com.dravono.apps.screens.ChatJson.message
import com.dravono.apps.screens.ChatJson.user
import com.dravono.apps.screens.AppScreenTest
import com.dravono.apps.screens.ScreenTests
import com.dravono.apps.screens.ScreenTests.views
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.tabs.TabLayout
import com.opentok.android.Connection
import com.opentok.android.OpentokError
import com.opentok.android.Session
import com.opentok.android.Stream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import participants.ParticipantGridLayout
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.time.Duration
import java.time.Instant
import java.time.temporal.ChronoUnit
import javax.imageio.ImageIO

class ChatRoomScreenTest : AppScreenTest() {

    /** Opens the room "channel-1" on [messages] (the sent one answered with [sent]), once it shows [shown]. */
    private fun openRoom(sent: String, shown: String, vararg messages: String): Pair<ChatRoomActivity, RecyclerView> {
        // The room's messages query returns [messages], and the send mutation returns [sent] as
        // the posted message.
        core.answers = listOf(
            "OwnedChannelMessagesQuery" to channel(*messages),
            "SendMessageMutation" to """{"data":{"postMessage":$sent}}""",
            "" to """{"data":null}""",
        )
        val intent = ChatRoomActivity.createChatRoomIntent(core.context, "channel-1", "Ada Lovelace")
        // setup() takes the activity through create, start, resume and visible before the test
        // touches its views.
        val activity = Robolectric.buildActivity(ChatRoomActivity::class.java, intent).setup().get()
        // The lambda returns the list only once [shown] is among its texts, and null until then,
        // so the list is what waitFor gives back.
        return activity to ScreenTests.waitFor {
            activity.findViewById<RecyclerView>(R.id.recyclerView)?.takeIf { shown in ScreenTests.texts(it) }
        }
    }

    /**
     * The text is set on the field before send is clicked, so the click sends it.
     */
    private fun send(activity: ChatRoomActivity, text: String) {
        activity.findViewById<EditText>(R.id.textMessage)!!.setText(text)
        activity.findViewById<View>(R.id.button_send_message)!!.performClick()
    }

    @Test
    fun `the room shows the messages it loaded and sends what the user writes`() {
        // Thirty earlier messages from u-ada, ids m-010 to m-039, one minute apart, fill the room
        // ahead of the newest.
        val earlier = (10..39).map { message("m-0$it", "u-ada", "Ada", "Lovelace", "Earlier $it", "2024-05-02T09:$it:00Z") }
        val (activity, list) = openRoom(message("m-2", ScreenTests.ME, "Me", "Myself", "Hi Ada"), "Hello there",
            *earlier.toTypedArray(), message("m-1", "u-ada", "Ada", "Lovelace", "Hello there"))
        // The messages query went out for this room's id.
        assertTrue(core.requests.any { "channel-1" in it && "OwnedChannelMessagesQuery" in it })

        // a tap on the message field focuses it
        val field = activity.findViewById<EditText>(R.id.textMessage)!!
        // Both events share one timestamp at (1, 1) inside the field: a down then an up form a
        // tap.
        val now = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { field.dispatchTouchEvent(MotionEvent.obtain(now, now, it, 1f, 1f, 0)) }
        assertTrue(field.isFocused)

        send(activity, "Hi Ada")

        // The send request has to carry the written text.
        ScreenTests.waitFor { core.requests.firstOrNull { "SendMessageMutation" in it && "Hi Ada" in it } }
        // the sent and the received message come into view, at the list's bottom
        ScreenTests.waitFor { list.takeIf { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); "Hi Ada" in ScreenTests.texts(it) } }
        // The new message arrives as a pushed subscription event, not as an answer to a request.
        core.push("NewMessageSubscription", """{"newMessage":${message("m-3", "u-ada", "Ada", "Lovelace", "Welcome", "2024-05-02T10:01:00Z")}}""")
        ScreenTests.waitFor { list.takeIf { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); "Welcome" in ScreenTests.texts(it) } }
        // the date header is the day of the first row in view (2 May's), not the next day's (today)
        assertEquals("Thu, May 02", activity.findViewById<View>(R.id.stickyHeader)!!.findViewById<TextView>(R.id.txt_date)!!.text.toString())
    }

    @Test
    fun `opening a room declares its newest message seen`() {
        // The newest loaded message is m-2, so the seen declaration should name it rather than
        // m-1.
        openRoom(message("m-3", ScreenTests.ME, "Me", "Myself", "Hi Ada"), "Hello there",
            message("m-1", "u-ada", "Ada", "Lovelace", "Good morning", "2024-05-02T09:00:00Z"),
            message("m-2", "u-ada", "Ada", "Lovelace", "Hello there"))
        val seen = ScreenTests.waitFor { core.requests.firstOrNull { "DeclareLatestMessageSeenMutation" in it } }
        // The request is the assertion's message, so a failure shows what was sent.
        assertTrue(seen, "\"m-2\"" in seen)
    }

    @Test
    fun `messages in a row from one sender are grouped, the sender's name over the first and the time under the last`() {
        // Truncating to whole seconds makes toString print no fraction, so the timestamps have the
        // same form as the fixed ones.
        val now = Instant.now().truncatedTo(ChronoUnit.SECONDS)
        // before(30) is the instant 30 s before now, as an ISO string.
        fun before(seconds: Long) = now.minusSeconds(seconds).toString()
        val (activity, list) = openRoom(message("m-4", ScreenTests.ME, "Me", "Myself", "Mine again", now.toString()), "Mine",
            message("m-1", "u-ada", "Ada", "Lovelace", "First", before(30)),
            message("m-2", "u-ada", "Ada", "Lovelace", "Second", before(20)),
            message("m-3", ScreenTests.ME, "Me", "Myself", "Mine", before(10)))

        // Ada's two messages: one group; mine alone
        assertEquals(true to false, nameAndTime(list, "First"))
        // The second of u-ada's two rows hides the name but shows the time, closing the group.
        assertEquals(false to true, nameAndTime(list, "Second"))
        // The own message stands alone, so it is both first and last of its group and shows its
        // time.
        assertTrue(nameAndTime(list, "Mine").second)

        send(activity, "Mine again")
        // Once "Mine again" joins the own group, "Mine" is no longer last, and its time is hidden.
        ScreenTests.waitFor { list.takeIf { "Mine again" in ScreenTests.texts(it) && !nameAndTime(it, "Mine").second } }
        assertTrue(nameAndTime(list, "Mine again").second)
    }

    @Test
    fun `a picked document is sent as a file, a picked photo as an image`() {
        Robolectric.setupContentProvider(Picked::class.java, "picked")
        val (activity, list) = openRoom(message("m-2", ScreenTests.ME, "Me", "Myself", "Hi Ada"), "Hello there",
            message("m-1", "u-ada", "Ada", "Lovelace", "Hello there"))

        pick(activity, R.id.action_files, "content://picked/report.pdf")
        // The upload request carries the file name and the MIME type that Picked.getType gives for
        // ".pdf".
        ScreenTests.waitFor { core.requests.firstOrNull { "RequestFileUploadMutation" in it && "report.pdf" in it && "application/pdf" in it } }
        ScreenTests.waitFor { list.takeIf { "report.pdf" in ScreenTests.texts(it) } }
        // No row has an image view, so the document shows as a file row.
        assertTrue(rows(list).none { it.findViewById<View>(R.id.image) != null })

        pick(activity, R.id.action_gallery, "content://picked/photo.jpg")
        // A ".jpg" name gets "image/jpeg" from the provider.
        ScreenTests.waitFor { core.requests.firstOrNull { "RequestFileUploadMutation" in it && "photo.jpg" in it && "image/jpeg" in it } }
        // the photo's row comes under the file's: the list is scrolled to it
        ScreenTests.waitFor { list.takeIf { it.scrollToPosition(it.adapter!!.itemCount - 1); rows(it).any { row -> row.findViewById<View>(R.id.image) != null } } }
        // The photo's row is an image: its file name does not show as text.
        assertTrue("photo.jpg" !in ScreenTests.texts(list))
    }

    @Test
    fun `a call created in the room connects, a second user joins it, Mic shows on the own tile, leaving ends it, and the next call opens alone`() {
        val (activity, _) = openRoom(message("m-2", ScreenTests.ME, "Me", "Myself", "Hi Ada"), "Hello there",
            message("m-1", "u-ada", "Ada", "Lovelace", "Hello there"))
        // The call answers are put before the room's, which stay in place behind them.
        core.answers = listOf("CreateVideoCallRoomMutation" to """{"data":{"createVideoCallRoom":${callRoom(ScreenTests.ME, "Me", "Myself", "session-1")}}}""",
            "PublicChannelDetailsQuery" to """{"data":{"publicChannels":[]}}""") + core.answers

        // Clicking the menu item menu_item_back makes the room ask for a call room, and joinCall
        // then takes the video screen it starts.
        shadowOf(activity).clickMenuItem(R.id.menu_item_back)

        // call is the video screen's controller, and ada is the set of connections the second
        // session sees.
        val (call, ada) = joinCall(activity, "session-1")
        // Mic: the own tile ("Speaker") shows the audio-off sign
        call.get().findViewById<View>(R.id.video_audio_button)!!.performClick()
        // The own tile's label starts with "Speaker", and its audio-off sign is an ImageSpan in
        // that label.
        ScreenTests.waitFor { views(call.get().findViewById(R.id.video_container)!!).firstOrNull { it is TextView && it.text.startsWith("Speaker")
            && (it.text as? Spanned)?.getSpans(0, it.text.length, ImageSpan::class.java)?.isNotEmpty() == true } }
        call.get().findViewById<View>(R.id.video_hang_up_button)!!.performClick()
        // Hanging up finishes the video screen.
        assertTrue(call.get().isFinishing)
        // The finishing screen is paused before the leave request is waited for.
        call.pause()
        ScreenTests.waitFor { core.requests.firstOrNull { "LeaveVideoCallRoomMutation" in it && "call-1" in it } }
        // The second session's view of the screen's connection is dropped, leaving its set empty.
        ScreenTests.waitFor { ada.takeIf { it.isEmpty() } }

        // the next "Video call" opens its call's screen only, not the ended one's
        core.answers = listOf("CreateVideoCallRoomMutation" to """{"data":{"createVideoCallRoom":${callRoom(ScreenTests.ME, "Me", "Myself", "session-2")}}}""") + core.answers
        shadowOf(activity).clickMenuItem(R.id.menu_item_back)
        // Clicking the call item again must start exactly one screen, for the new session.
        val next = ScreenTests.waitFor { shadowOf(activity).nextStartedActivity }
        assertEquals("session-2", (next.getSerializableExtra("video_config") as VonageVideoConfig).sessionId)
        // Nothing else was started, so the ended call's screen is not reopened.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun `a roundtable's tile that changes before the grid's first layout shows with the others`() {
        // A bare Activity hosts the grid, so the layout is tested without the call screen.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val grid = FlexboxLayout(activity).also { activity.setContentView(it) }
        // The grid lays out its tiles inside the FlexboxLayout given to attachContainer.
        val tiles = ParticipantGridLayout().apply { attachContainer(grid) }
        val ada = UnknownParticipant("Ada Lovelace")
        // Two tiles, own and the other member's, with the third argument false on both.
        tiles.items = listOf(PublisherVideo(null, UnknownParticipant("Me Myself"), false), PublisherVideo(null, ada, false))
        // Ada speaks before the grid has laid out its tiles
        tiles.items = listOf(tiles.items[0], PublisherVideo(null, ada, true))
        // Idling the main looper lets the grid's pending layout run after both item updates.
        shadowOf(Looper.getMainLooper()).idle()

        // The changed tile replaces the old one rather than being added, so there are still two
        // children.
        assertEquals(2, grid.childCount)
        assertTrue(grid.getChildAt(1).findViewById<View>(R.id.speakingBackground)!!.isVisible)
    }

    @Test
    fun `an incoming call's Accept opens the chat with its caller and joins the call, the user's own call brings no banner`() {
        val (activity, _) = openRoom(message("m-2", ScreenTests.ME, "Me", "Myself", "Hi Ada"), "Hello there",
            message("m-1", "u-ada", "Ada", "Lovelace", "Hello there"))
        // Collects the texts of each view added to the content view, which is where banners
        // appear.
        val banners = mutableListOf<String>()
        activity.findViewById<ViewGroup>(android.R.id.content)!!.setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View, child: View) { banners += ScreenTests.texts(child) }
            override fun onChildViewRemoved(parent: View, child: View) = Unit
        })
        // Accepting needs a channel with the caller and a call room for session-2, so both answers
        // go before the room's.
        core.answers = listOf("CreateChannelMutation" to """{"data":{"createChannel":${conversation()}}}""",
            "CreateVideoCallRoomMutation" to """{"data":{"createVideoCallRoom":${callRoom("u-ada", "Ada", "Lovelace", "session-2")}}}""",
            "PublicChannelDetailsQuery" to """{"data":{"publicChannels":[]}}""") + core.answers

        // The user's own new call is pushed first, then the other member's.
        core.push("videoCallRoomCreated", """{"videoCallRoomCreated":${callRoom(ScreenTests.ME, "Me", "Myself", "session-1")}}""")
        core.push("videoCallRoomCreated", """{"videoCallRoomCreated":${callRoom("u-ada", "Ada", "Lovelace", "session-2")}}""")
        val accept = ScreenTests.waitFor {
            // The banner is found by the accept_call string on a TextView anywhere under the
            // content view.
            views(activity.findViewById(android.R.id.content)!!).firstOrNull { it is TextView && it.text == activity.getString(R.string.accept_call) }
        }
        // The collected texts are the assertion's message, so a failure lists every banner that
        // appeared.
        assertTrue(banners.toString(), "Ada Lovelace" in banners && "Me Myself" !in banners)

        accept.performClick()
        // Accept starts the chat screen rather than the call itself.
        val chat = shadowOf(activity).nextStartedActivity
        // The chat's arguments name the caller and ask it to start the video call.
        assertEquals(listOf("u-ada", true), ChatRoomFragmentArgs.fromBundle(chat.extras!!).let { listOf(it.userId, it.startVideoCall) })
        // The started intent is launched as a new ChatRoomActivity, which then opens the call.
        val accepted = Robolectric.buildActivity(ChatRoomActivity::class.java, chat).setup().get()
        joinCall(accepted, "session-2")
        // The chat with the caller was created through the channel mutation.
        assertTrue(core.requests.any { "CreateChannelMutation" in it && "u-ada" in it })
        // the chat keeps its messages beside the call's room
        ScreenTests.waitFor { accepted.findViewById<RecyclerView>(R.id.recyclerView)?.takeIf { "Hello there" in ScreenTests.texts(it) } }
    }

    @Test
    fun `a room linked to a session shows its questions and form tabs, a form answers, and a new link's form replaces the old`() {
        // One select field with one option, shown as "Yes" and sent as "yes".
        val field = """{"__typename":"Core_SelectFieldDefinition","id":"fd-1","name":"Will you join?",
            "selectOptions":[{"__typename":"Core_SelectOptionsValue","text":"Yes","value":"yes"}]}"""
        // The poll, before the user answers it and after, with the user's answer counted
        fun form(mine: Boolean) = """{"__typename":"Core_Form","id":"f-1","name":"Poll","type":"POLL_OPINION",
            "createdAt":"2024-05-02T10:00:00+01:00","isAllowedToManage":false,"creator":{"__typename":"Core_User"},
            "replies":[${if (mine) """{"__typename":"Core_FormUniqueReplies","definition":$field,"uniqueUserReplyCount":1,
            "replies":[{"__typename":"Core_FormReplyCount","totalCount":1,"isCorrectAnswer":false,
            "value":{"__typename":"Core_SelectFieldValue","text":"Yes"},"isMyOwnReply":true}]}""" else ""}],
            "availableFrom":null,"availableUntil":null,"uniqueUserRepliesCount":${if (mine) 1 else 0},
            "formFields":[{"__typename":"Core_FormField","fieldDefinition":$field}]}"""
        // The room's answer carries an external link of type PLANNING with id s-1, the session
        // whose forms are asked for.
        core.answers = listOf(
            "OwnedChannelMessagesQuery" to channel(message("m-1", "u-ada", "Ada", "Lovelace", "Hello there"),
                links = """{"__typename":"ExternalLink","id":"s-1","type":"PLANNING"}"""),
            "QuestionsQuery" to """{"data":{"publicChannels":[{"__typename":"PublicChannel","joined":true,"channel":{"__typename":"Channel",
                "id":"channel-1","channelName":null,"messageCount":0,"messages":[]}}]}}""",
            "FormsQuery" to """{"data":{"Core_planning":{"__typename":"Core_Planning","forms":{"__typename":"Core_FormConnection","totalCount":1,
                "pageInfo":{"__typename":"Core_PageInfo","startCursor":null,"endCursor":null,"hasNextPage":false,"hasPreviousPage":false},
                "nodes":[${form(false)}]}}}}""",
            "AddReplyToFormMutation" to """{"data":{"reply":{"__typename":"Core_FormReply","form":${form(true)}}}}""",
            "" to """{"data":null}""",
        )
        val intent = ChatRoomActivity.createChatRoomIntent(core.context, "channel-1", "Keynote")
        val activity = Robolectric.buildActivity(ChatRoomActivity::class.java, intent).setup().get()

        // The tab layout only counts once it is shown and holds three tabs.
        val tabs = ScreenTests.waitFor { activity.findViewById<TabLayout>(R.id.tabLayout)?.takeIf { it.isShown && it.tabCount == 3 } }
        assertEquals(listOf("Channel", "Questions", "Forms"), (0 until 3).map { tabs.getTabAt(it)!!.text.toString() })
        // The third tab is Forms.
        tabs.getTabAt(2)!!.view.performClick()
        // Exactly one ChatFormFragment must exist once the Forms tab is open.
        val forms = ScreenTests.fragments(activity).filterIsInstance<ChatFormFragment>().single().requireView()
        ScreenTests.waitFor { views(forms).firstOrNull { it is RadioButton && it.text == "Yes" && it.isShown } }.performClick()

        // The reply request names the field "fd-1" and sends the option's value "yes", not its
        // text.
        ScreenTests.waitFor { core.requests.firstOrNull { "AddReplyToFormMutation" in it && "fd-1" in it && "\"yes\"" in it } }
        // With one reply out of one, the answered poll shows "100%".
        ScreenTests.waitFor { forms.takeIf { "100%" in ScreenTests.texts(it) } }
        // The forms were asked for under the linked session's id.
        assertTrue(core.requests.any { "FormsQuery" in it && "s-1" in it })

        // the room now links another session: its form page asks for that session's forms
        (activity.findViewById<ViewPager2>(R.id.viewPager)!!.adapter as ChatRoomPagerAdapter).setChannelIds("channel-1", "s-2")
        ScreenTests.waitFor { core.requests.firstOrNull { "FormsQuery" in it && "s-2" in it } }
    }

    /** Picks [uri] with the attachment menu's [item]: the system's picker answers with it. */
    private fun pick(activity: ChatRoomActivity, item: Int, uri: String) {
        // Opens the attachment menu; its items show in a popup window.
        activity.findViewById<View>(R.id.button_open_options)!!.performClick()
        // The popup's list is taken as the last ListView among all window views.
        val menu = WindowManagerGlobal.getInstance().windowViews.flatMap { views(it) }.filterIsInstance<ListView>().last()
        // The item is clicked at the position whose MenuItem has the asked-for id, and a missing
        // id throws from first.
        menu.performItemClick(menu, (0 until menu.adapter.count).first { (menu.adapter.getItem(it) as MenuItem).itemId == item }, 0)
        // Taking the started-for-result intent lets the test answer the picker itself.
        val picker = shadowOf(activity).nextStartedActivityForResult
        // The picker's result is RESULT_OK with [uri] as its data.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.parse(uri)))
    }

    /**
     * The call screen that [from] opened, connected to the OpenTok [session], which Ada then joins:
     * she is seen on the screen. Gives the screen and the connections that Ada sees.
     */
    private fun joinCall(from: Activity, session: String): Pair<ActivityController<VonageVideoActivity>, Set<Connection>> {
        // The screen [from] started must be the video call activity.
        val opened = ScreenTests.waitFor { shadowOf(from).nextStartedActivity }
        assertEquals(VonageVideoActivity::class.java.name, opened.component?.className)
        // Only create runs here, so the error observer below is attached before the screen starts.
        val call = Robolectric.buildActivity(VonageVideoActivity::class.java, opened).create()
        val errors = mutableListOf<String>()
        // observeForever keeps each error message the view model's state reports, without a
        // lifecycle owner.
        ViewModelProvider(call.get())[VonageVideoViewModel::class.java].stateLiveData.observeForever { state -> state.errorMessage?.let { errors += it } }
        // The rest of the lifecycle runs only after the observer is in place.
        call.start().postCreate(null).resume().visible()
        // The status view must read "CONNECTED".
        ScreenTests.waitFor { call.get().findViewById<TextView>(R.id.video_status)!!.takeIf { it.text == "CONNECTED" } }
        // The screen asks for the call's channel details.
        ScreenTests.waitFor { core.requests.firstOrNull { "PublicChannelDetailsQuery" in it && "call-1" in it } }

        val seen = mutableSetOf<Connection>()
        // A second session on the same session id stands for the other member.
        Session.Builder(core.context, "key", session).build().apply {
            setSessionListener(object : Session.SessionListener {
                override fun onConnected(session: Session) = Unit
                override fun onDisconnected(session: Session) = Unit
                override fun onStreamReceived(session: Session, stream: Stream) = Unit
                override fun onStreamDropped(session: Session, stream: Stream) = Unit
                override fun onError(session: Session, error: OpentokError) = Unit
            })
            setConnectionListener(object : Session.ConnectionListener {
                // Each connection this session sees is added to [seen], and destroyed ones are
                // removed.
                override fun onConnectionCreated(session: Session, connection: Connection) { seen += connection }
                override fun onConnectionDestroyed(session: Session, connection: Connection) { seen -= connection }
            })
            // The token passed to connect is "ada".
            connect("ada")
        }
        // Waits until this session sees exactly one other connection: the screen's.
        ScreenTests.waitFor { seen.takeIf { it.size == 1 } }
        // The tiles are in the single RecyclerView under the video container.
        val streams = views(call.get().findViewById(R.id.video_container)!!).filterIsInstance<RecyclerView>().single()
        // Two items are the own tile and the other member's.
        ScreenTests.waitFor { streams.takeIf { it.adapter!!.itemCount == 2 } }
        // An empty list compared with [errors] shows any error text in a failure.
        assertEquals(emptyList<String>(), errors)
        // the call stays open for the others' Accept or Join: the screen leaves it when hung up
        assertTrue(core.requests.none { "LeaveVideoCallRoomMutation" in it })
        return call to seen
    }

    /**
     * Only the rows laid out as children are returned, not every item in the adapter.
     */
    private fun rows(list: RecyclerView) = (0 until list.childCount).map { list.getChildAt(it) }

    /** Whether the row of the message [text] shows its sender's name, and its time. */
    private fun nameAndTime(list: RecyclerView, text: String): Pair<Boolean, Boolean> {
        // single fails the test if no row, or more than one row, shows [text].
        val row = rows(list).single { text in ScreenTests.texts(it) }
        // The first value is the name view's visibility, the second the time view's.
        return row.findViewById<TextView>(R.id.senderName)!!.isVisible to row.findViewById<TextView>(R.id.timeText)!!.isVisible
    }

    /** The room "channel-1" of Ada and me, with [messages] and its external [links]. */
    private fun channel(vararg messages: String, links: String = "") = """{"data":{"ownedChannels":[{"__typename":"Channel",
        "channelUsers":[${channelUser("cu-me", ScreenTests.ME, "Me", "Myself")},${channelUser("cu-ada", "u-ada", "Ada", "Lovelace")}],
        "channelName":null,"externalLinks":[$links],"type":"MESSAGING","isPrivate":true,"messageCount":${messages.size},
        "messages":[${messages.joinToString(",")}]}]}}"""

    /**
     * The user with [userId] is not a channel admin.
     */
    private fun channelUser(id: String, userId: String, first: String, last: String) =
        """{"__typename":"ChannelUser","id":"$id","userId":"$userId","isChannelAdmin":false,"user":${user(userId, first, last)}}"""
}

/** The files a picker offers (content://picked/NAME): each with its name, its size and bytes (a one-pixel picture), and a type by its extension. */
class Picked : ContentProvider() {
    /**
     * The bytes are one 1×1 RGB image written as JPEG, encoded once per provider.
     */
    private val bytes = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB), "jpg", it) }.toByteArray()
    override fun onCreate() = true
    /**
     * Any path not ending in ".pdf" is given the JPEG type.
     */
    override fun getType(uri: Uri) = if (uri.path!!.endsWith(".pdf")) "application/pdf" else "image/jpeg"
    /**
     * A single row gives the URI's last segment as display name and the byte count as size,
     * whatever columns are asked for.
     */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?) =
        MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE)).apply { addRow(arrayOf(uri.lastPathSegment, bytes.size)) }
    /**
     * Each open writes the bytes to a new temporary file and opens it read-only.
     */
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(File.createTempFile("picked", null).apply { writeBytes(bytes) }, ParcelFileDescriptor.MODE_READ_ONLY)
    /**
     * Inserts, deletes and updates change nothing: null and zero rows.
     */
    override fun insert(uri: Uri, values: ContentValues?) = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
}
