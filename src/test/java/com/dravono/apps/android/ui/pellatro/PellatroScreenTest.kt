/*
 * Drives the venue map screen under Robolectric against a local map API server. Each test starts
 * the server, registers a PellatroConfiguration pointing at its URL and asks ApiProvider for the
 * api. Then it launches PellatroActivity from an intent built by newIntent. The first test seeds a
 * venue and a place, waits for the place's name and a visible button, and checks the title and
 * that a Glide-cached file is kept. It then clicks through to BravanoActivity. The second asks for
 * an unknown venue and waits for a toast.
 */
package com.dravono.apps.android.ui.pellatro

import android.graphics.Color
import android.view.View
import android.widget.Button
import com.bumptech.glide.Glide
import com.dravono.apps.feature.bravano.BravanoActivity
import com.dravono.apps.screens.AppScreenTest
import com.dravono.apps.screens.ScreenTests
import config.PellatroConfiguration
import io.pellatro.mapwizesdk.api.ApiProvider
import io.pellatro.server.PellatroApiServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

class PellatroScreenTest : AppScreenTest() {

    /**
     * A JUnit 4 test class gets a new instance for each test method, so each test has its own
     * server, and stopServer stops the one that test started.
     */
    private val server = PellatroApiServer("ecomondo")

    @After
    fun stopServer() = server.stop()

    @Test
    fun `the venue map centres on the exhibitor's place, whose information button opens the exhibitor`() {
        // a picture that the image loader cached before, as the exhibitor's page does
        val picture = File(RuntimeEnvironment.getApplication().filesDir, "logo.png").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        // Puts the file into Glide's disk cache before the map is configured, so the cache-only
        // load after the screen loads finds it there only if that entry survived.
        loadPicture(picture, cacheOnly = false)
        server.start()
        server.putVenue(JSONObject("""{"_id": "v1", "name": "Hall A", "alias": "hall-a", "defaultLanguage": "en", "supportedLanguages": ["en"]}"""))
        // The place's name EXH42 is the exhibitor argument given to newIntent, and its venueId
        // ties it to venue v1.
        server.putPlace(JSONObject("""{"_id": "p1", "venueId": "v1", "name": "EXH42", "alias": "stand-42", "floor": 1}"""))
        val app = RuntimeEnvironment.getApplication()
        PellatroConfiguration.start(PellatroConfiguration(app, "ecomondo", server.url(), 1L shl 20))
        // the SDK's api for the configuration made before the screen's calls, which ask for it from two threads
        ApiProvider.getApi()

        val activity = Robolectric.buildActivity(PellatroActivity::class.java,
            PellatroActivity.newIntent(app, "v1", "EXH42", "Hall A", Color.BLUE)).setup().get()
        // The lambda gives null until the decor view shows EXH42, then gives the first visible
        // Button found in layout order.
        val info = ScreenTests.waitFor {
            activity.window.decorView.takeIf { "EXH42" in ScreenTests.texts(it) }
                ?.let { content -> buttons(content).firstOrNull { it.visibility == View.VISIBLE } }
        }
        assertEquals("Hall A", activity.supportActionBar?.title)
        // the map's own cache leaves the image loader's alone
        loadPicture(picture, cacheOnly = true)

        info.performClick()
        // The click is checked through the next started activity read from the shadow, without
        // running that activity.
        assertEquals(BravanoActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun `a venue the service doesn't hold shows the error the screen's state carries`() {
        server.start()
        val app = RuntimeEnvironment.getApplication()
        PellatroConfiguration.start(PellatroConfiguration(app, "ecomondo", server.url(), 1L shl 20))
        ApiProvider.getApi()

        val activity = Robolectric.buildActivity(PellatroActivity::class.java,
            PellatroActivity.newIntent(app, "v-unknown", null, "Hall A", Color.BLUE)).setup().get()

        // the venue's error, as the error message mapper gives it for the service's answer
        ScreenTests.waitFor { ShadowToast.getTextOfLatestToast() }
        // Only the toast's presence is awaited, not its text; the title still comes from the
        // intent.
        assertEquals("Hall A", activity.supportActionBar?.title)
    }

    /** The picture's data as the image loader gives it, from its disk cache alone when [cacheOnly]. */
    private fun loadPicture(picture: File, cacheOnly: Boolean): File {
        // downloadOnly yields the cached File. submit returns a future that is polled with isDone
        // before get, so get returns at once.
        val load = Glide.with(RuntimeEnvironment.getApplication()).downloadOnly().load(picture).onlyRetrieveFromCache(cacheOnly).submit()
        return ScreenTests.waitFor { load.takeIf { it.isDone } }.get()
    }

    /**
     * Depth-first, in child order, so firstOrNull in the test picks the earliest button in the
     * layout.
     */
    private fun buttons(view: View): List<Button> = when (view) {
        is Button -> listOf(view)
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { buttons(view.getChildAt(it)) }
        else -> emptyList()
    }
}
