/*
 * Tests ExhibitorDetailsPresenter wired to real collaborators over a LocalCore, with tracking
 * stored in an in-memory Room database. The presenter's state is polled because the core answers
 * on its own threads, and ArchTaskExecutor is redirected so that posted states land at once. One
 * test loads an exhibitor, reads its cards and toggles its bookmark. The other keeps the presenter
 * in a ViewModelStore to show that clearing the store stops it following product bookmark changes.
 * The companion's JSON is shared with ExhibitorScreenTest.
 */
package com.dravono.apps.feature.bravano.details

import app.errors.ErrorMessageMapper
import app.feedback.MeetingActions
import app.platform.AppVisibilityTracker
import app.program.ToggleBookmarkUseCase
import app.sections.ProductsSectionWrapper
import bravano.ExhibitorBookmarkToggle
import bravano.ProductBookmarkToggle
import com.dravono.apps.core.data.LocalCore
import com.dravono.apps.feature.bravano.details.model.InfoSection
import com.dravono.apps.tracking.EventTracker
import com.dravono.apps.tracking.TrackingClient
import com.dravono.apps.tracking.data.db.TrackingDatabase
import androidx.room.Room
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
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
class ExhibitorDetailsPresenterTest {

    private val core = LocalCore()
    private val trackingDb = Room.inMemoryDatabaseBuilder(core.context, TrackingDatabase::class.java).allowMainThreadQueries().build()
    /**
     * The same tracker is passed twice to the presenter's constructor.
     */
    private val tracker = EventTracker(TrackingClient(trackingDb, EventApi(OkHttpClient(), core.config.trackingApiUrl), core.schedulers), core.gson)
    private val visibility = AppVisibilityTracker(core.context)
    /**
     * All the collaborators share the core's session manager and events. The trailing initialize
     * hands the presenter its session, events, error mapper and schedulers before any test calls
     * initialize with an exhibitor.
     */
    private val presenter = ExhibitorDetailsPresenter(
        ProductBookmarkToggle(visibility, core.sessionManager, core.events), ToggleBookmarkUseCase(visibility, core.sessionManager, core.events),
        MeetingActions(core.events, visibility), visibility, tracker, ExhibitorBookmarkToggle(visibility, core.sessionManager, core.events),
        ExhibitorDetailsMapper(core.context, core.sessionManager, com.dravono.apps.core.data.EventCache(core.db, core.schedulers), core.preferences, ExhibitorMapResolver()),
        tracker
    ).apply { initialize(core.sessionManager, core.events, ErrorMessageMapper(core.context), core.schedulers) }

    init {
        // The core client answers on its own threads: the states they post count as posted on the
        // main thread here
        ArchTaskExecutor.getInstance().setDelegate(object : TaskExecutor() {
            // Every task runs at once on the calling thread, and every thread counts as the main
            // thread.
            override fun executeOnDiskIO(runnable: Runnable) = runnable.run()
            override fun postToMainThread(runnable: Runnable) = runnable.run()
            override fun isMainThread() = true
        })
    }

    /**
     * Polls every 20 ms for up to 10 s and returns quietly when time runs out, so the assertions
     * that follow are what report a timeout.
     */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) Thread.sleep(20)
    }

    @After
    fun close() {
        // The executor delegate set in init is removed first, then the core and the tracking
        // database are closed.
        ArchTaskExecutor.getInstance().setDelegate(null)
        core.close()
        trackingDb.close()
    }

    @Test
    fun `an exhibitor shows its header and its products by category, and a bookmark tap is sent`() {
        core.answers = listOf(
            "ExhibitorQuery" to EXHIBITOR_QUERY,
            "ToggleBookmarkExhibitor" to """{"data":{"Core_bookmarkExhibitor":{"__typename":"Core_Exhibitor","id":"x1","isBookmarked":true}}}"""
        )
        // initialize takes the exhibitor and event ids, and the cards are awaited only after
        // onEventJoined.
        presenter.initialize("x1", "e1", null)
        presenter.onEventJoined()
        waitFor { presenter.state.exhibitor.cards.first() is InfoSection }

        val cards = presenter.state.exhibitor.cards
        assertEquals("Booth Co", (cards.first() as InfoSection).name)
        val products = cards.filterIsInstance<ProductsSectionWrapper>().single().wrapped
        assertEquals(listOf("Heat pump"), products.products.map { it.name })
        // hasMore holds because the category reports productCount 12 while listing one product.
        assertTrue(products.hasMore)

        presenter.toggleBookmark()
        waitFor { core.requests.last().contains("ToggleBookmarkExhibitor") }
        assertTrue(core.requests.last().contains("ToggleBookmarkExhibitor"))
        // The header's bookmark follows the mutation's answer, isBookmarked true.
        assertTrue((presenter.state.exhibitor.cards.first() as InfoSection).isBookmarked)
    }

    @Test
    fun `an exhibitor follows product bookmarks changed elsewhere after it loaded, and lets go of them once its screen is closed`() {
        // Builds the product bookmark answer for either state.
        val toggled = { on: Boolean -> "ToggleBookmarkProduct" to """{"data":{"Core_bookmarkProduct":{"__typename":"Core_Product","id":"pr1","isBookmarked":$on}}}""" }
        core.answers = listOf("ExhibitorQuery" to EXHIBITOR_QUERY, toggled(true))
        val screen = ViewModelStore()
        // The factory hands back this presenter, so the store owns it and clear() reaches its
        // onCleared.
        ViewModelProvider(screen, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST") override fun <T : ViewModel> create(modelClass: Class<T>) = presenter as T
        })[ExhibitorDetailsPresenter::class.java]
        val product = { presenter.state.exhibitor.cards.filterIsInstance<ProductsSectionWrapper>().single().wrapped.products.single() }
        presenter.initialize("x1", "e1", null)
        presenter.onEventJoined()
        waitFor { presenter.state.exhibitor.cards.any { it is ProductsSectionWrapper } }
        // The toggle goes through core.events rather than the presenter, and blockingGet waits for
        // the answer.
        core.events.toggleProductBookmark("pr1").blockingGet()
        assertTrue(product().isBookmarked)

        screen.clear()
        core.answers = listOf(toggled(false))
        core.events.toggleProductBookmark("pr1").blockingGet()
        // After the store is cleared, the product still shows the earlier state even though the
        // answer said false.
        assertTrue(product().isBookmarked)
    }

    /**
     * internal so that ExhibitorScreenTest can build its answers from this JSON.
     */
    internal companion object {
        /**
         * The event's "views":[] is the text ExhibitorScreenTest replaces to put the exhibitor on
         * a venue map. EXHIBITOR being const is what lets EXHIBITOR_QUERY embed it in a const
         * template.
         */
        const val EXHIBITOR = """{"__typename":"Core_Exhibitor","event":{"__typename":"Core_Event","id":"e1","title":"Expo",
            "beginsAt":"2030-05-01T09:00:00+02:00","bannerUrl":null,"endsAt":"2030-05-03T18:00:00+02:00","type":"PHYSICAL",
            "timezone":null,"contents":{"__typename":"Core_EventContents","views":[]},"userStatus":null,"canRegister":false,
            "ticketUrl":null,"community":{"__typename":"Core_Community","id":"c1"}},"_id":"x1","name":"Booth Co","type":"Energy","booth":"B12","logoUrl":null,
            "isBookmarked":false,"canTalkTo":false,"categories":[],"htmlDescription":"Pumps and more","socialNetworks":[],"fields":[],
            "phoneNumbers":[],"address":null,"websiteUrl":null,"documents":[],"linkedBravano":[],"groupBy":null,"banner":null,
            "advertisements":[]}"""

        /** The exhibitor with one product category (also in ExhibitorScreenTest). */
        const val EXHIBITOR_QUERY = """{"data":{"exhibitor":$EXHIBITOR,"openMeetings":[],"pendingMeetings":[],"program":null,"onDemand":null,
            "products":{"__typename":"Core_EventProducts","subcategories":{"__typename":"Core_ProductSubcategories","categories":[
            {"__typename":"Core_ProductSubcategory","category":{"__typename":"Core_ProductCategory","id":"c1","name":"Pumps","color":null,"imageUrl":null},
            "products":[{"__typename":"Core_Product","id":"pr1","name":"Heat pump","imageUrl":null,"description":null,"isBookmarked":false,
            "bravano":[],"category":null}],"productCount":12}]}},
            "exhibitorMembers":{"__typename":"Core_EventPeopleConnection","nodes":[],"pageInfo":{"__typename":"Core_PageInfo",
            "startCursor":null,"endCursor":null,"hasNextPage":false,"hasPreviousPage":false},"totalCount":0}}}"""
    }
}
