/*
 * Runs the event page, the event list and the tweet adapter inside a ScreenApp started on a local
 * core, with canned GraphQL replies built from the EVENT fixture. Each screen test starts the app
 * on the core, sets the answers, adds the fragment to a bare activity with commitNow, then waits
 * on the view tree, searched through the views and findText helpers, for the loaded state.
 * Variants of the event are made by replacing exact substrings of EVENT, so the fixture must keep
 * those substrings as written. One test also starts a local tweet server on a port that had no
 * listener at first, to check the retry path.
 */
package com.dravono.apps.feature.community.event.details

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.dravono.apps.android.ScreenApp
import com.dravono.apps.android.ecomondo.R
import com.dravono.apps.core.data.LocalCore
import com.dravono.apps.core.data.model.twitter.Tweet
import com.dravono.apps.core.data.model.twitter.TweetEntities
import com.dravono.apps.core.data.model.twitter.TweetMedia
import com.dravono.apps.core.data.model.twitter.TwitterUser
import com.dravono.apps.feature.bravano.BravanoActivity
import com.dravono.apps.feature.bravano.BravanoCarouselFragmentArgs
import com.dravono.apps.feature.bravano.ExhibitorFragmentFactory
import com.dravono.apps.feature.community.event.list.EventListFragment
import com.dravono.apps.feature.community.event.list.EventListViewModel
import com.dravono.apps.feature.community.model.EventGroupType
import com.dravono.tweets.TweetServer
import java.net.ServerSocket
import java.nio.file.Path
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import theme.ColorScheme
import tweet.TweetAdapter

@RunWith(RobolectricTestRunner::class)
@Config(application = ScreenApp::class)
class EventScreenTest {

    private val core = LocalCore()
    /**
     * The test application is configured as ScreenApp, so the cast holds.
     */
    private val app = RuntimeEnvironment.getApplication() as ScreenApp

    @After
    fun close() = core.close()

    @Test
    fun `the event page shows the event it loaded, with the join card for a user who does not attend`() {
        // The app is started on this core before any fragment exists, so the screen's requests
        // reach the local answers.
        app.start(core)
        core.answers = listOf("EventQuery" to EVENT)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = EventFragment().apply { arguments = bundleOf("eventId" to "e1") }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val joinCard = fragment.requireView().requireViewById<View>(R.id.joinEventCard)
        // before the event has loaded, the user counts as attending
        assertEquals(View.GONE, joinCard.visibility)

        // The fixture's description is HTML; the page shows the paragraph's plain text, which
        // findText must match in full.
        app.waitFor { fragment.requireView().findText("A fair of green technologies") != null }
        // The fixture has isAttending false, so once the event loads the card becomes visible.
        assertEquals(View.VISIBLE, joinCard.visibility)
        assertEquals(true, core.requests.single { it.contains("EventQuery") }.contains("\"e1\""))
    }

    @Test
    fun `an event's advertisement shows on the first visit of its page only`() {
        app.start(core)
        // The replace takes effect only while EVENT holds "advertisements":[] exactly.
        core.answers = listOf("EventQuery" to EVENT.replace(""""advertisements":[]""", """"advertisements":[{"__typename":
            "Core_RedirectUrlAdvertisement","id":"ad1","imageUrl":"http://localhost/ad.png","redirectUrl":"http://localhost/offer"}]"""))
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Each call adds a new EventFragment over the previous one in the same container and
        // returns only the advertisement dialogs held by that new fragment.
        val visit = {
            val fragment = EventFragment().apply { arguments = bundleOf("eventId" to "e1") }
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
            val ads = { fragment.childFragmentManager.fragments.filterIsInstance<AdvertisementDialogFragment>() }
            // with an advertisement, the page waits behind it
            app.waitFor { ads().isNotEmpty() || fragment.requireView().findText("A fair of green technologies") != null }
            ads()
        }

        // The first visit shows the advertisement; the second, on the same event, shows none.
        assertEquals(1, visit().size)
        assertEquals(0, visit().size)
    }

    @Test
    fun `a sponsor's logo opens its exhibitor's page, one page for each exhibitor`() {
        app.start(core)
        // Volt is listed in two categories, with the same redirect x2 both times.
        val volt = """{"__typename":"Core_SponsorExhibitor","id":"sp2","name":"Volt Cycle","logoUrl":"http://localhost/volt.png",
            "mode":"LOGO","redirect":{"__typename":"Core_Redirect","resourceId":"x2"}}"""
        core.answers = listOf("EventQuery" to EVENT.replace(""""sponsorsByCategory":[]""", """"sponsorsByCategory":[{"__typename":
            "Core_SponsorCategory","name":"Partners","sponsors":[{"__typename":"Core_SponsorExhibitor","id":"sp1","name":"Aqua Loop",
            "logoUrl":"http://localhost/logo.png","mode":"LOGO","redirect":{"__typename":"Core_Redirect","resourceId":"x1"}}]},
            {"__typename":"Core_SponsorCategory","name":"Growers","sponsors":[$volt]},
            {"__typename":"Core_SponsorCategory","name":"Valley","sponsors":[$volt]}]"""))
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = EventFragment().apply { arguments = bundleOf("eventId" to "e1") }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // the sponsors' logos stand in rows (LinearLayout) of the sponsors' section
        val logos = { fragment.requireView().views().filterIsInstance<ImageView>()
            .filter { it.hasOnClickListeners() && it.parent?.javaClass == android.widget.LinearLayout::class.java } }
        // The parent class is compared exactly, so images inside subclasses of LinearLayout are
        // not counted; Aqua Loop once and Volt twice make three logos.
        app.waitFor { logos().size == 3 }

        // The last logo is Volt under Valley; the exhibitor list holds x1 and x2 once each, so its
        // click opens page index 1.
        logos().last().performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(BravanoActivity::class.java.name, started.component?.className)
        assertEquals(BravanoCarouselFragmentArgs(1, ExhibitorFragmentFactory.ofIds("e1", listOf("x1", "x2"))),
            BravanoCarouselFragmentArgs.fromBundle(started.extras!!))
    }

    @Test
    fun `the tweets section shows the event's tweets, newest first, and its Retry fetches them again after a failure`() {
        // no tweet service on the port yet, so the first fetch fails
        val port = ServerSocket(0).use { it.localPort }
        // Binding port 0 picks a free port and use closes the socket at once, leaving the port
        // without a listener; only the Twitter URL differs from the core's config.
        app.start(core, core.config.copy(twitterApiUrl = "http://127.0.0.1:$port/"))
        // A hashtag makes the page fetch tweets.
        core.answers = listOf("EventQuery" to EVENT.replace(""""twitterHashtag":null""", """"twitterHashtag":"greenexpo""""))
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = EventFragment().apply { arguments = bundleOf("eventId" to "e1") }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        app.waitFor { fragment.requireView().findText("The tweets could not be loaded")?.isShown == true }

        // The stub path is resolved against the working directory of the test run.
        val tweets = TweetServer(Path.of("stubs/com/dravono/tweets/tweets-data.json"), port).apply { start() }
        try {
            // Retry fetches again, now reaching the server started on the same port.
            fragment.requireView().findText("Retry")!!.performClick()
            val texts = { fragment.requireView().views().filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() } }
            app.waitFor { "Volt Cycle" in texts() }
            // Only texts holding the hashtag, in any case, are compared, in the order shown, which
            // the test name gives as newest first.
            assertEquals(listOf("Second life for batteries: meet us at #greenexpo, booth B04.",
                "Our membrane filter MF-20 comes to #greenexpo: see it at booth A12.",
                "Registration for #GreenExpo 2027 is open: three days of exhibitors, talks and meetings."),
                texts().filter { it.contains("#greenexpo", ignoreCase = true) })
            // The error text is gone once the tweets show.
            assertEquals(false, "The tweets could not be loaded" in texts())
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            tweets.stop()
        }
    }

    @Test
    fun `a tweet row that showed a tweet without media shows the media of the next tweet it binds`() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val text = Tweet(java.util.Date(), "#greenexpo", TwitterUser("Aqua Loop", "aqualoop", "http://127.0.0.1/logo"), "Web",
            TweetEntities(emptyList(), emptyList()), "1")
        // copy keeps the user and text and swaps only the entities and idStr.
        val photo = text.copy(entities = TweetEntities(emptyList(), listOf(TweetMedia("http://127.0.0.1/photo"))), idStr = "2")
        val adapter = TweetAdapter(activity).apply { coloring = ColorScheme.fromTheme(activity); items = listOf(text, photo) }
        val row = adapter.onCreateViewHolder(android.widget.FrameLayout(activity), 0)

        // The same holder binds a tweet without media and then one with a photo, as a recycled row
        // would.
        adapter.onBindViewHolder(row, 0)
        adapter.onBindViewHolder(row, 1)
        // After the second bind the image view is visible, whatever the first bind set on it.
        assertEquals(View.VISIBLE, row.itemView.requireViewById<View>(R.id.tweetImage).visibility)
    }

    @Test
    fun `a search in a list of events shows the events whose title holds the query`() {
        app.start(core)
        // The community is chosen before the fragment is created.
        core.preferences.selectedCommunityId = "c1"
        val titles = listOf("Green Expo", "Solar Days")
        // Each event uses its title as its id.
        val events = titles.joinToString(",") { """{"__typename":"Core_Event","id":"$it","title":"$it","beginsAt":"2030-05-01T09:00:00Z",
            "bannerUrl":null,"endsAt":"2030-05-03T18:00:00Z","type":"PHYSICAL","timezone":null,"userStatus":null,"canRegister":true,
            "contents":{"__typename":"Core_EventContents","views":[]},"ticketUrl":null,"community":{"__typename":"Core_Community","id":"c1"}}""" }
        core.answers = listOf("EventListQuery" to """{"data":{"Core_communities":{"__typename":"Core_CommunitiesConnection","nodes":[
            {"__typename":"Core_Community","events":{"__typename":"Core_EventsConnection","nodes":[$events],"pageInfo":{"__typename":
            "Core_PageInfo","startCursor":null,"endCursor":null,"hasNextPage":false,"hasPreviousPage":false}}}]}}}""")
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = EventListFragment().apply { arguments = bundleOf("type" to EventGroupType.UPCOMING) }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Collects, in tree order, each TextView text that is one of the two titles.
        val shown = { fragment.requireView().views().filterIsInstance<TextView>().map { it.text.toString() }.filter { it in titles } }
        app.waitFor { shown().size == 2 }

        // The view model is looked up in the fragment's own store.
        ViewModelProvider(fragment)[EventListViewModel::class.java].setSearchQuery("solar")
        // the list reloads with the events that hold the query
        app.waitFor { shown() == listOf("Solar Days") }
        // One request for the first load and one after the query was set; the stub answer, with
        // both titles, stays the same, yet only Solar Days shows, so the lowercase query "solar"
        // matches the title "Solar Days".
        assertEquals(2, core.requests.count { "EventListQuery" in it })
    }

    /**
     * Pre-order walk: the view itself first, then each child's subtree in child order.
     */
    private fun View.views(): List<View> =
        listOf(this) + ((this as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).views() } } ?: emptyList())

    /**
     * Depth-first search for the first TextView whose whole text equals the argument; null if none
     * matches.
     */
    private fun View.findText(text: String): TextView? = when {
        this is TextView && this.text.toString() == text -> this
        this is android.view.ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findText(text) }
        else -> null
    }

    internal companion object {
        /**
         * Attendance is false and the lists are empty; tests replace the exact substrings
         * "advertisements":[], "sponsorsByCategory":[] and "twitterHashtag":null, so changing
         * their spacing would turn the replacement into a silent no-op.
         */
        const val EVENT = """{"data":{"Core_event":{"__typename":"Core_Event","id":"e1","slug":"expo","title":"Green Expo",
            "timezone":null,"type":"PHYSICAL","bannerUrl":null,
            "contents":{"__typename":"Core_EventContents","viewsLayout":"LIST","views":[]},"sponsorsByCategory":[],
            "canRegister":true,"ticketUrl":null,"userStatus":{"__typename":"Core_EventUserStatus","isAdmin":false,"isAttending":false},
            "htmlDescription":"<p>A fair of green technologies</p>","twitterHashtag":null,
            "beginsAt":"2030-05-01T09:00:00Z","endsAt":"2030-05-03T18:00:00Z","address":null,"longitude":null,"latitude":null,
            "configuration":{"__typename":"Core_EventConfiguration","primaryColor":"#1B5E20","buttonsColor":"#2E7D32","textColor":"#212121"},
            "translationLanguages":[],"advertisements":[],"banner":null,"eventPerson":null}}}"""
    }
}
