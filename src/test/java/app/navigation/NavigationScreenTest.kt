package app.navigation

import android.os.Looper
import androidx.fragment.app.Fragment
import com.dravono.apps.android.ecomondo.R
import com.dravono.apps.android.ui.main.MainActivity
import com.dravono.apps.android.ui.me.MeFragment
import com.dravono.apps.android.ui.notification.NotificationsFragment
import com.dravono.apps.android.ui.splash.SplashActivity
import app.notification.IncomingVideoNotification
import app.notification.PushNotification
import com.dravono.apps.feature.chat.chatroom.ChatRoomActivity
import com.dravono.apps.feature.chat.chatroom.ChatRoomFragmentArgs
import com.dravono.apps.feature.chat.list.ChatListFragment
import com.dravono.apps.feature.community.details.CommunityFragment
import com.dravono.apps.feature.community.event.details.EventFragment
import com.dravono.apps.feature.community.list.CommunityListFragment
import com.dravono.apps.screens.AppScreenTest
import com.dravono.apps.screens.ScreenTests
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

class NavigationScreenTest : AppScreenTest() {

    @Test
    fun `signed in, the launcher opens the main screen, each of whose tabs shows its screen`() {
        val main = fromLauncher()

        val tabs = main.requireViewById<BottomNavigationView>(R.id.bottomNavigation)
        for ((tab, screen) in listOf(R.id.actionChat to ChatListFragment::class.java,
                R.id.actionNotifications to NotificationsFragment::class.java, R.id.actionSettings to MeFragment::class.java,
                R.id.actionHome to CommunityListFragment::class.java)) {
            tabs.selectedItemId = tab
            ScreenTests.waitFor { shown(main)?.takeIf { screen.isInstance(it) } }
        }
    }

    @Test
    fun `with one community, the main screen from the launcher opens on the community's page and its description`() {
        val events = """{"__typename":"Core_EventsConnection","nodes":[],"totalCount":0}"""
        core.answers = listOf(
            "ApplicationConfigQuery" to """{"data":{"config":{"__typename":"Core_Application","id":"app","primaryColor":null,
                "secondaryColor":null,"textColor":null,"teamWebDomain":"team.localhost","appWebDomain":"localhost"},
                "eventsCount":{"__typename":"Core_EventsConnection","pageInfo":{"__typename":"Core_PageInfo","totalEdges":1}},
                "communities":{"__typename":"Core_CommunitiesConnection","nodes":[{"__typename":"Core_Community","id":"c1"}],"totalCount":1}}}""",
            "CommunityQuery" to """{"data":{"Core_communities":{"__typename":"Core_CommunitiesConnection","nodes":[{
                "__typename":"Core_Community","bannerImageUrl":null,"description":"<p>Fairs of green technologies</p>",
                "logoUrl":null,"title":"Green Fairs","id":"c1","name":"green","upcoming":$events,"past":$events,
                "ongoing":$events,"suggestedEvents":$events}]}}}""",
            "" to """{"data":null}""",
        )
        val main = fromLauncher()

        val page = ScreenTests.waitFor { shown(main) as? CommunityFragment }
        ScreenTests.waitFor { ScreenTests.texts(page.requireView()).takeIf { "Fairs of green technologies" in it } }
        assertTrue(core.requests.any { "CommunityQuery" in it && "c1" in it })
    }

    @Test
    fun `a notification's event link opens the event's page on the main screen`() {
        val main = mainScreen()
        main.handleNotificationAction(PushNotification("n1", "Doors open", null, null, "eventapp://events/e1"))

        val event = Robolectric.buildActivity(MainActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val page = ScreenTests.waitFor { shown(event) as? EventFragment }
        assertEquals("e1", page.requireArguments().getString("eventId"))
    }

    @Test
    fun `an incoming call's notification opens its chat room with the call`() {
        val main = mainScreen()
        main.handleNotificationAction(IncomingVideoNotification(main.resources, "room-1", "Ann"))

        val room = shadowOf(main).nextStartedActivity
        assertEquals(ChatRoomActivity::class.java.name, room.component?.className)
        val args = ChatRoomFragmentArgs.fromBundle(room.extras!!)
        assertEquals(listOf("room-1", "Ann", true), listOf(args.channelId, args.title, args.startVideoCall))
    }

    /** The main screen as the launcher's screen opens it. */
    private fun fromLauncher(): MainActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)
        return Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
    }

    private fun mainScreen(): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(RuntimeEnvironment.getApplication()))
            .setup().get().also { main -> ScreenTests.waitFor<Fragment> { shown(main) } }

    /** The screen the main screen's navigation host shows. */
    private fun shown(main: MainActivity): Fragment? =
        main.supportFragmentManager.findFragmentById(R.id.navHostContainer)?.childFragmentManager?.primaryNavigationFragment
}
