/*
 * Runs the exhibitor screens end to end in Robolectric on top of a LocalCore. Each test starts
 * ScreenApp with the core, sets core.answers to canned JSON keyed by operation name, builds a
 * BravanoActivity, then polls with waitFor until text or fragments appear. Assertions read
 * core.requests for what was sent, ScreenTests.tracked for tracking events and the shadow activity
 * for launched intents. Answers build on EXHIBITOR_QUERY from ExhibitorDetailsPresenterTest by
 * replacing its empty program, views and open meetings. findText and waitForScreen locate shown
 * views and attached fragments.
 */
package com.dravono.apps.feature.bravano

import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.dravono.apps.android.ScreenApp
import com.dravono.apps.android.ecomondo.R
import com.dravono.apps.core.data.LocalCore
import com.dravono.apps.feature.bravano.list.BravanoFragment
import com.dravono.apps.feature.bravano.program.ExhibitorProgramFragment
import com.dravono.apps.feature.bravano.details.ExhibitorDetailsPresenterTest.Companion.EXHIBITOR_QUERY
import com.dravono.apps.feature.bravano.list.BravanoListPresenterTest.Companion.exhibitor
import com.dravono.apps.feature.bravano.list.BravanoListPresenterTest.Companion.view
import com.dravono.apps.feature.myvisits.meet.BookMeetingFragment
import com.dravono.apps.feature.myvisits.meet.SelectPlaceFragment
import com.dravono.apps.feature.myvisits.meet.SelectSlotFragment
import com.dravono.apps.screens.ScreenTests
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(application = ScreenApp::class)
class ExhibitorScreenTest {

    /**
     * A fresh core for each test, closed after each test so nothing carries into the next.
     */
    private val core = LocalCore()
    private val app = RuntimeEnvironment.getApplication() as ScreenApp

    @After
    fun close() = core.close()

    @Test
    fun `an exhibitor's screen shows the exhibitor it loaded and its products, tracks its view once, and a tap on its bookmark sends it`() {
        app.start(core)
        core.answers = listOf("ExhibitorQuery" to EXHIBITOR_QUERY)

        val activity = Robolectric.buildActivity(BravanoActivity::class.java,
            BravanoActivity.createIntentById(app, "x1", "e1")).setup().get()
        val root = activity.window.decorView
        // the products come under the header and the description: the page is scrolled to them
        app.waitFor {
            // scrollToPosition runs on every poll, so rows below the first screen get laid out and
            // shown, since findText skips views that aren't shown; with no adapter or no items,
            // the position asked for is -1.
            root.findViewById<RecyclerView>(R.id.recyclerView)?.run { scrollToPosition((adapter?.itemCount ?: 0) - 1) }
            root.findText("Booth Co") != null && root.findText("Heat pump") != null
        }

        // The exhibitor query must have gone out carrying the requested id x1.
        assertTrue(core.requests.any { it.contains("ExhibitorQuery") && it.contains("x1") })
        // Counting rather than finding makes a single view event part of the check.
        assertEquals(1, ScreenTests.tracked().count { "exhibitor_show" in it && "x1" in it })

        // on a network, a tap on the header's bookmark sends it
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true))
        // The bookmark answer is set only after the exhibitor has loaded, and this assignment
        // replaces the earlier list.
        core.answers = listOf("ToggleBookmarkExhibitor" to """{"data":{"Core_bookmarkExhibitor":{"__typename":"Core_Exhibitor","id":"x1","isBookmarked":true}}}""")
        root.findViewById<View>(R.id.bookmarkFabButton)!!.performClick()
        // The test ends once the toggle request carrying x1 is seen.
        app.waitFor { core.requests.any { it.contains("ToggleBookmarkExhibitor") && it.contains("x1") } }
    }

    @Test
    fun `an exhibitor's page opens its map, its chat and its meeting slots, where a slot, a place and a message book a meeting`() {
        app.start(core)
        // Both answers are set up front: the exhibitor with a map view and two days of meetings,
        // and the booking reply for meeting m1.
        core.answers = listOf("ExhibitorQuery" to MEETINGS_QUERY,
            "SendExhibitorMeetingRequestMutation" to """{"data":{"Core_sendExhibitorMeetingRequestV2":${meeting("m1", "2030-05-01")}}}""")
        val activity = Robolectric.buildActivity(BravanoActivity::class.java,
            BravanoActivity.createIntentById(app, "x1", "e1")).setup().get()
        val root = activity.window.decorView
        app.waitFor { root.findText("See on map") != null }
        // In this flow, the exhibitor query must ask for meetings.
        assertTrue(core.requests.any { "ExhibitorQuery" in it && "\"includeMeetings\":true" in it })

        // the venue map on the exhibitor's place, the chat with the exhibitor
        root.findText("See on map")!!.performClick()
        // nextStartedActivity takes the next recorded launch, so each let checks one intent, in
        // the order the clicks made them.
        shadowOf(activity).nextStartedActivity.let {
            assertEquals("com.dravono.apps.android.ui.pellatro.PellatroActivity", it.component!!.className)
            // Comparing pairs checks both extras in one assertion; venue-1 comes from the view
            // added in MEETINGS_QUERY.
            assertEquals("venue-1" to "x1", it.getStringExtra("venue_id") to it.getStringExtra("exhibitor_id"))
        }
        root.findViewById<View>(R.id.mainButton)!!.performClick()
        shadowOf(activity).nextStartedActivity.let {
            assertEquals("com.dravono.apps.feature.chat.chatroom.ChatRoomActivity", it.component!!.className)
            // The chat is opened with the exhibitor's id as userId.
            assertEquals("x1" to "e1", it.getStringExtra("userId") to it.getStringExtra("eventId"))
        }

        // the slots of two days show their calendar; a time, a place, then the message sends the request
        root.findViewById<View>(R.id.meetingFabButton)!!.performClick()
        val slots = waitForScreen<SelectSlotFragment>(activity).requireView()
        assertEquals(View.VISIBLE, slots.findViewById<View>(R.id.calendarContainer)!!.visibility)
        // the first day's time
        app.waitFor { ScreenTests.clickables(slots.findViewById<RecyclerView>(R.id.recyclerView)!!).size == 1 }
        // single fails if the list holds more than one clickable, which the wait above rules out.
        ScreenTests.clickables(slots.findViewById<RecyclerView>(R.id.recyclerView)!!).single().performClick()
        val places = waitForScreen<SelectPlaceFragment>(activity).requireView()
        app.waitFor { places.findText("Table 1") != null }
        places.findText("Table 1")!!.performClick()
        val booking = waitForScreen<BookMeetingFragment>(activity)
        // The comment is typed straight into the field, and the send item is then handed to the
        // fragment's menu handler as a RoboMenuItem, with no toolbar involved.
        booking.requireView().findViewById<EditText>(R.id.commentInput)!!.setText("See you there")
        booking.onOptionsItemSelected(RoboMenuItem(R.id.sendRequestButton))
        app.waitFor { core.requests.any { "SendExhibitorMeetingRequestMutation" in it } }
        // single also checks that the meeting request went out exactly once. The request text
        // serves as the failure message, and it must carry the exhibitor, meeting and place ids
        // and the typed comment.
        core.requests.single { "SendExhibitorMeetingRequestMutation" in it }.let {
            assertTrue(it, listOf("\"x1\"", "\"m1\"", "\"pl1\"", "See you there").all(it::contains))
        }
        // booked, the exhibitor's page again, asked once more for the booking
        app.waitFor { ScreenTests.fragments(activity).none { it is BookMeetingFragment } }
        // The count is exact: the first load plus one reload makes two.
        app.waitFor { core.requests.count { "ExhibitorQuery" in it } == 2 }
    }

    @Test
    fun `an exhibitor's whole programme opens from its card, where a session's exhibitor opens the exhibitors' carousel`() {
        app.start(core)
        // One planning session whose exhibitorList holds this exhibitor, x1, so the session links
        // back to it.
        val session = """{"__typename":"Core_Planning","id":"p1","title":"Pump talk","beginsAt":"2030-05-01T09:00:00+02:00",
            "endsAt":"2030-05-01T10:00:00+02:00","isBookmarked":false,"htmlDescription":null,"categories":[],"configuration":{"__typename":"Core_PlanningConfiguration","maxSeats":null},
            "attendees":null,"placeName":null,"type":null,"speakerList":[],"evaluation":null,"exhibitorList":[{"__typename":"Core_Exhibitor",
            "_id":"x1","name":"Booth Co","logoUrl":null,"event":{"__typename":"Core_Event","id":"e1"}}],"event":{"__typename":"Core_Event",
            "id":"e1","configuration":{"__typename":"Core_EventConfiguration","allowPlanningChange":true}},"groupBy":null,"canBookmark":true,
            "bannerUrl":null,"aggregation":null,"roundtable":null,"liveStream":null,"onDemand":null,"preRecorded":null,"format":"PHYSICAL"}"""
        // The page lists one session but reports totalEdges 2 and a next page, so there is more
        // programme than the card holds.
        val page = """{"__typename":"Core_EdgeListPlanning","nodes":[$session],"pageInfo":{"__typename":"Core_PageInfoType",
            "totalEdges":2,"nextCursor":"c1","hasNextPage":true,"hasPreviousPage":false}}"""
        // replace swaps the only "program":null in EXHIBITOR_QUERY for this page, and the
        // programme query answers with the same page.
        core.answers = listOf("ExhibitorQuery" to EXHIBITOR_QUERY.replace(""""program":null""", """"program":$page"""),
            "ExhibitorProgramQuery" to """{"data":{"Core_exhibitorPlannings":$page}}""")
        val activity = Robolectric.buildActivity(BravanoActivity::class.java,
            BravanoActivity.createIntentById(app, "x1", "e1")).setup().get()
        // the programme's card comes last: the page is scrolled to it
        ScreenTests.waitFor {
            activity.findViewById<RecyclerView>(R.id.recyclerView)?.run { scrollToPosition((adapter?.itemCount ?: 0) - 1) }
            ScreenTests.views(activity.window.decorView).firstOrNull { it.id == R.id.button_show_more && it.isShown }
        }.performClick()
        val programme = waitForScreen<ExhibitorProgramFragment>(activity).requireView()
        // its logo takes no touches, only a click (as from accessibility)
        val logo = ScreenTests.waitFor { programme.findViewById<RecyclerView>(R.id.grid_recycler)?.getChildAt(0) }
        logo.performClick()
        // The safe calls turn a missing launch into null, which the assertion reports as a
        // mismatch.
        assertEquals(BravanoActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
    }

    @Test
    fun `an event's exhibitors open on the exhibitor list, whose search sent from the keyboard is tracked`() {
        app.start(core)
        val activity = Robolectric.buildActivity(BravanoActivity::class.java, BravanoActivity.createIntent(app,
            BravanoActivity.createListBundle("v1", "e1", "Green Expo", "Exhibitors", 0), 0)).setup().get()
        waitForScreen<BravanoFragment>(activity)

        // The toolbar that carries a search item is awaited, then that item is triggered through
        // the menu.
        ScreenTests.waitFor { ScreenTests.views(activity.window.decorView).filterIsInstance<Toolbar>().firstOrNull { it.menu.findItem(R.id.search) != null } }
            .menu.performIdentifierAction(R.id.search, 0)
        val field = ScreenTests.views(activity.window.decorView).filterIsInstance<SearchView.SearchAutoComplete>().single()
        field.setText("Booth")
        // The search is sent as from the keyboard's search key, and the test waits for a tracking
        // event carrying the typed text.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        app.waitFor { ScreenTests.tracked().any { "bravano_view_search" in it && "Booth" in it } }
    }

    @Test
    fun `an exhibitor list in grid mode, all of it loaded, shows its exhibitors two to a row`() {
        app.start(core)
        // The list answer holds two exhibitors, Aqua and Boreal, built by
        // BravanoListPresenterTest's helpers.
        core.answers = listOf(view("NAME", exhibitor("Aqua", null), exhibitor("Boreal", null)))
        val activity = Robolectric.buildActivity(BravanoActivity::class.java, BravanoActivity.createIntent(app,
            BravanoActivity.createListBundle("v1", "e1", "Expo", "Exhibitors", 0), 0)).setup().get()
        val root = activity.window.decorView
        app.waitFor { root.findText("Aqua") != null && root.findText("Boreal") != null }

        // getLocationInWindow fills [x, y]: an equal y, with Aqua further left, means both sit on
        // one row with Aqua first.
        val (aqua, boreal) = listOf("Aqua", "Boreal").map { IntArray(2).also(root.findText(it)!!::getLocationInWindow) }
        assertEquals(aqua[1], boreal[1])
        assertTrue(aqua[0] < boreal[0])
    }

    @Test
    fun `an exhibitor that the platform doesn't know shows the platform's not-found message`() {
        app.start(core)
        // The answer carries only an error with a message, and no data.
        core.answers = listOf("ExhibitorQuery" to
            """{"errors":[{"message":"Not found: \"x9\"","path":["exhibitor"],"code":"NOT_FOUND"}],"data":null}""")
        Robolectric.buildActivity(BravanoActivity::class.java, BravanoActivity.createIntentById(app, "x9", "e1")).setup()
        // The toast text must be the error's own message, quotes and id included.
        app.waitFor { ShadowToast.getTextOfLatestToast() == "Not found: \"x9\"" }
    }

    /**
     * The reified F lets the type check run inside the lambda, and the wait requires the
     * fragment's view to exist, so requireView on the result holds.
     */
    private inline fun <reified F : Fragment> waitForScreen(activity: FragmentActivity): F {
        app.waitFor { ScreenTests.fragments(activity).any { it is F && it.view != null } }
        return ScreenTests.fragments(activity).filterIsInstance<F>().first()
    }

    /** An open meeting with the exhibitor on [day] at 10:00, at table 1. */
    private fun meeting(id: String, day: String) = """{"__typename":"Core_ExhibitorMeeting","id":"$id",
        "starts":"${day}T10:00:00+02:00","ends":"${day}T10:30:00+02:00","places":[{"__typename":"Core_MeetingPlace",
        "id":"pl1","name":"Table 1","group":null,"capacity":null,"isVirtual":false}],"booking":null}"""

    /** The exhibitor on the venue map, with open meetings on two days. */
    private val MEETINGS_QUERY = EXHIBITOR_QUERY
        .replace(""""views":[]""", """"views":[{"__typename":"Core_EventPellatroView","venueId":"venue-1","name":"Hall"}]""")
        .replace(""""openMeetings":[]""", """"openMeetings":[${meeting("m1", "2030-05-01")},${meeting("m2", "2030-05-02")}]""")

    /**
     * Searches depth-first, in child order, and returns the first shown TextView whose whole text
     * equals the given text, or null.
     */
    private fun View.findText(text: String): TextView? = when {
        this is TextView && this.text.toString() == text && isShown -> this
        this is android.view.ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findText(text) }
        else -> null
    }
}
