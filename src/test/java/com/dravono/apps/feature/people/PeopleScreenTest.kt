package com.dravono.apps.feature.people

import android.graphics.Color
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import app.contacts2.SimpleUser
import com.dravono.apps.android.ecomondo.R
import com.dravono.apps.core.ui.model.ConnectionState
import com.dravono.apps.feature.people.connection.ConnectionRequestFragment
import com.dravono.apps.feature.people.list.PeopleListActivity
import com.dravono.apps.screens.AppScreenTest
import com.dravono.apps.screens.ScreenTests
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.fakes.RoboMenuItem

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

    private fun withChildren(fragment: Fragment): List<Fragment> =
        listOf(fragment) + fragment.childFragmentManager.fragments.flatMap(::withChildren)

    private val userInfo = """{"__typename":"Core_UserInfo","hasReceivedRequest":false,"hasSentRequest":false,
        "isConnected":false,"isSelf":false,"isUser":true,"presenceStatus":null}"""

    private val publicUser = """{"data":{"user":{"__typename":"Core_PublicUser","id":"u-ann","biography":null,"labels":null,
        "socialNetworks":null,"exhibitorList":null,"pendingRequests":[],"commonConnections":null,"firstName":"Ann",
        "lastName":"Lee","jobTitle":null,"organization":null,"photoUrl":null,"photoThumbnail":null,
        "userInfo":$userInfo,"company":null}}}"""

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
