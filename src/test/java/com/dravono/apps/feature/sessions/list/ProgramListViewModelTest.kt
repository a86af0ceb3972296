/*
 * Tests ProgramListViewModel directly, without views, against a LocalCore's scripted
 * ProgramListQuery pages. Each test instance builds and initializes the view model for view v1 and
 * event e1, with a FilterCommunicator through which the tests push filter choices. onEventJoined
 * starts a load, and loadPreviousPage pages backwards. The tests poll either the state's items,
 * until no DefaultTagProvider placeholder is left, or the core's request log.
 */
package com.dravono.apps.feature.sessions.list

import aggregation.AggregationEmptyValue
import app.dateformat.AdjustedDateFormatter
import app.dateformat.DateAdjuster
import app.dateformat.DateFormatter
import app.errors.ErrorMessageMapper
import app.filter.Checkable
import app.filter.FilterType
import app.filter.FlatFilter
import app.platform.AppVisibilityTracker
import app.program.DefaultTagProvider
import app.program.HeaderItem
import app.program.Program
import app.program.ToggleBookmarkUseCase
import com.dravono.apps.core.data.EventCache
import com.dravono.apps.core.data.LocalCore
import com.dravono.apps.core.ui.base.filter.FilterCommunicator
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.TaskExecutor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import util.ProtoDefaults
import javax.inject.Provider

@RunWith(RobolectricTestRunner::class)
class ProgramListViewModelTest {

    private val core = LocalCore()
    /**
     * Shared with the view model by the second initialize; the filter test pushes a selection into
     * its relay.
     */
    private val communicator = FilterCommunicator()
    /**
     * The bookmark use case and the date formatter chain are real, built on the same core.
     */
    private val presenter = ProgramListViewModel(
        core.context, ToggleBookmarkUseCase(AppVisibilityTracker(core.context), core.sessionManager, core.events), ProtoDefaults(),
        AdjustedDateFormatter(DateFormatter(ProtoDefaults(), core.context), DateAdjuster(EventCache(core.db, core.schedulers), core.preferences, Provider { core.events }))
    ).apply {
        // Both initialize calls run before any test; the second gives the ids, the communicator
        // and an empty aggregation value.
        initialize(core.sessionManager, core.events, ErrorMessageMapper(core.context), core.schedulers)
        initialize("v1", "e1", communicator, null, AggregationEmptyValue)
    }

    init {
        // The core client answers on its own threads: the states they post count as posted on the
        // main thread here
        ArchTaskExecutor.getInstance().setDelegate(object : TaskExecutor() {
            override fun executeOnDiskIO(runnable: Runnable) = runnable.run()
            override fun postToMainThread(runnable: Runnable) = runnable.run()
            override fun isMainThread() = true
        })
    }

    /**
     * Polls every 20 ms for up to 10 seconds and returns quietly on timeout, leaving each test's
     * own assertion to report the failure.
     */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) Thread.sleep(20)
    }

    @After
    fun close() {
        // Clearing the delegate keeps the inline executor from carrying over into later tests.
        ArchTaskExecutor.getInstance().setDelegate(null)
        core.close()
    }

    /**
     * The title equals the id. A non-null group gives an aggregation whose id and text are both
     * that group; null leaves the session ungrouped.
     */
    private fun session(id: String, group: String?) = """{"__typename":"Core_Planning","id":"$id","title":"$id",
        "beginsAt":"2030-05-01T09:00:00+02:00","endsAt":"2030-05-01T10:00:00+02:00","isBookmarked":false,"htmlDescription":null,
        "categories":[],"configuration":{"__typename":"Core_PlanningConfiguration","maxSeats":null},"attendees":null,
        "placeName":null,"type":null,"speakerList":[],"evaluation":null,"exhibitorList":[],"event":null,"groupBy":null,
        "canBookmark":true,"bannerUrl":null,"aggregation":${group?.let { """{"__typename":"Core_Aggregation","aggregationId":"$it",
        "size":1,"value":{"__typename":"Core_AggregationTextValue","text":"$it"}}""" }},"roundtable":null,"liveStream":null,
        "onDemand":null,"preRecorded":null,"format":"PHYSICAL"}"""

    /**
     * A key and one-page answer pair, with totalCount set to the number of sessions and no pages
     * before or after.
     */
    private fun page(vararg sessions: String) = "ProgramListQuery" to """{"data":{"data":{"__typename":"Core_EventPlanningListView",
        "displayMode":"LIST","program":{"__typename":"Core_PlanningsConnection","nodes":[${sessions.joinToString(",")}],
        "totalCount":${sessions.size},"pageInfo":{"__typename":"Core_PageInfo","startCursor":"s","endCursor":"e",
        "hasNextPage":false,"hasPreviousPage":false}},"recommended":null}}}"""

    /**
     * Reduces items to header texts and session ids; any other item type fails the cast.
     */
    private fun shown() = presenter.state.items.map { (it as? HeaderItem)?.text ?: (it as Program).id }

    @Test
    fun `a view's sessions come under a header for each group, the ungrouped ones too once there are groups`() {
        // p1 and p3 share "keynotes", p2 is in "workshops", and p4 has no group.
        core.answers = listOf(page(session("p1", "keynotes"), session("p2", "workshops"), session("p3", "keynotes"), session("p4", null)))
        presenter.onEventJoined()
        waitFor { presenter.state.items.isNotEmpty() && presenter.state.items.none { it is DefaultTagProvider } }
        // Headers are capitalised, each group's sessions follow their header in page order, and
        // the ungrouped p4 comes last under "Others".
        assertEquals(listOf("Keynotes", "p1", "p3", "Workshops", "p2", "Others", "p4"), shown())

        core.answers = listOf(page(session("p1", null), session("p2", null)))
        presenter.onEventJoined()
        // With no group at all, not even "Others" is shown.
        waitFor { presenter.state.items.none { it is DefaultTagProvider || it is HeaderItem } }
        assertEquals(listOf("p1", "p2"), shown())
    }

    @Test
    fun `a value chosen in the filters is asked for with the next load`() {
        // An empty page is enough, since only the next request is checked.
        core.answers = listOf(page())
        presenter.onEventJoined()
        waitFor { presenter.state.items.none { it is DefaultTagProvider } }
        // One TAGS filter, f1, with its value hall-a checked.
        communicator.selectedFiltersRelay.accept(listOf(FlatFilter("f1", FilterType.TAGS, "Hall", true, false, listOf(Checkable("hall-a", "Hall A", true)))))
        // Gives the selection time to reach the view model before the next load.
        Thread.sleep(400)
        presenter.onEventJoined()
        // How the request must carry the choice: the filter id with its checked values.
        val filtered = """"mustEventFiltersIn":[{"filterId":"f1","values":["hall-a"]}]"""
        waitFor { core.requests.any { it.contains(filtered) } }
        assertTrue(core.requests.any { it.contains(filtered) })
    }

    @Test
    fun `at the top, each earlier page is asked for before the first session of the page loaded last`() {
        // A one-session page whose startCursor is start and whose hasPreviousPage is true.
        fun earlier(start: String, id: String) = page(session(id, null)).second
            .replace(""""startCursor":"s"""", """"startCursor":"$start"""").replace(""""hasPreviousPage":false""", """"hasPreviousPage":true""")
        // The first load gets the page starting at s1. Asking before s1 gets the page starting at
        // s0, so a request before s0 proves two steps back.
        core.answers = listOf(""""before":"s1"""" to earlier("s0", "p1"), "ProgramListQuery" to earlier("s1", "p2"))
        presenter.onEventJoined()
        waitFor { presenter.state.items.any { it is Program } }
        // the list asks for the previous page on each scroll at its top
        waitFor { presenter.loadPreviousPage(); core.requests.any { it.contains(""""before":"s0"""") } }
        assertTrue(core.requests.any { it.contains(""""before":"s0"""") })
    }
}
