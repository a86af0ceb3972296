package com.dravono.apps.feature.people

import android.graphics.Color
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.contacts2.SimpleUser
import com.dravono.apps.android.ecomondo.R
import com.dravono.apps.core.data.db.room.model.event.Event
import com.dravono.apps.core.data.db.room.model.event.EventType
import com.dravono.apps.core.ui.model.ConnectionState
import com.dravono.apps.feature.myvisits.meet.BookMeetingFragment
import com.dravono.apps.feature.myvisits.meet.Place
import com.dravono.apps.feature.myvisits.meet.SelectPlaceFragment
import com.dravono.apps.feature.myvisits.meet.SelectSlotFragment
import com.dravono.apps.feature.myvisits.meet.Slot
import com.dravono.apps.feature.people.connection.ConnectionRequestFragment
import com.dravono.apps.feature.people.list.PeopleListActivity
import com.dravono.apps.feature.people.person.UserProfileFragment
import com.dravono.apps.screens.AppScreenTest
import com.dravono.apps.screens.ScreenTests
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.fakes.RoboMenuItem
import org.threeten.bp.ZonedDateTime

/** The people screens as the app opens them (the list, a person's carousel), on the local core service. */
class PeopleScreenTest : AppScreenTest() {

    @Test
    fun `the people list shows the people it loaded`() {
        core.answers = listOf("PeopleListQuery" to peopleList(person("1", "Ann"), person("2", "Bob")), "" to """{"data":null}""")
        val intent = PeopleListActivity.newIntent(core.context, "v1", "e1", "Expo", "People", Color.BLUE)
        val activity = Robolectric.buildActivity(PeopleListActivity::class.java, intent).setup().get()

        val shown = ScreenTests.waitFor { ScreenTests.texts(activity.window.decorView).takeIf { "Bob Lee" in it } }
        assertTrue(shown.toString(), "Ann Lee" in shown)
        assertTrue(core.requests.any { "PeopleListQuery" in it && "v1" in it })
    }

    @Test
    fun `a connection request is sent from a person's profile`() {
        core.answers = listOf("UserQuery" to publicUser, "SendConnectionRequestMutation" to
            """{"data":{"Core_sendConnectionRequest":true}}""", "" to """{"data":null}""")
        val ann = SimpleUser("u-ann", "Ann", "Lee", null, null, null, ConnectionState.NOT_CONNECTED, false, null)
        val intent = PeopleCarouselActivity.createIntentForUsers(core.context, listOf(ann), 0, "e1")
        val activity = Robolectric.buildActivity(PeopleCarouselActivity::class.java, intent).setup().get()

        ScreenTests.waitFor { activity.findViewById<View>(R.id.connectButton)?.takeIf { it.isShown } }.performClick()
        val request = ScreenTests.waitFor { activity.supportFragmentManager.fragments.flatMap(::withChildren)
            .filterIsInstance<ConnectionRequestFragment>().firstOrNull()?.takeIf { it.view != null } }
        request.requireView().findViewById<EditText>(R.id.message)!!.setText("Hello Ann")
        request.onOptionsItemSelected(RoboMenuItem(PeopleViewIds.action_send_connection_request))

        ScreenTests.waitFor { core.requests.firstOrNull { "SendConnectionRequestMutation" in it } }.let {
            assertTrue(it, "u-ann" in it && "Hello Ann" in it && "e1" in it)
        }
    }

    @Test
    fun `a meeting with a person is booked from the slots of the person's page, with a time, a place and a message`() {
        core.answers = listOf("UserQuery" to publicUser, "SendUserMeetingRequestMutation" to meetingRequest, "" to """{"data":null}""")
        val ann = SimpleUser("u-ann", "Ann", "Lee", null, null, null, ConnectionState.NOT_CONNECTED, false, null)
        val intent = PeopleCarouselActivity.createIntentForUsers(core.context, listOf(ann), 0, "e1")
        val activity = Robolectric.buildActivity(PeopleCarouselActivity::class.java, intent).setup().get()
        fun fragments() = ScreenTests.fragments(activity)

        ScreenTests.waitFor { activity.findViewById<View>(R.id.connectButton)?.takeIf { it.isShown } }
        // the slots the person's meeting card offers, on two days
        fragments().filterIsInstance<UserProfileFragment>().first().onSeeMore(listOf(slot("s1", "2026-03-02"), slot("s2", "2026-03-03")))
        val slots = ScreenTests.waitFor { fragments().filterIsInstance<SelectSlotFragment>().firstOrNull()?.view }
        assertEquals(View.VISIBLE, slots.findViewById<View>(R.id.calendarContainer)!!.visibility)
        // the first day's time
        ScreenTests.waitFor { ScreenTests.clickables(slots.findViewById<RecyclerView>(R.id.recyclerView)!!).singleOrNull() }.performClick()
        val places = ScreenTests.waitFor { fragments().filterIsInstance<SelectPlaceFragment>().firstOrNull()?.view }
        ScreenTests.waitFor { ScreenTests.clickables(places).firstOrNull { (it as? TextView)?.text == "Table 1" } }.performClick()
        val booking = ScreenTests.waitFor { fragments().filterIsInstance<BookMeetingFragment>().firstOrNull()?.takeIf { it.view != null } }
        booking.requireView().findViewById<EditText>(R.id.commentInput)!!.setText("Hello Ann")
        booking.onOptionsItemSelected(RoboMenuItem(R.id.sendRequestButton))

        ScreenTests.waitFor { core.requests.firstOrNull { "SendUserMeetingRequestMutation" in it } }.let {
            assertTrue(it, listOf("\"u-ann\"", "\"s1\"", "\"pl1\"", "Hello Ann").all(it::contains))
        }
        ScreenTests.waitFor { fragments().none { it is BookMeetingFragment }.takeIf { it } }
    }

    /** A meeting slot with Ann on [day] at 10:00 (in the event's zone), at table 1. */
    private fun slot(id: String, day: String) = Slot(Event("e1", "Expo", EventType.PHYSICAL, "Europe/Rome", emptyList(),
        false, true, true, null), id, ZonedDateTime.parse("${day}T10:00:00+01:00[Europe/Rome]"),
        ZonedDateTime.parse("${day}T10:30:00+01:00[Europe/Rome]"), listOf(Place("pl1", "Table 1", null)))

    private fun withChildren(fragment: Fragment): List<Fragment> =
        listOf(fragment) + fragment.childFragmentManager.fragments.flatMap(::withChildren)

    private val userInfo = """{"__typename":"Core_UserInfo","hasReceivedRequest":false,"hasSentRequest":false,
        "isConnected":false,"isSelf":false,"isUser":true,"presenceStatus":null}"""

    private val publicUser = """{"data":{"user":{"__typename":"Core_PublicUser","id":"u-ann","biography":null,"labels":null,
        "socialNetworks":null,"exhibitorList":null,"pendingRequests":[],"commonConnections":null,"firstName":"Ann",
        "lastName":"Lee","jobTitle":null,"organization":null,"photoUrl":null,"photoThumbnail":null,
        "userInfo":$userInfo,"company":null}}}"""

    private val meetingRequest by lazy { """{"data":{"meeting":{"__typename":"Core_MeetingRequestSent","id":"r1",
        "user":{"__typename":"Core_PublicUser","id":"u-ann","firstName":"Ann","lastName":"Lee","jobTitle":null,
        "organization":null,"photoUrl":null,"photoThumbnail":null,"userStatus":null,"userInfo":$userInfo},
        "eventPerson":null,"event":$event,"message":"Hello Ann","sentAt":"2026-03-01T09:00:00Z","seen":false,"status":"PENDING"}}}""" }

    private val event = """{"__typename":"Core_Event","id":"e1","title":"Expo","beginsAt":"2026-03-01T09:00:00Z",
        "bannerUrl":null,"endsAt":"2026-03-03T18:00:00Z","type":"PHYSICAL","timezone":null,
        "contents":{"__typename":"Core_EventContents","views":[]},"userStatus":null,"canRegister":true,"ticketUrl":null,
        "community":{"__typename":"Core_Community","id":"c1"}}"""

    private fun person(id: String, first: String) = """{"__typename":"Core_EventPerson","id":"$id",
        "userId":"u$id","firstName":"$first","lastName":"Lee","jobTitle":null,"organization":null,"event":$event,
        "photoUrl":null,"userInfo":null,"type":null}"""

    private fun page(nodes: List<String>) = """{"__typename":"Core_EventPersonConnection","pageInfo":{"__typename":
        "Core_PageInfo","startCursor":null,"endCursor":null,"hasNextPage":false,"hasPreviousPage":false},
        "totalCount":${nodes.size},"nodes":[${nodes.joinToString(",")}]}"""

    private fun peopleList(vararg people: String) = """{"data":{"view":{
        "__typename":"Core_EventPeopleListView","viewMode":"LIST","eventPeopleListSort":"DEFAULT","filters":[],
        "eventPeople":${page(people.toList())},"onlinePeople":${page(emptyList())},"recommendedPeople":null},
        "eventConfig":{"__typename":"Core_Event","title":"Expo","isVisibleAsAttendee":true}}}"""
}
