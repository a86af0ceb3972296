package com.dravono.apps.feature.sessions.list

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dravono.apps.android.ScreenApp
import com.dravono.apps.android.ecomondo.R
import com.dravono.apps.core.data.LocalCore
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = ScreenApp::class)
class ProgramListScreenTest {

    private val core = LocalCore()
    private val app = RuntimeEnvironment.getApplication() as ScreenApp

    @After
    fun close() = core.close()

    @Test
    fun `a programme view shows the sessions it loaded with their categories, and its filters with the programme's count, and a tap on a bookmark sends it`() {
        app.start(core)
        core.answers = listOf(
            "ProgramListInfoQuery" to """{"data":{"data":{"__typename":"Core_EventPlanningListView","filters":[{
                "__typename":"Core_EventFilter","id":"f1","name":"Track","displayName":true,"display":"TAGS","values":[
                {"__typename":"Core_LabelString","id":"v1","value":"solar","name":"Solar","color":null,"path":null}]}],
                "navigation":[{"__typename":"Core_Aggregation","aggregationId":"a1","size":1,
                "value":{"__typename":"Core_AggregationTextValue","text":"Keynotes"}},{"__typename":"Core_Aggregation",
                "aggregationId":"a2","size":2,"value":{"__typename":"Core_AggregationTextValue","text":"Workshops"}}]},
                "eventConfig":{"__typename":"Core_Event","id":"e1","title":"Expo","isVisibleAsAttendee":true}}}""",
            "ProgramListQuery" to """{"data":{"data":{"__typename":"Core_EventPlanningListView","displayMode":"LIST",
                "program":{"__typename":"Core_PlanningsConnection","nodes":[$SESSION],"totalCount":1,
                "pageInfo":{"__typename":"Core_PageInfo","startCursor":"s1","endCursor":"e1","hasNextPage":false,"hasPreviousPage":false}},
                "recommended":null}}}""",
            "ToggleBookmarkProgram" to """{"data":{"Core_bookmarkPlanning":{"__typename":"Core_Planning","id":"p1","isBookmarked":true,"totalAttendees":1}}}"""
        )

        val activity = Robolectric.buildActivity(ProgramListActivity::class.java,
            ProgramListActivity.createIntent(app, "v1", "e1", "Programme", Color.BLUE)).setup().get()
        val title = { activity.window.decorView.findText("Opening keynote") }
        app.waitFor { title() != null }

        val row = generateSequence(title() as View) { it.parent as? View }.first { it.parent is RecyclerView }
        app.waitFor { row.findText("Energy") != null && activity.window.decorView.findText("Track") != null }
        // the sheet counts the programme's sessions (its groups' sizes), not one group's page
        app.waitFor { activity.window.decorView.findText("Show 3 results") != null }
        row.findViewById<View>(R.id.btn_attend)!!.performClick()
        app.waitFor { core.requests.any { it.contains("ToggleBookmarkProgram") && it.contains("p1") } }
    }

    private fun View.findText(text: String): TextView? = when {
        this is TextView && this.text.toString() == text && isShown -> this
        this is android.view.ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findText(text) }
        else -> null
    }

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
