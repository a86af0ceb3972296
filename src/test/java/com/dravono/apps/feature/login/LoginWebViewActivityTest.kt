/*
 * Checks that LoginWebViewActivity, opened from its createIntent intent, claims a registration
 * redirect URL that carries access and refresh tokens, then signs the user in and finishes. The
 * SelfQuery answer supplies the user that the session loads once the tokens arrive, and the test
 * waits for the activity to finish before it reads the user repository.
 */
package com.dravono.apps.feature.login

import com.dravono.apps.android.ScreenRule
import com.dravono.apps.android.ScreenTestApp
import com.dravono.apps.android.awaitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = ScreenTestApp::class)
class LoginWebViewActivityTest {

    @get:Rule
    val screen = ScreenRule()
    private val core get() = screen.core
    private val app get() = screen.app

    @Test
    fun `the sign-in redirect with tokens signs the user in and closes the page`() {
        core.answers = listOf("SelfQuery" to """{"data":{"authContext":{"__typename":"Auth_User","id":"u1",
            "hasPassword":true,"emails":[{"__typename":"Auth_Email","address":"ann@example.org","isPrimary":true}]},
            "requiredUserInfo":{"__typename":"Core_SelfUser","id":"u1"},"additionalUserInfo":null}}""")
        val intent = LoginWebViewActivity.createIntent(app, core.config, null, true)
        val activity = Robolectric.buildActivity(LoginWebViewActivity::class.java, intent).setup().get()

        // A true result means the activity takes over this redirect, and its access_token and
        // refresh_token query parameters are the tokens checked below.
        assertTrue(activity.shouldHandleUrl("dravono://registration/signup?access_token=access-1&refresh_token=refresh-1"))
        // Sign-in completes off the calling thread, so the session is only read once the activity
        // is finishing, never straight after the call.
        awaitUntil { activity.isFinishing }

        val session = app.component.userRepository
        assertTrue(session.isLoggedIn)
        // "u1" is the authContext id from the SelfQuery answer above, so this shows the self user
        // was loaded from the core and not from the URL.
        assertEquals("u1", session.selfUser?.userId)
        assertEquals("access-1", session.accessToken)
    }
}
