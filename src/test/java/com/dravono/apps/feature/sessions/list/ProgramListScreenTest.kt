/*
 * Drives the programme list screen under Robolectric, with a LocalCore replying to its queries
 * from scripted answers. The first test opens the activity and waits for a session row, its
 * category, the filter sheet and its count. It then collapses the sheet through the count button
 * and bookmarks a session. Next it taps each group tab, and taps them again after a refresh adds a
 * group. The second test folds and unfolds a filter group with two quick taps. Views are found by
 * their shown text, and app.waitFor polls until the asynchronous loads appear.
 */
package com.dravono.apps.feature.sessions.list

import android.graphics.Color
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dravono.apps.android.ScreenApp
import com.dravono.apps.android.ecomondo.R
import com.dravono.apps.core.data.LocalCore
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout
import java.time.Duration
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

@RunWith(RobolectricTestRunner::class)
@Config(application = ScreenApp::class)
class ProgramListScreenTest {

    /**
     * A fresh core for each test, handed to the app by each test's start call.
     */
    private val core = LocalCore()
    private val app = RuntimeEnvironment.getApplication() as ScreenApp

    @After
    fun close() = core.close()

    /**
     * One filter, "Track", with the value "solar", and two groups: Keynotes (a1, size 1) and
     * Workshops (a2, size 2). Their sizes add up to the 3 on the sheet's button.
     */
    private val info = """{"data":{"data":{"__typename":"Core_EventPlanningListView","filters":[{
                "__typename":"Core_EventFilter","id":"f1","name":"Track","displayName":true,"display":"TAGS","values":[
                {"__typename":"Core_LabelString","id":"v1","value":"solar","name":"Solar","color":null,"path":null}]}],
                "navigation":[{"__typename":"Core_Aggregation","aggregationId":"a1","size":1,
                "value":{"__typename":"Core_AggregationTextValue","text":"Keynotes"}},{"__typename":"Core_Aggregation",
                "aggregationId":"a2","size":2,"value":{"__typename":"Core_AggregationTextValue","text":"Workshops"}}]},
                "eventConfig":{"__typename":"Core_Event","id":"e1","title":"Expo","isVisibleAsAttendee":true}}}"""

    @Test
    fun `a programme view lists each group's sessions under its tab, with their categories and bookmarks, and its filters with the programme's count, whose button shows the list`() {
        app.start(core)
        // The a2 page is listed ahead of the general ProgramListQuery answer, so a request naming
        // a2 gets "Water reuse" rather than "Opening keynote".
        core.answers = listOf(
            "ProgramListInfoQuery" to info,
            "[\"a2\"]" to program("Water reuse", "p2"),
            "ProgramListQuery" to program("Opening keynote", "p1"),
            "ToggleBookmarkProgram" to """{"data":{"Core_bookmarkPlanning":{"__typename":"Core_Planning","id":"p1","isBookmarked":true,"totalAttendees":1}}}"""
        )

        // View v1 and event e1 match the ids in the info answer.
        val activity = Robolectric.buildActivity(ProgramListActivity::class.java,
            ProgramListActivity.createIntent(app, "v1", "e1", "Programme", Color.BLUE)).setup().get()
        // A lambda, so each call searches the current view tree afresh.
        val title = { activity.window.decorView.findText("Opening keynote") }
        app.waitFor { title() != null }

        // Climbs from the title to the child of the RecyclerView, the session's row, so the later
        // searches stay within that row.
        val row = generateSequence(title() as View) { it.parent as? View }.first { it.parent is RecyclerView }
        app.waitFor { row.findText("Energy") != null && activity.window.decorView.findText("Track") != null }
        // the sheet counts the programme's sessions (its groups' sizes), not one group's page
        app.waitFor { activity.window.decorView.findText("Show 3 results") != null }
        // which collapses the sheet over the results
        val sheet = BottomSheetBehavior.from(activity.requireViewById<View>(R.id.filter_sheet))
        // Expanding first makes the button's collapse visible as a change of state.
        sheet.state = BottomSheetBehavior.STATE_EXPANDED
        // Runs the main looper's tasks over one second of simulated time, so the sheet can settle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        activity.window.decorView.findText("Show 3 results")!!.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, sheet.state)
        // The row's btn_attend sends the bookmark toggle for p1.
        row.findViewById<View>(R.id.btn_attend)!!.performClick()
        app.waitFor { core.requests.any { it.contains("ToggleBookmarkProgram") && it.contains("p1") } }

        // each group's tab shows, and a tap on it lists the group's sessions; so too once the groups change (a refresh)
        val filter = activity.supportFragmentManager.fragments.single().childFragmentManager.fragments.single() as ProgramFilterFragment
        val tabs = filter.requireView().requireViewById<TabLayout>(R.id.tabLayout)
        // Each tap first checks that the tab is laid out. It then waits for a resumed
        // ProgramListFragment showing the session, so a page left over from another tab does not
        // count.
        val tap = { tab: Int, session: String ->
            assertTrue(tabs.getTabAt(tab)!!.view.height > 0)
            tabs.getTabAt(tab)!!.view.performClick()
            app.waitFor { filter.childFragmentManager.fragments.any { it is ProgramListFragment && it.isResumed && it.requireView().findText(session) != null } }
        }
        tap(1, "Water reuse")
        tap(0, "Opening keynote")
        // The refresh puts the new group a0, "Talks", first in navigation and adds its page. These
        // answers go in front of the earlier ones, which shifts the tabs to Talks 0, Keynotes 1
        // and Workshops 2.
        core.answers = listOf("ProgramListInfoQuery" to info.replace(""""navigation":[""", """"navigation":[{"__typename":"Core_Aggregation",
            "aggregationId":"a0","size":1,"value":{"__typename":"Core_AggregationTextValue","text":"Talks"}},"""),
            "[\"a0\"]" to program("Recycling talk", "p3")) + core.answers
        filter.programCommunicator.requestRefresh()
        // Three tabs show that the refreshed navigation replaced the earlier two groups.
        app.waitFor { tabs.tabCount == 3 }
        tap(0, "Recycling talk")
        tap(1, "Opening keynote")
        tap(2, "Water reuse")
    }

    @Test
    fun `a second tap on a filter group's title unfolds it again, before the fold has finished`() {
        app.start(core)
        core.answers = listOf("ProgramListInfoQuery" to info, "ProgramListQuery" to program("Opening keynote", "p1"))
        val activity = Robolectric.buildActivity(ProgramListActivity::class.java,
            ProgramListActivity.createIntent(app, "v1", "e1", "Programme", Color.BLUE)).setup().get()
        // "solar" shows once the Track group lists its values.
        app.waitFor { activity.window.decorView.findText("solar") != null }
        val track = activity.window.decorView.findText("Track")!!
        // The fold hides "solar" at once, before the looper runs.
        track.performClick()
        assertTrue(activity.window.decorView.findText("solar") == null)
        // This tap lands while the fold is still pending; idleFor then lets both finish.
        track.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(activity.window.decorView.findText("solar") != null)
    }

    /** A page of one session; each session its own id, as the response cache keeps one record an id. */
    private fun program(title: String, id: String) = """{"data":{"data":{"__typename":"Core_EventPlanningListView","displayMode":"LIST",
        "program":{"__typename":"Core_PlanningsConnection","nodes":[${SESSION.replace("Opening keynote", title).replace("\"p1\"", "\"$id\"")}],"totalCount":1,
        "pageInfo":{"__typename":"Core_PageInfo","startCursor":"s1","endCursor":"e1","hasNextPage":false,"hasPreviousPage":false}},
        "recommended":null}}}"""

    /**
     * A depth-first search for a shown TextView with exactly this text. It returns the first match
     * in child order, or null. isShown skips hidden views, such as a folded group's values.
     */
    private fun View.findText(text: String): TextView? = when {
        this is TextView && this.text.toString() == text && isShown -> this
        this is android.view.ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findText(text) }
        else -> null
    }

    /**
     * The one session each page is built from; program() swaps in its title and its "p1" id.
     */
    private companion object {
        const val SESSION = """{"__typename":"Core_Planning","id":"p1","title":"Opening keynote",
            "beginsAt":"2030-05-01T09:00:00+02:00","endsAt":"2030-05-01T10:00:00+02:00","isBookmarked":false,
            "htmlDescription":null,"categories":[{"__typename":"Core_LabelString","value":"Energy","color":"#2E7D32"}],"configuration":{"__typename":"Core_PlanningConfiguration","maxSeats":null},
            "attendees":null,"placeName":"Hall A","type":"Keynote","speakerList":[],"evaluation":null,"exhibitorList":[],
            "event":{"__typename":"Core_Event","id":"e1","configuration":{"__typename":"Core_EventConfiguration","allowPlanningChange":true}},
            "groupBy":null,"canBookmark":true,"bannerUrl":null,"aggregation":null,"roundtable":null,"liveStream":null,
            "onDemand":null,"preRecorded":null,"format":"PHYSICAL"}"""
    }
}
