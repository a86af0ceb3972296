/*
 * Runs MyVisitsActivity on its meetings tab against the local core service. Each test sets the
 * service's replies in core.answers and reads what the screen sent back from core.requests. The
 * tests check three things: the rows drawn from a MyMeetingsQuery reply, that a failed reload
 * through the tab's presenter keeps the items already loaded, and that the export menu opens a
 * dialog whose download button hands the calendar URL from ExportMeetingCalendarQuery to
 * DownloadManager. Meeting JSON comes from meeting(), which nests the shared event and userInfo
 * fragments.
 */
package com.dravono.apps.feature.myvisits

import android.app.DownloadManager
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.dravono.apps.android.ecomondo.R
import com.dravono.apps.core.data.db.room.model.event.MyVisitTabType
import com.dravono.apps.core.data.db.room.model.event.MyVisitsConfig
import com.dravono.apps.feature.myvisits.export.ExportVisitsDialogFragment
import com.dravono.apps.feature.myvisits.meet.meeting.MeetingWrapper
import com.dravono.apps.feature.myvisits.meet.meeting.MeetingsFragment
import com.dravono.apps.feature.myvisits.meet.meeting.MyMeetingsPresenter
import com.dravono.apps.screens.AppScreenTest
import com.dravono.apps.screens.ScreenTests
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem

/** My visits as the app opens it (MyVisitsActivity and its tabs), on the local core service. */
class MyVisitsScreenTest : AppScreenTest() {

    @Test
    fun `the meetings tab lists the booked meetings it loaded, with what each waits for`() {
        // Two meetings in different states, so one list shows both a confirmed row and an incoming
        // request row.
        core.answers = listOf(
            "MyMeetingsQuery" to """{"data":{"meetings":[${meeting("m-1", "CONFIRMED", "Ada")},
                ${meeting("m-2", "PENDING_RECEIVED", "Bob")}],"Core_myExhibitor":null}}""",
            "" to """{"data":null}""",
        )
        val intent = MyVisitsActivity.createIntent(core.context, "e1", "Expo",
            MyVisitsConfig(listOf(MyVisitTabType.MEETINGS)), MyVisitTabType.MEETINGS)
        val activity = Robolectric.buildActivity(MyVisitsActivity::class.java, intent).setup().get()

        // The block stays null until the list shows "Bob Lee", so waiting here means the second
        // meeting's row has been bound, not just the first.
        val list = ScreenTests.waitFor {
            activity.findViewById<RecyclerView>(R.id.recyclerView)?.takeIf { "Bob Lee" in ScreenTests.texts(it) }
        }
        // Only children the RecyclerView has laid out are read, one list of texts per row, day
        // headers included.
        val rows = (0 until list.childCount).map { ScreenTests.texts(list.getChildAt(it)) }
        // "Ada Lee" joins the first name passed to meeting() with its fixed last name, "Confirmed"
        // comes from the CONFIRMED status and "Booth 12" from the booking's place.
        assertTrue(rows.toString(), rows.any { "Ada Lee" in it && "Confirmed" in it && "Booth 12" in it })
        // The PENDING_RECEIVED meeting is shown as a request the user can accept.
        assertTrue(rows.toString(), rows.any { "Bob Lee" in it && "Meeting request" in it && "Accept" in it })
        // the day's header shows its date, each row its meeting's hours
        assertTrue(rows.toString(), rows.any { "Mon, Mar 02" in it })
        // Each booked row needs a time range such as "11:00 – 11:30", a digit, colon and two
        // digits on each side of an en dash, so the check holds whatever time zone turns 10:00Z
        // into local hours.
        assertTrue(rows.toString(), rows.filter { "Booth 12" in it }.all { row -> row.any { Regex("\\d:\\d\\d.* – .*\\d:\\d\\d").containsMatchIn(it) } })
        // The request must name the query and the event id e1 given to createIntent.
        assertTrue(core.requests.any { "MyMeetingsQuery" in it && "e1" in it })
    }

    @Test
    fun `a reload that fails keeps the meetings it had loaded`() {
        core.answers = listOf("MyMeetingsQuery" to """{"data":{"meetings":[${meeting("m-1", "CONFIRMED", "Ada")}],"Core_myExhibitor":null}}""",
            "" to """{"data":null}""")
        val intent = MyVisitsActivity.createIntent(core.context, "e1", "Expo",
            MyVisitsConfig(listOf(MyVisitTabType.MEETINGS)), MyVisitTabType.MEETINGS)
        val activity = Robolectric.buildActivity(MyVisitsActivity::class.java, intent).setup().get()
        val list = ScreenTests.waitFor { activity.findViewById<RecyclerView>(R.id.recyclerView)?.takeIf { "Ada Lee" in ScreenTests.texts(it) } }

        // Replaced after the first load, so the reload below gets a reply with no data and an
        // error.
        core.answers = listOf("" to """{"data":null,"errors":[{"message":"Service unavailable"}]}""")
        // ViewModelProvider on the tab's single MeetingsFragment returns the presenter that
        // fragment already holds, not a new one.
        val presenter = ViewModelProvider(ScreenTests.fragments(activity).filterIsInstance<MeetingsFragment>().single())[MyMeetingsPresenter::class.java]
        // Joining the event again makes the presenter reload, this time against the failing reply.
        presenter.onEventJoined()
        ScreenTests.waitFor { presenter.state.errorMessage }
        // After the error, a MeetingWrapper from the first load is still among the items.
        assertTrue(presenter.state.items.toString(), presenter.state.items.any { it is MeetingWrapper })
        ScreenTests.waitFor { list.takeIf { "Ada Lee" in ScreenTests.texts(it) } }
    }

    @Test
    fun `the export sends its query and downloads the calendar that comes back`() {
        core.answers = listOf("ExportMeetingCalendarQuery" to """{"data":{"calendarUrl":"http://127.0.0.1/e1/agenda.ics"}}""",
            "" to """{"data":null}""")
        val intent = MyVisitsActivity.createIntent(core.context, "e1", "Expo",
            MyVisitsConfig(listOf(MyVisitTabType.MEETINGS)), MyVisitTabType.MEETINGS)
        val activity = Robolectric.buildActivity(MyVisitsActivity::class.java, intent).setup().get()

        // Selecting the export item directly, as a tap in the toolbar would, opens the export
        // dialog.
        activity.onOptionsItemSelected(RoboMenuItem(R.id.mi_export_my_visits))
        // The dialog is added asynchronously, so its view is awaited before the button is looked
        // up.
        val dialog = ScreenTests.waitFor {
            activity.supportFragmentManager.fragments.filterIsInstance<ExportVisitsDialogFragment>().firstOrNull()?.view
        }
        dialog.findViewById<View>(R.id.exportVisitsDownload)!!.performClick()

        val downloads = shadowOf(activity.getSystemService(DownloadManager::class.java))
        // The id the download was given is not known, so ids from 0 to requestCount are tried, and
        // ids with no request give null and are passed over.
        val download = ScreenTests.waitFor { (0L..downloads.requestCount).firstNotNullOfOrNull { downloads.getRequest(it) } }
        // The download URI is exactly the calendarUrl the query answered with.
        assertEquals("http://127.0.0.1/e1/agenda.ics", shadowOf(download).uri.toString())
        assertTrue(core.requests.any { "ExportMeetingCalendarQuery" in it && "e1" in it })
    }

    /**
     * A fixed event, nested in every meeting's withPerson.
     */
    private val event = """{"__typename":"Core_Event","id":"e1","title":"Expo","beginsAt":"2026-03-01T09:00:00Z",
        "bannerUrl":null,"endsAt":"2026-03-03T18:00:00Z","type":"PHYSICAL","timezone":null,
        "contents":{"__typename":"Core_EventContents","views":[]},"userStatus":null,"canRegister":true,"ticketUrl":null,
        "community":{"__typename":"Core_Community","id":"c1"}}"""

    /**
     * The same userInfo is used for both withUser and withPerson.
     */
    private val userInfo = """{"__typename":"Core_UserInfo","hasReceivedRequest":false,"hasSentRequest":false,
        "isConnected":true,"isSelf":false,"isUser":true,"presenceStatus":null}"""

    /** A meeting booked with [first] Lee at booth 12, in the state [status]. */
    private fun meeting(id: String, status: String, first: String) = """{"__typename":"Core_HostMeeting","id":"$id",
        "starts":"2026-03-02T10:00:00Z","ends":"2026-03-02T10:30:00Z","isAvailable":false,
        "booking":{"__typename":"Core_UserMeetingBooking","status":"$status",
        "place":{"__typename":"Core_MeetingPlace","id":"p1","name":"Booth 12","group":null,"capacity":null,"isVirtual":false},
        "withUser":{"__typename":"Core_PublicUser","id":"u-$first","firstName":"$first","lastName":"Lee","jobTitle":null,
            "organization":null,"photoUrl":null,"photoThumbnail":null,"userStatus":null,"userInfo":$userInfo},
        "withPerson":{"__typename":"Core_EventPerson","id":"p-$first","userId":"u-$first","firstName":"$first",
            "lastName":"Lee","jobTitle":null,"organization":null,"event":$event,"photoUrl":null,"userInfo":$userInfo,
            "type":null}}}"""
}
