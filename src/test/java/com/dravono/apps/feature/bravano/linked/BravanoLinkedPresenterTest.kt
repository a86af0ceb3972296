/*
 * Checks how the presenter for bravano linked to one exhibitor groups what the core answers. The
 * presenter is built over a LocalCore, initialized with its session manager, events, error mapper
 * and schedulers, and aimed at exhibitor "x1". Each load sets the core's canned answer for the
 * list query, calls onEventJoined, and polls the state until the rows are ready. It then reads the
 * rows back as header texts and exhibitor names. The task executor delegate set in init runs
 * posted work inline, and close() removes it and closes the core after each test.
 */
package com.dravono.apps.feature.bravano.linked

import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.TaskExecutor
import app.errors.ErrorMessageMapper
import app.platform.AppVisibilityTracker
import bravano.ExhibitorBookmarkToggle
import com.dravono.apps.core.data.LocalCore
import com.dravono.apps.core.ui.base.filter.FilterCommunicator
import exhibitor.Exhibitor
import exhibitor.Header
import exhibitor.PlaceholderItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BravanoLinkedPresenterTest {

    private val core = LocalCore()
    /**
     * initialize runs inside apply, so the presenter is set up before any test calls onEventJoined
     * on it.
     */
    private val presenter = BravanoLinkedPresenter(core.context,
        ExhibitorBookmarkToggle(AppVisibilityTracker(core.context), core.sessionManager, core.events)).apply {
        initialize(core.sessionManager, core.events, ErrorMessageMapper(core.context), core.schedulers)
        filterCommunicator = FilterCommunicator()
        exhibitorId = "x1"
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

    @After
    fun close() {
        // Passing null puts back ArchTaskExecutor's default executor, so the inline delegate does
        // not outlast this test.
        ArchTaskExecutor.getInstance().setDelegate(null)
        core.close()
    }

    /**
     * Gives one Core_Exhibitor whose id and name are both [name]. groupBy holds [group] as its
     * name, or is the JSON literal null when [group] is null, because a null interpolates as
     * "null".
     */
    private fun exhibitor(name: String, group: String?) = """{"__typename":"Core_Exhibitor","id":"$name","name":"$name",
        "description":null,"logoUrl":null,"booth":null,"type":null,"event":{"__typename":"Core_Event","id":"e1","title":"Expo",
        "beginsAt":"2030-05-01T09:00:00+02:00","bannerUrl":null,"endsAt":"2030-05-03T18:00:00+02:00","type":"PHYSICAL",
        "timezone":null,"contents":{"__typename":"Core_EventContents","views":[]},"userStatus":null,"canRegister":false,
        "ticketUrl":null,"community":{"__typename":"Core_Community","id":"c1"}},"isBookmarked":false,"groupBy":${group?.let { """{"__typename":"Core_GroupBy","name":"$it"}""" }}}"""

    /**
     * The answer's totalCount is the number of nodes passed, and endCursor "c1" with hasNextPage
     * false marks it as the only page.
     */
    private fun load(vararg bravano: String): List<String> {
        core.answers = listOf("ListBravanoLinkedToExhibitorQuery" to """{"data":{"bravano":{"__typename":"Core_BravanoConnection",
            "nodes":[${bravano.joinToString(",")}],"totalCount":${bravano.size},"pageInfo":{"__typename":"Core_PageInfo",
            "startCursor":null,"endCursor":"c1","hasNextPage":false,"hasPreviousPage":false}}}}""")
        presenter.onEventJoined()
        // The wait gives up after 10 s instead of hanging, and the assertion on what is shown by
        // then fails.
        val deadline = System.currentTimeMillis() + 10_000
        // The rows are ready once there are as many Exhibitor rows as nodes sent and no
        // PlaceholderItem is left: four nodes means waiting for four exhibitors.
        while ((presenter.state.items.count { it is Exhibitor } != bravano.size || presenter.state.items.any { it is PlaceholderItem }) &&
            System.currentTimeMillis() < deadline) Thread.sleep(20)
        // Any row that is neither a Header nor an Exhibitor throws a ClassCastException here.
        return presenter.state.items.map { (it as? Header)?.text ?: (it as Exhibitor).name }
    }

    @Test
    fun `linked bravano of several types come under a header a type, the untyped last, and those of one type under none`() {
        // Types appear in the order their first member came, the untyped under "Others" at the
        // end, and members keep their answer order: Gamma follows Zeta under Water although Alpha
        // and Beta came between them.
        assertEquals(listOf("Water", "Zeta", "Gamma", "Energy", "Alpha", "Others", "Beta"),
            load(exhibitor("Zeta", "Water"), exhibitor("Alpha", "Energy"), exhibitor("Beta", null), exhibitor("Gamma", "Water")))
        // With every node of one type, no header row is expected at all.
        assertEquals(listOf("Zeta", "Gamma"), load(exhibitor("Zeta", "Water"), exhibitor("Gamma", "Water")))
    }
}
