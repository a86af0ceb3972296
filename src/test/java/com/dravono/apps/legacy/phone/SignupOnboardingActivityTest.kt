/*
 * Tests the sign-up onboarding activity in four ways: its first pages, a whole sign-in and profile
 * completion against a local PlatformServer, the choice of next step from what a user lacks, and
 * reading a user whose connections are null. The full run goes from the welcome screen through the
 * login redirect to the password and name pages. It then covers the photo page's pick and crop
 * results and ends by querying the server for what was saved. Pages are read from the last
 * fragment of the activity's fragment manager.
 */
package com.dravono.apps.legacy.phone

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.dravono.apps.android.ScreenRule
import com.dravono.apps.android.ScreenTestApp
import com.dravono.apps.android.awaitUntil
import com.dravono.apps.android.ecomondo.R
import com.dravono.apps.android.ui.main.MainActivity
import com.dravono.apps.feature.login.LoginWebViewActivity
import com.dravono.apps.feature.login.welcome.WelcomeActivity
import com.dravono.apps.legacy.bo.graphql.user.UserGraphQL
import com.dravono.apps.legacy.views.InputRoundedCornerView
import com.dravono.platform.PlatformServer
import com.google.gson.JsonParser
import config.Config as AppConfig
import io.realm.Realm
import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(application = ScreenTestApp::class)
class SignupOnboardingActivityTest {

    /**
     * Provides the test application that every activity here is built on.
     */
    @get:Rule
    val screen = ScreenRule()

    /**
     * Drains the main looper after setup so the first page's fragment is in place.
     */
    private fun open(): SignupOnboardingActivity {
        val activity = Robolectric.buildActivity(SignupOnboardingActivity::class.java,
            Intent(screen.app, SignupOnboardingActivity::class.java)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /**
     * The action button of the page on top, which is the last fragment added.
     */
    private fun SignupOnboardingActivity.pageAction(): Button =
        supportFragmentManager.fragments.last().requireView().requireViewById(R.id.card_action)

    @Test
    fun `the sign-up opens on its welcome page, whose action asks for the email address`() {
        val activity = open()
        assertEquals("Get started", activity.pageAction().text)

        activity.pageAction().performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Page 1 is the email page.
        assertEquals(1, activity.currentPage)
        val emailPage = activity.supportFragmentManager.fragments.last().requireView()
        emailPage.requireViewById<EditText>(R.id.input_field).setText("not an address")
        emailPage.requireViewById<android.view.View>(R.id.button).performClick()
        assertEquals("This email address is not valid", ShadowToast.getTextOfLatestToast())
        // An invalid address raises the toast and keeps the activity on page 1.
        assertEquals(1, activity.currentPage)
    }

    @Test
    fun `signed in on the welcome screen's page, the sign-up asks for what the profile lacks, saves it and opens the main screen`() {
        // Removes u-ann's jobTitle and organization from the stub data, so the sign-up has those
        // fields to ask for.
        val data = JsonParser.parseString(File("stubs/com/dravono/platform/platform-data.json").readText()).asJsonObject
        data["objects"].asJsonArray.map { it.asJsonObject }.first { it["_id"]?.asString == "u-ann" }.apply {
            remove("jobTitle")
            remove("organization")
        }
        // The edited data goes into a temp file that the server reads.
        val dataFile = File.createTempFile("platform-data", ".json").apply { writeText(data.toString()); deleteOnExit() }
        val platform = PlatformServer(dataFile.toPath(), 0).apply { start() }
        val url = platform.url()
        screen.app.start(AppConfig("app", url.removePrefix("http://"), url, platform.subscriptionsUrl(), "$url/chat/graphql",
            platform.subscriptionsUrl(), "$url/tracking/", "1", true, "dravono", url))
        // Realm is initialised with the app before the screens use it.
        Realm.init(screen.app)
        // Redirects are not followed, so the login page's Location header can be read.
        val http = OkHttpClient.Builder().followRedirects(false).build()

        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        welcome.requireViewById<View>(R.id.signInButton).performClick()
        // Built from the intent the welcome screen started.
        val login = Robolectric.buildActivity(LoginWebViewActivity::class.java, shadowOf(welcome).nextStartedActivity).setup().get()
        // the page that the web view loads redirects to the app with the tokens
        val redirect = http.newCall(Request.Builder().url(login.url.replace("https:", "http:")).build()).execute().use { it.header("Location")!! }
        // The app redirect is accepted, and the sign-up intent it starts is taken next.
        assertTrue(login.shouldHandleUrl(redirect))
        val signup = Robolectric.buildActivity(SignupOnboardingActivity::class.java, shadowOf(login).nextStartedActivity).setup().get()

        // Waits until the top fragment's view passes shown, then returns that view.
        fun page(shown: (View) -> Boolean): View {
            awaitUntil { signup.supportFragmentManager.fragments.lastOrNull()?.view?.let(shown) == true }
            return signup.supportFragmentManager.fragments.last().requireView()
        }
        // the account has no password yet
        val passwordPage = page { it.findViewById<View>(R.id.input_field) != null }
        passwordPage.requireViewById<EditText>(R.id.input_field).setText("a long password")
        passwordPage.requireViewById<View>(R.id.button).performClick()
        val namePage = page { it.findViewById<View>(R.id.input_first_name) != null }
        // The first name is filled in from the server's data.
        assertEquals("Ann", namePage.requireViewById<InputRoundedCornerView>(R.id.input_first_name).text)
        namePage.requireViewById<InputRoundedCornerView>(R.id.input_job).setText("Buyer")
        namePage.requireViewById<InputRoundedCornerView>(R.id.input_organization).setText("Rossi Packaging")
        // Here screen_skip_button is the name page's Save.
        signup.requireViewById<View>(R.id.screen_skip_button).performClick()
        // The photo page is the one whose card_action is visible.
        page { it.requireViewById<View>(R.id.card_action).visibility == View.VISIBLE }
        // the photo page shows without the name page's Save
        awaitUntil { signup.requireViewById<View>(R.id.screen_skip_button).visibility == View.GONE }
        // The action opens a list of sources; picking the first starts the picker for a result.
        signup.pageAction().performClick()
        val sources = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        sources.performItemClick(sources.adapter.getView(0, null, sources), 0, 0)
        // the gallery gives a picture, which the crop screen writes where it is asked to
        val picker = shadowOf(signup).nextStartedActivityForResult.intent
        // A small file in the cache directory is returned as the picked picture.
        val picture = File(signup.cacheDir, "picture.jpg").apply { writeBytes(byteArrayOf(-1, -40, -1, -39)) }
        shadowOf(signup).receiveResult(picker, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        val crop = shadowOf(signup).nextStartedActivityForResult.intent
        // The crop intent names its output in EXTRA_OUTPUT, so the test writes the picture there
        // before answering.
        val cropped = crop.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        picture.copyTo(File(cropped.path!!), true)
        shadowOf(signup).receiveResult(crop, Activity.RESULT_OK, Intent().putExtra(MediaStore.EXTRA_OUTPUT, cropped))

        // Finishing the photo step starts MainActivity.
        awaitUntil { shadowOf(signup).nextStartedActivity?.component?.className == MainActivity::class.java.name }
        assertEquals("u-ann", screen.app.component.userRepository.selfUser?.userId)
        // the application's colours from the platform's config
        assertEquals(Color.parseColor("#1E5AA8"), screen.app.component.coloringStore.getColoring().primaryColor)
        // Asks the server directly for the fields the sign-up saved.
        val query = """{"query":"{ me { user { jobTitle organization photoUrl } } }"}""".toRequestBody("application/json".toMediaType())
        val saved = http.newCall(Request.Builder().url("$url/graphql").post(query).build()).execute().use {
            JsonParser.parseString(it.body!!.string()).asJsonObject["data"].asJsonObject["me"].asJsonObject["user"].asJsonObject
        }
        assertEquals(listOf("Buyer", "Rossi Packaging"), listOf(saved["jobTitle"].asString, saved["organization"].asString))
        // The photo was uploaded under the server's uploads path.
        assertTrue(saved["photoUrl"].asString.startsWith("$url/uploads/"))
        platform.stop()
    }

    @Test
    fun `the pages after the account ask for what the profile lacks, in order`() {
        val activity = open()
        val user = UserGraphQL().apply { firstName = "Ann"; lastName = "Lee"; job = "CTO"; organization = "Acme" }

        // From step 7, a full profile without a photo goes to 10, while a user with only a first
        // name goes to 9.
        assertEquals(10, activity.getNextStep(7, user))
        assertEquals(9, activity.getNextStep(7, UserGraphQL().apply { firstName = "Ann" }))
        user.photo = "http://localhost/ann.jpg"
        // With a photo set, step 7 skips ahead to 11; from step 10, even an empty user goes to 11.
        assertEquals(11, activity.getNextStep(7, user))
        assertEquals(11, activity.getNextStep(10, UserGraphQL()))
    }

    @Test
    fun `a user whose connections come as null is read, with no connections`() {
        val user = UserGraphQL(JsonParser.parseString("""{"id":"u-ann","firstName":"Ann","userConnections":null,
            "commonConnections":null}""").asJsonObject)

        // Null connection lists are read as counts of 0.
        assertEquals(listOf("Ann", 0, 0), listOf(user.firstName, user.connectionCount, user.commonConnectionCount))
    }
}
