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
import com.dravono.apps.feature.community.event.details.EventFragment
import com.dravono.apps.feature.community.list.CommunityListFragment
import com.dravono.apps.screens.AppScreenTest
import com.dravono.apps.screens.ScreenTests
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

class NavigationScreenTest : AppScreenTest() {

    @Test
    fun `signed in, the launcher opens the main screen, each of whose tabs shows its screen`() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()

        val tabs = main.requireViewById<BottomNavigationView>(R.id.bottomNavigation)
        for ((tab, screen) in listOf(R.id.actionChat to ChatListFragment::class.java,
                R.id.actionNotifications to NotificationsFragment::class.java, R.id.actionSettings to MeFragment::class.java,
                R.id.actionHome to CommunityListFragment::class.java)) {
            tabs.selectedItemId = tab
            ScreenTests.waitFor { shown(main)?.takeIf { screen.isInstance(it) } }
        }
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
    fun `an incoming call's notification opens the chat with its caller, with the call`() {
        val main = mainScreen()
        main.handleNotificationAction(IncomingVideoNotification(main.resources, "u-ann", "Ann"))

        val room = shadowOf(main).nextStartedActivity
        assertEquals(ChatRoomActivity::class.java.name, room.component?.className)
        val args = ChatRoomFragmentArgs.fromBundle(room.extras!!)
        assertEquals(listOf("u-ann", "Ann", true), listOf(args.userId, args.title, args.startVideoCall))
    }

    private fun mainScreen(): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(RuntimeEnvironment.getApplication()))
            .setup().get().also { main -> ScreenTests.waitFor<Fragment> { shown(main) } }

    /** The screen the main screen's navigation host shows. */
    private fun shown(main: MainActivity): Fragment? =
        main.supportFragmentManager.findFragmentById(R.id.navHostContainer)?.childFragmentManager?.primaryNavigationFragment
}
