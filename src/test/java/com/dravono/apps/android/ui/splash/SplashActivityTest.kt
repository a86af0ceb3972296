/*
 * Launches SplashActivity under DravonoApp with no session set, advances the main looper and
 * checks that WelcomeActivity was started and the splash is finishing.
 */
package com.dravono.apps.android.ui.splash

import android.os.Looper
import com.dravono.apps.android.DravonoApp
import com.dravono.apps.feature.login.welcome.WelcomeActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = DravonoApp::class)
class SplashActivityTest {

    @Test
    fun signedOutLandsOnWelcome() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Runs the main-looper tasks due within 400 ms of fake time; the navigation must happen in
        // that window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))

        assertEquals(WelcomeActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)
        assertTrue(splash.isFinishing)
    }
}
