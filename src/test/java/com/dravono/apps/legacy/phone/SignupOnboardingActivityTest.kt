package com.dravono.apps.legacy.phone

import android.content.Intent
import android.os.Looper
import android.widget.Button
import android.widget.EditText
import com.dravono.apps.android.ScreenRule
import com.dravono.apps.android.ScreenTestApp
import com.dravono.apps.android.ecomondo.R
import com.dravono.apps.legacy.bo.graphql.user.UserGraphQL
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(application = ScreenTestApp::class)
class SignupOnboardingActivityTest {

    @get:Rule
    val screen = ScreenRule()

    private fun open(): SignupOnboardingActivity {
        val activity = Robolectric.buildActivity(SignupOnboardingActivity::class.java,
            Intent(screen.app, SignupOnboardingActivity::class.java)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun SignupOnboardingActivity.pageAction(): Button =
        supportFragmentManager.fragments.last().requireView().requireViewById(R.id.card_action)

    @Test
    fun `the sign-up opens on its welcome page, whose action asks for the email address`() {
        val activity = open()
        assertEquals("Get started", activity.pageAction().text)

        activity.pageAction().performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, activity.currentPage)
        val emailPage = activity.supportFragmentManager.fragments.last().requireView()
        emailPage.requireViewById<EditText>(R.id.input_field).setText("not an address")
        emailPage.requireViewById<android.view.View>(R.id.button).performClick()
        assertEquals("This email address is not valid", ShadowToast.getTextOfLatestToast())
        assertEquals(1, activity.currentPage)
    }

    @Test
    fun `the pages after the account ask for what the profile lacks, in order`() {
        val activity = open()
        val user = UserGraphQL().apply { firstName = "Ann"; lastName = "Lee"; job = "CTO"; organization = "Acme" }

        assertEquals(10, activity.getNextStep(7, user))
        assertEquals(9, activity.getNextStep(7, UserGraphQL().apply { firstName = "Ann" }))
        user.photo = "http://localhost/ann.jpg"
        assertEquals(11, activity.getNextStep(7, user))
        assertEquals(11, activity.getNextStep(10, UserGraphQL()))
    }
}
