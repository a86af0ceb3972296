/*
 * Drives the join-event fragment in a bare activity: a code typed into the first card is sent as a
 * join mutation, and the answer leads to the event page. Because the activity has no navigation
 * host, each test swaps the fragment's navigator for a dynamic proxy whose pending intent carries
 * "community/event" as an extra, and Robolectric's shadow application records the activity that
 * gets started. The second test checks that a later magic-link request from the second card does
 * not start the page again, while a repeated join does.
 */
package com.dravono.apps.feature.community

import android.app.PendingIntent
import android.content.Intent
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import java.lang.reflect.Proxy
import com.dravono.apps.android.ScreenRule
import com.dravono.apps.android.ScreenTestApp
import com.dravono.apps.android.awaitUntil
import com.dravono.apps.android.ecomondo.R
import com.dravono.apps.feature.community.event.join.JoinEventFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import resources.Navigator

@RunWith(RobolectricTestRunner::class)
@Config(application = ScreenTestApp::class)
class JoinEventFragmentTest {

    /**
     * ScreenRule supplies the core and the app; the getters below read them from the rule on each
     * use rather than holding copies.
     */
    @get:Rule
    val screen = ScreenRule()
    private val core get() = screen.core
    private val app get() = screen.app

    @Test
    fun `an event code joins the event and opens its page`() {
        // The answer puts event e1 in community c1, with alreadyInEvent false.
        core.answers = listOf("JoinEventMutation" to """{"data":{"Core_joinEventWithCode":{
            "__typename":"Core_JoinEventWithCodeResult","alreadyInEvent":false,"event":{"__typename":"Core_Event",
            "id":"e1","title":"Expo","beginsAt":"2026-03-01T09:00:00Z","bannerUrl":null,"endsAt":"2026-03-03T18:00:00Z",
            "type":"PHYSICAL","timezone":null,"contents":{"__typename":"Core_EventContents","views":[]},
            "userStatus":{"__typename":"Core_EventUserStatus","isAdmin":false,"isAttending":true},"canRegister":true,
            "ticketUrl":null,"community":{"__typename":"Core_Community","id":"c1"}}}}}""")
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = JoinEventFragment()
        // commitNow creates the view at once, so requireView below does not throw.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // the event page as an intent naming the community and the event, in place of the injected router's
        // deep link into the main graph (this activity holds no navigation host)
        fragment.navigator = Proxy.newProxyInstance(Navigator::class.java.classLoader, arrayOf(Navigator::class.java)) { _, method, args ->
            check(method.name == "createEventNavigationPendingIntent") { "Unexpected ${method.name}" }
            // The extra joins args[1] and args[0]; the check below expects "c1/e1", so the second
            // argument carries the community id and the first the event id. Any other Navigator
            // method fails the check above.
            PendingIntent.getActivity(app, 0, Intent(Intent.ACTION_VIEW).putExtra("event", "${args[1]}/${args[0]}"),
                PendingIntent.FLAG_IMMUTABLE)
        } as Navigator

        val codeCard = fragment.requireView().requireViewById<android.view.View>(R.id.firstEventCard)
        // the card's title, label and field hint, from the layout's app:title and app:hint
        assertEquals(listOf(app.getString(R.string.join_event_code_title), app.getString(R.string.join_event_code_hint),
            app.getString(R.string.join_event_code_hint)), listOf(codeCard.requireViewById<TextView>(R.id.title).text,
            codeCard.requireViewById<TextView>(R.id.label).text, codeCard.requireViewById<EditText>(R.id.input).hint).map { "$it" })
        codeCard.requireViewById<EditText>(R.id.input).setText("EXPO-2026")
        codeCard.requireViewById<Button>(R.id.joinButton).performClick()
        // peekNextStartedActivity leaves the intent queued for the read below.
        awaitUntil { shadowOf(app).peekNextStartedActivity() != null }

        // single fails unless exactly one join mutation was sent, and that request's variables
        // must hold the typed code.
        assertTrue(core.requests.single { it.contains("JoinEventMutation") }.contains("\"code\":\"EXPO-2026\""))
        assertEquals("c1/e1", shadowOf(app).nextStartedActivity.getStringExtra("event"))
    }

    @Test
    fun `a magic link sent after a join opens the event page no more, a new join opens it again`() {
        // Same join answer as in the first test, plus an empty-named answer with null data.
        core.answers = listOf("JoinEventMutation" to """{"data":{"Core_joinEventWithCode":{
            "__typename":"Core_JoinEventWithCodeResult","alreadyInEvent":false,"event":{"__typename":"Core_Event",
            "id":"e1","title":"Expo","beginsAt":"2026-03-01T09:00:00Z","bannerUrl":null,"endsAt":"2026-03-03T18:00:00Z",
            "type":"PHYSICAL","timezone":null,"contents":{"__typename":"Core_EventContents","views":[]},
            "userStatus":{"__typename":"Core_EventUserStatus","isAdmin":false,"isAttending":true},"canRegister":true,
            "ticketUrl":null,"community":{"__typename":"Core_Community","id":"c1"}}}}}""", "" to """{"data":null}""")
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = JoinEventFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Unlike the first test, this proxy answers every Navigator method the same way.
        fragment.navigator = Proxy.newProxyInstance(Navigator::class.java.classLoader, arrayOf(Navigator::class.java)) { _, _, args ->
            PendingIntent.getActivity(app, 0, Intent(Intent.ACTION_VIEW).putExtra("event", "${args[1]}/${args[0]}"),
                PendingIntent.FLAG_IMMUTABLE)
        } as Navigator
        val join = fragment.requireView().requireViewById<android.view.View>(R.id.firstEventCard)
        join.requireViewById<EditText>(R.id.input).setText("EXPO-2026")
        join.requireViewById<Button>(R.id.joinButton).performClick()
        // This wait uses nextStartedActivity, which takes the first start off the queue; with peek
        // it would stay queued and the assertNull below would fail.
        awaitUntil { shadowOf(app).nextStartedActivity != null }

        // The second card takes an email address and sends it with its own join button.
        val email = fragment.requireView().requireViewById<android.view.View>(R.id.secondEventCard)
        email.requireViewById<EditText>(R.id.input).setText("ann@example.org")
        email.requireViewById<Button>(R.id.joinButton).performClick()
        awaitUntil { core.requests.any { it.contains("SendMagicLinkMutation") } }
        // The magic-link request has gone out, yet no new activity was started.
        assertNull(shadowOf(app).peekNextStartedActivity())

        // The first card still holds the code, so a second click repeats the join and starts the
        // event page again.
        join.requireViewById<Button>(R.id.joinButton).performClick()
        awaitUntil { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals("c1/e1", shadowOf(app).nextStartedActivity.getStringExtra("event"))
    }
}
