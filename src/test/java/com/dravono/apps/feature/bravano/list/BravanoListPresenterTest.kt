/*
 * Checks that the bravano list presenter orders a view's exhibitors by the sort the view's answer
 * names. The presenter gets an EventTracker built on an in-memory Room database and the core's
 * tracking API URL, so tracking stays inside the test. It is initialized first with the core's
 * services and then with event "e1", view "v1" and a FilterCommunicator. The test answers the list
 * query twice, once sorted by name and once by type, and calls onEventJoined after each. It then
 * reads the rows back as header texts and names. The companion object's JSON builders are internal
 * and so visible to other tests in the module.
 */
package com.dravono.apps.feature.bravano.list

import androidx.room.Room
import app.errors.ErrorMessageMapper
import app.platform.AppVisibilityTracker
import bravano.ExhibitorBookmarkToggle
import com.dravono.apps.core.data.LocalCore
import com.dravono.apps.core.ui.base.filter.FilterCommunicator
import com.dravono.apps.tracking.EventTracker
import com.dravono.apps.tracking.TrackingClient
import com.dravono.apps.tracking.data.db.TrackingDatabase
import exhibitor.Exhibitor
import exhibitor.Header
import exhibitor.PlaceholderItem
import okhttp3.OkHttpClient
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.TaskExecutor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import trackingapi.EventApi

@RunWith(RobolectricTestRunner::class)
class BravanoListPresenterTest {

    private val core = LocalCore()
    /**
     * allowMainThreadQueries lets the tracking database run its queries on the test's thread
     * without Room's main-thread check throwing.
     */
    private val trackingDb = Room.inMemoryDatabaseBuilder(core.context, TrackingDatabase::class.java).allowMainThreadQueries().build()
    /**
     * The tracker sends through an OkHttpClient to the core config's trackingApiUrl, on the core's
     * schedulers.
     */
    private val tracker = EventTracker(TrackingClient(trackingDb, EventApi(OkHttpClient(), core.config.trackingApiUrl), core.schedulers), core.gson)
    private val presenter = BravanoListPresenter(core.context, tracker,
        ExhibitorBookmarkToggle(AppVisibilityTracker(core.context), core.sessionManager, core.events)).apply {
        initialize(core.sessionManager, core.events, ErrorMessageMapper(core.context), core.schedulers)
        initialize("e1", "v1", FilterCommunicator())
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
     * Polls [done] every 20 ms for at most 10 s and returns quietly on timeout, leaving the next
     * assertion to fail.
     */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) Thread.sleep(20)
    }

    @After
    fun close() {
        ArchTaskExecutor.getInstance().setDelegate(null)
        core.close()
        // The tracking database is closed after the core.
        trackingDb.close()
    }

    /**
     * Header rows give their text and other rows are cast to Exhibitor for their name, so a row of
     * another type fails the test.
     */
    private fun shown() = presenter.state.items.map { (it as? Header)?.text ?: (it as Exhibitor).name }

    @Test
    fun `a view sorted by name lists its bravano by name, one sorted by type under a header for each type`() {
        // The NAME answer lists Zeta before Alpha, and the expected rows reverse that: the
        // presenter sorts them by name, with no headers.
        core.answers = listOf(view("NAME", exhibitor("Zeta", "Water"), exhibitor("Alpha", "Energy")))
        presenter.onEventJoined()
        // Waiting for the placeholders to go, not for a row count, is enough here because this
        // answer brings no headers.
        waitFor { presenter.state.items.none { it is PlaceholderItem } }
        assertEquals(listOf("Alpha", "Zeta"), shown())
        // The answer's viewMode is "GRID".
        assertTrue(presenter.isGridView())

        // Replacing the answers and calling onEventJoined again reloads the same view, this time
        // sorted by type.
        core.answers = listOf(view("TYPE", exhibitor("Zeta", "Water"), exhibitor("Alpha", "Energy"), exhibitor("Beta", null)))
        presenter.onEventJoined()
        // Six rows are three headers plus three exhibitors: Water, Energy and Others.
        waitFor { presenter.state.items.size == 6 }
        assertEquals(listOf("Water", "Zeta", "Energy", "Alpha", "Others", "Beta"), shown())
        // The view id given to initialize, "v1", goes out in the request's variables.
        assertTrue(core.requests.last().contains(""""viewId":"v1""""))
    }

    internal companion object {
        /**
         * Builds the same exhibitor JSON as the linked-bravano test: id and name are [name], and
         * groupBy is null when [group] is.
         */
        fun exhibitor(name: String, group: String?) = """{"__typename":"Core_Exhibitor","id":"$name","name":"$name",
            "description":null,"logoUrl":null,"booth":null,"type":null,"event":{"__typename":"Core_Event","id":"e1","title":"Expo",
            "beginsAt":"2030-05-01T09:00:00+02:00","bannerUrl":null,"endsAt":"2030-05-03T18:00:00+02:00","type":"PHYSICAL",
            "timezone":null,"contents":{"__typename":"Core_EventContents","views":[]},"userStatus":null,"canRegister":false,
            "ticketUrl":null,"community":{"__typename":"Core_Community","id":"c1"}},"isBookmarked":false,"groupBy":${group?.let { """{"__typename":"Core_GroupBy","name":"$it"}""" }}}"""

        /**
         * Pairs the key "BravanoListQuery" with a one-page answer. [sort] goes into
         * exhibitorListSort, filters are empty, viewMode is GRID and totalCount is the number of
         * nodes.
         */
        fun view(sort: String, vararg bravano: String) = "BravanoListQuery" to """{"data":{"list":{"__typename":"Core_EventExhibitorListView",
            "bravano":{"__typename":"Core_BravanoConnection","pageInfo":{"__typename":"Core_PageInfo","startCursor":null,"endCursor":"c1",
            "hasNextPage":false,"hasPreviousPage":false},"totalCount":${bravano.size},"nodes":[${bravano.joinToString(",")}]},
            "filters":[],"exhibitorListSort":"$sort","viewMode":"GRID"},"eventConfig":{"__typename":"Core_Event","id":"e1","title":"Expo"}}}"""
    }
}
