/*
 * Drives the app's screens under Robolectric on top of AppScreenTest, whose core field answers the
 * app's requests from a list of operation-name and JSON pairs and records every request. Each test
 * builds MainActivity or another activity, then selects tabs, clicks views, or hands the activity
 * a notification or a link. It then waits with ScreenTests.waitFor until the expected fragment,
 * text or started intent appears. The helpers near the end reach the shown screen through the
 * navigation host's primary fragment, start from the splash screen, or resolve a link through the
 * package manager as the system would.
 */
package app.navigation

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.text.format.DateFormat
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.contacts2.SimpleUser
import com.dravono.apps.android.ecomondo.R
import com.dravono.apps.android.ui.main.MainActivity
import com.dravono.apps.android.ui.me.MeFragment
import com.dravono.apps.android.ui.me.language.LanguageFragment
import com.dravono.apps.android.ui.me.settings.SettingsFragment
import com.dravono.apps.android.ui.notification.NotificationsFragment
import com.dravono.apps.android.ui.splash.SplashActivity
import app.notification.IncomingVideoNotification
import app.notification.PushNotification
import app.datetime.DeepLinkRouter
import com.dravono.apps.core.ui.base.generic.MessageDialogFragment
import com.dravono.apps.core.ui.model.ConnectionState
import com.dravono.apps.core.ui.web.web.WebFragment
import com.dravono.apps.core.ui.widget.SwapSwitch
import com.dravono.apps.feature.chat.chatroom.ChatRoomActivity
import com.dravono.apps.feature.chat.chatroom.ChatRoomFragmentArgs
import com.dravono.apps.feature.chat.list.ChatListFragment
import com.dravono.apps.feature.community.details.CommunityFragment
import com.dravono.apps.feature.community.event.details.EventFragment
import com.dravono.apps.feature.community.event.details.EventScreenTest
import com.dravono.apps.feature.community.list.CommunityListFragment
import com.dravono.apps.feature.people.PeopleCarouselActivity
import com.dravono.apps.feature.people.mask.PersonMaskFragment
import com.dravono.apps.feature.people.person.UserProfileFragment
import com.dravono.apps.screens.AppScreenTest
import com.dravono.apps.screens.ScreenTests
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.util.Date
import java.util.Locale

class NavigationScreenTest : AppScreenTest() {

    @Test
    fun `signed in, the launcher opens the main screen, each of whose tabs shows its screen, the profile's with the app's version`() {
        // Starting from the splash screen also checks that a signed-in start leads to
        // MainActivity.
        val main = fromLauncher()

        val tabs = main.requireViewById<BottomNavigationView>(R.id.bottomNavigation)
        // Each tab id is paired with the fragment class its selection must bring up. The loop
        // waits for each screen before selecting the next tab.
        for ((tab, screen) in listOf(R.id.actionChat to ChatListFragment::class.java,
                R.id.actionNotifications to NotificationsFragment::class.java, R.id.actionSettings to MeFragment::class.java,
                R.id.actionHome to CommunityListFragment::class.java)) {
            tabs.selectedItemId = tab
            // takeIf yields null while the shown fragment is of another class, so the wait keeps
            // going until the tab's own screen is shown.
            ScreenTests.waitFor { shown(main)?.takeIf { screen.isInstance(it) } }
        }
        // Settings is selected again after Home, so the MeFragment read below is the one currently
        // shown.
        tabs.selectedItemId = R.id.actionSettings
        val me = ScreenTests.waitFor { shown(main) as? MeFragment }
        assertEquals("Ecomondo 4.29.0-1 / 1", me.requireView().requireViewById<TextView>(R.id.versionTextView).text.toString())
    }

    @Test
    fun `with one community, the main screen from the launcher opens on the community's page, its description and, without events, its empty state`() {
        // With a single community in the configuration answer, the main screen opens that
        // community's page instead of the list.
        core.answers = oneCommunity("\"<p>Fairs of green technologies</p>\"") + ("" to """{"data":null}""")
        val main = fromLauncher()

        val page = ScreenTests.waitFor { shown(main) as? CommunityFragment }
        // no events: the community's empty state under its description
        ScreenTests.waitFor { ScreenTests.texts(page.requireView()).takeIf { "Fairs of green technologies" in it && "No events yet" in it } }
        // The request log shows that the page was loaded through CommunityQuery for c1.
        assertTrue(core.requests.any { "CommunityQuery" in it && "c1" in it })
    }

    @Test
    fun `a community without a description shows its title and no "null"`() {
        // The description is the JSON literal null, not a quoted string, so a careless conversion
        // would print the word null.
        core.answers = oneCommunity("null") + ("" to """{"data":null}""")
        val page = ScreenTests.waitFor { shown(fromLauncher()) as? CommunityFragment }
        val texts = ScreenTests.waitFor { ScreenTests.texts(page.requireView()).takeIf { "Green Fairs" in it && "No events yet" in it } }
        // The collected texts serve as the failure message, so a failure shows everything that was
        // on screen.
        assertFalse(texts.toString(), "null" in texts)
    }

    /** The platform's answers for one community, c1, without events, whose description is [description] (JSON). */
    private fun oneCommunity(description: String): List<Pair<String, String>> {
        // The description is spliced into the JSON as given, so callers pass either a quoted
        // string or the literal null. This one empty connection fills all four event lists, which
        // is what puts the page in its empty state.
        val events = """{"__typename":"Core_EventsConnection","nodes":[],"totalCount":0}"""
        // The teamWebDomain value is rewritten by an exact quoted match in the team-site test, so
        // changing how it is written here breaks that test.
        return listOf(
            "ApplicationConfigQuery" to """{"data":{"config":{"__typename":"Core_Application","id":"app","primaryColor":null,
                "secondaryColor":null,"textColor":null,"teamWebDomain":"team.localhost","appWebDomain":"localhost"},
                "eventsCount":{"__typename":"Core_EventsConnection","pageInfo":{"__typename":"Core_PageInfo","totalEdges":1}},
                "communities":{"__typename":"Core_CommunitiesConnection","nodes":[{"__typename":"Core_Community","id":"c1"}],"totalCount":1}}}""",
            "CommunityQuery" to """{"data":{"Core_communities":{"__typename":"Core_CommunitiesConnection","nodes":[{
                "__typename":"Core_Community","bannerImageUrl":null,"description":$description,
                "logoUrl":null,"title":"Green Fairs","id":"c1","name":"green","upcoming":$events,"past":$events,
                "ongoing":$events,"suggestedEvents":$events}]}}}""")
    }

    @Test
    fun `a notification's event link opens the event's page on the main screen, whose profile tab follows the event's mask, which my profile asks about once`() {
        // the first start's community page clears the mask; the event's profile has changes pending
        val person = """{"__typename":"Core_EventPerson","address":null,"biography":null,"email":null,"firstName":"Me",
            "jobTitle":null,"lastName":"Myself","organization":null,"mobilePhone":null,"landlinePhone":null,"photoUrl":null,
            "websiteUrl":null,"hasPendingChanges":true}"""
        // The replace only takes effect if EVENT holds the exact text, with no space after the
        // colon; otherwise the event keeps a null person and no pending changes.
        core.answers = oneCommunity("null") + ("EventQuery" to EventScreenTest.EVENT.replace(""""eventPerson":null""", """"eventPerson":$person""")) +
            ("" to """{"data":null}""")
        val main = mainScreen()
        // Waiting for this page makes its clearing of the mask happen before the event is opened.
        ScreenTests.waitFor { shown(main) as? CommunityFragment }
        // Handling the notification starts a new MainActivity, whose intent is read from the
        // shadow and built on the next line.
        main.handleNotificationAction(PushNotification("n1", "Doors open", null, null, "eventapp://events/e1"))

        val event = Robolectric.buildActivity(MainActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val page = ScreenTests.waitFor { shown(event) as? EventFragment }
        assertEquals("e1", page.requireArguments().getString("eventId"))
        val tabs = event.requireViewById<BottomNavigationView>(R.id.bottomNavigation)
        // The settings tab's badge becomes visible only once the event's person with pending
        // changes has been loaded.
        ScreenTests.waitFor { tabs.getBadge(R.id.actionSettings)?.takeIf { it.isVisible } }

        // my profile (the tab's My profile) opens on the choice between the two profiles, once: answered, my profile shows
        core.answers = listOf("UserQuery" to """{"data":{"user":{"__typename":"Core_SelfUser","id":"u-me","biography":null,
            "labels":[],"socialNetworks":[],"exhibitorList":[],"pendingRequests":[],"commonConnections":null,"firstName":"Me",
            "lastName":"Myself","jobTitle":null,"organization":null,"photoUrl":null,"photoThumbnail":null,"userInfo":{
            "__typename":"Core_UserInfo","hasReceivedRequest":false,"hasSentRequest":false,"isConnected":false,"isSelf":true,
            "isUser":true,"presenceStatus":null},"company":null,"email":null,"websiteUrl":null,"addresses":[],"phoneNumbers":[]}}}""") +
            core.answers
        // me is ScreenTests.ME in the SELF state, so the carousel opens on the signed-in user's
        // own profile. The UserQuery answer placed ahead of the others above serves that profile,
        // while the earlier answers still serve the other requests.
        val me = SimpleUser(ScreenTests.ME, "Me", "Myself", null, null, null, ConnectionState.SELF, true, null)
        val profile = Robolectric.buildActivity(PeopleCarouselActivity::class.java,
            PeopleCarouselActivity.createIntentForUsers(event, listOf(me), 0, "e1")).setup().get()
        // The mask choice must come up first and be resumed before anything is dismissed.
        ScreenTests.waitFor { ScreenTests.fragments(profile).firstOrNull { it is PersonMaskFragment && it.isResumed } }
        // Idles the main looper twenty times with 50 ms sleeps, about a second in all, so that
        // work posted from other threads settles before going back.
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
        // Going back answers the choice, after which the user profile must be shown.
        profile.onBackPressed()
        ScreenTests.waitFor { ScreenTests.fragments(profile).firstOrNull { it is UserProfileFragment && it.isResumed } }
        // No mask fragment remains, so the question was asked only once.
        assertFalse(ScreenTests.fragments(profile).any { it is PersonMaskFragment })
    }

    @Test
    fun `an incoming call's notification opens the chat with its caller, with the call`() {
        val main = mainScreen()
        // The notification carries the caller's id and name. Handling it must start the chat room
        // with a video call already requested.
        main.handleNotificationAction(IncomingVideoNotification(main.resources, "u-ann", "Ann"))

        // Only the started intent is checked; the chat room activity itself is never built.
        val room = shadowOf(main).nextStartedActivity
        assertEquals(ChatRoomActivity::class.java.name, room.component?.className)
        // The extras must parse as ChatRoomFragmentArgs, so the intent can only carry keys the
        // chat room's navigation arguments define.
        val args = ChatRoomFragmentArgs.fromBundle(room.extras!!)
        assertEquals(listOf("u-ann", "Ann", true), listOf(args.userId, args.title, args.startVideoCall))
    }

    /** The main screen as the launcher's screen opens it. */
    private fun fromLauncher(): MainActivity {
        // The splash screen runs with no intent of its own, as the launcher starts it.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Advances the main looper by 400 ms so the splash screen's pending work that starts the
        // next activity can run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)
        // The splash screen's own intent builds the main screen, so any extras it set reach
        // MainActivity.
        return Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
    }

    /**
     * Starts MainActivity directly, without the splash screen, and returns only once the
     * navigation host shows a fragment.
     */
    private fun mainScreen(): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(RuntimeEnvironment.getApplication()))
            .setup().get().also { main -> ScreenTests.waitFor<Fragment> { shown(main) } }

    /** The screen the main screen's navigation host shows. */
    private fun shown(main: MainActivity): Fragment? =
        main.supportFragmentManager.findFragmentById(R.id.navHostContainer)?.childFragmentManager?.primaryNavigationFragment

    @Test
    fun `each of the app's links opens its screen, from outside the app and from inside`() {
        val web = "https://expo.app.events.example/event/expo"
        // Each link is paired with the arguments its EventFragment must carry. A null value means
        // getString must give null, so the bare products link leaves categoryId unset or null.
        for ((link, args) in listOf(
            "eventapp://events/e1" to mapOf("eventId" to "e1"),
            "eventapp://events/e1/exhibitors/x1" to mapOf("eventId" to "e1", "exhibitorId" to "x1"),
            "eventapp://events/e1/sessions/s1" to mapOf("eventId" to "e1", "sessionId" to "s1"),
            web to mapOf("eventSlug" to "expo"),
            "$web/exhibitor/x1" to mapOf("eventSlug" to "expo", "exhibitorId" to "x1"),
            "$web/product/p1" to mapOf("productId" to "p1"),
            "$web/planning/s1" to mapOf("sessionId" to "s1"),
            "$web/person/u1" to mapOf("personId" to "u1"),
            "$web/products/v1" to mapOf("productsViewId" to "v1", "categoryId" to null),
            "$web/products/v1/c1" to mapOf("productsViewId" to "v1", "categoryId" to "c1"),
            "$web/people/v1" to mapOf("peopleViewId" to "v1"),
            "$web/plannings/v1" to mapOf("planningsViewId" to "v1"),
            "$web/bravano/v1" to mapOf("bravanoViewId" to "v1"),
            "$web/chatroom/v1" to mapOf("chatroomViewId" to "v1"))) {
            val page = ScreenTests.waitFor { shown(openLink(link)) as? EventFragment }
            // Only the expected keys are read, each mapped to the fragment's string argument. The
            // link is the failure message, so a mismatch names the link that broke.
            assertEquals(link, args, args.keys.associateWith { page.requireArguments().getString(it) })
        }
        ScreenTests.waitFor { shown(openLink("eventapp://notifications.example/activities")) as? NotificationsFragment }
        // The link carries a percent-encoded address that must reach the web screen's url argument
        // decoded.
        val page = ScreenTests.waitFor { shown(openLink("eventapp://external/http%3A%2F%2F127.0.0.1%2Fhelp")) as? WebFragment }
        assertEquals("http://127.0.0.1/help", page.requireArguments().getString("url"))
        // A chat link starts ChatRoomActivity instead of showing a fragment in the main screen, so
        // only the started intent is checked.
        val room = shadowOf(openLink("eventapp://chat/ch-1")).nextStartedActivity
        assertEquals(ChatRoomActivity::class.java.name, room.component?.className)
        assertEquals("ch-1", ChatRoomFragmentArgs.fromBundle(room.extras!!).channelId)
    }

    /** The main screen as [link] opens it: from outside, the system resolves it; inside, the router takes it as the app's. */
    private fun openLink(link: String): MainActivity {
        val app = RuntimeEnvironment.getApplication()
        // The in-app router must also take the link as internal, so every link here is checked
        // along both paths.
        assertTrue(link, DeepLinkRouter.isInternalLink(link))
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        // single() fails if no activity or several activities claim the link, and the one found
        // must be MainActivity.
        val target = app.packageManager.queryIntentActivities(intent, 0).single().activityInfo.name
        assertEquals(link, MainActivity::class.java.name, target)
        // The intent is made explicit to the resolved class before MainActivity is built with it.
        return Robolectric.buildActivity(MainActivity::class.java, intent.setClassName(app, target)).setup().get()
    }

    @Test
    fun `a log out that fails lets go of the profile tab each time it is tried`() {
        val main = mainScreen()
        // The logout button sits on the profile tab, so that tab is selected first.
        main.requireViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.actionSettings
        val me = ScreenTests.waitFor { shown(main) as? MeFragment }
        // the local service has no sign-out path: the platform answers "not found"
        repeat(2) {
            // Each attempt clicks logout, confirms in the dialog, and then waits until no
            // MessageDialogFragment remains. The second attempt checks that a failure leaves the
            // button usable again.
            me.requireView().requireViewById<View>(R.id.logoutButton).performClick()
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            // takeIf turns false into null, so the wait lasts while any MessageDialogFragment is
            // still attached.
            ScreenTests.waitFor<Boolean> { ScreenTests.fragments(main).none { it is MessageDialogFragment }.takeIf { it } }
        }
    }

    @Test
    fun `the profile tab's team site opens at its address made https, the rest of it kept`() {
        // The team domain is replaced by a full http address whose query holds another http
        // address. Only the leading scheme may become https.
        val site = "http://team.localhost/login?next=http://team.localhost/"
        // The exact quoted match touches teamWebDomain alone; appWebDomain's different value is
        // left as it was.
        core.answers = oneCommunity("null").map { (key, answer) -> key to answer.replace("\"team.localhost\"", "\"$site\"") } +
            ("" to """{"data":null}""")
        val main = mainScreen()
        // The community page is waited for first, so the configuration answer holding the team
        // address has been requested before the profile tab opens.
        ScreenTests.waitFor { shown(main) as? CommunityFragment }
        main.requireViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.actionSettings
        val team = ScreenTests.waitFor { shown(main) as? MeFragment }.requireView().requireViewById<View>(R.id.exhibitorButton)
        // The click is repeated inside the wait until an activity start is recorded.
        val opened = ScreenTests.waitFor { team.performClick(); shadowOf(main).nextStartedActivity }
        // The query's own http address must stay as it was, so the rewrite may change only the
        // scheme at the start.
        assertEquals("https://team.localhost/login?next=http://team.localhost/", opened.dataString)
    }

    @Test
    fun `the profile tab's settings open, and the online status switched off reaches the platform`() {
        val main = mainScreen()
        main.requireViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.actionSettings
        ScreenTests.waitFor { shown(main) as? MeFragment }.requireView().requireViewById<View>(R.id.settingsButton).performClick()
        val settings = ScreenTests.waitFor { (shown(main) as? SettingsFragment)?.view }
        val switch = settings.requireViewById<SwapSwitch>(R.id.onlineStatusSwitch)
        // The switch is clicked only once it shows the loaded on state, so the click turns it off
        // and the request must carry hidePresenceStatus true.
        ScreenTests.waitFor { switch.takeIf { it.isChecked } }.performClick()
        // the loaded state, set on the switch, is sent back too: its request may come after the click's
        ScreenTests.waitFor { core.requests.lastOrNull { "UpdateUserMutation" in it && "\"hidePresenceStatus\":true" in it } }

        // Italiano chosen, the main screen starts again in Italian: its configuration, and so its dates
        core.answers = listOf("UpdateUserMutation" to """{"data":{"self":{"__typename":"Core_SelfUser","id":"u-me"}}}""")
        // The answers now hold only the UpdateUserMutation reply, which the language save needs.
        settings.requireViewById<View>(R.id.languageButton).performClick()
        // The language screen must hold exactly one RecyclerView, or single() fails.
        val languages = ScreenTests.views(ScreenTests.waitFor { (shown(main) as? LanguageFragment)?.view }).filterIsInstance<RecyclerView>().single()
        // Scrolls 100 px on each try until a clickable row showing Italiano is laid out, then
        // clicks that row.
        ScreenTests.waitFor { languages.scrollBy(0, 100); ScreenTests.clickables(languages).firstOrNull { "Italiano" in ScreenTests.texts(it) } }.performClick()
        (shown(main) as LanguageFragment).onOptionsItemSelected(RoboMenuItem(R.id.actionSave))
        // Saving restarts the app, so the new intent is waited for and built below.
        val restart = ScreenTests.waitFor { shadowOf(main).nextStartedActivity }
        // a new start of the app, on the device's language
        Locale.setDefault(Locale.US)
        // The default locale was set to US before this build, so an Italian configuration can only
        // come from the saved choice.
        val italian = Robolectric.buildActivity(MainActivity::class.java, restart).setup().get()
        assertEquals(Locale.ITALY, italian.resources.configuration.locales[0])
        // The long date format taken from the restarted activity must print Italian month names.
        // The fixed millisecond value keeps the expected text the same on every run.
        assertEquals("9 marzo 2027", DateFormat.getLongDateFormat(italian).format(Date(1804593600000)))
    }
}
