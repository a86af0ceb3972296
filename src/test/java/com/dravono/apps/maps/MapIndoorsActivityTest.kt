package com.dravono.apps.maps

import android.os.Looper
import android.view.View
import androidx.work.impl.WorkManagerImpl
import com.dravono.apps.android.DravonoApp
import com.dravono.apps.android.RunningJobScheduler
import com.quadarix.server.QuadaRixApiServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.nio.file.Path

@RunWith(RobolectricTestRunner::class)
@Config(application = DravonoApp::class, shadows = [RunningJobScheduler::class])
class MapIndoorsActivityTest {

    /** The map data service's stand-in, on its data file, which the gateway setting points the SDK at. */
    private val mapData = QuadaRixApiServer(Path.of("stubs/com/quadarix/server/quadarix-data.json"), 0)

    @Before
    fun startMapData() {
        mapData.start()
        System.setProperty("quadarix.gateway.url", mapData.gatewayUrl())
    }

    @After
    fun stopMapData() {
        System.clearProperty("quadarix.gateway.url")
        mapData.stop()
        // DravonoApp starts WorkManager once a JVM: it is let go for the next test's app
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun `the venue's map shows, with its search`() {
        val activity = open("venue-expo")
        // the search shows once the venue's map is loaded
        waitFor { activity.findViewById<View>(R.id.mapSearch)?.takeIf { it.isShown } }
        assertFalse(activity.findViewById<View>(R.id.mapErrorText)!!.isShown)
    }

    @Test
    fun `the map of a venue the map data doesn't hold shows the map error`() {
        val activity = open("venue-elsewhere")

        waitFor { activity.findViewById<View>(R.id.mapErrorText)!!.takeIf { it.isShown } }
        assertEquals("Hall A", activity.supportActionBar?.title)
        assertFalse(activity.findViewById<View>(R.id.selectionPanel)!!.isShown)
    }

    private fun open(venueId: String): MapIndoorsActivity {
        val intent = MapIndoorsActivity.createIntent(RuntimeEnvironment.getApplication(), "ecomondo-maps", "Hall A", venueId, null)
        return Robolectric.buildActivity(MapIndoorsActivity::class.java, intent).setup().get()
    }

    /** The map data is synchronized on the SDK's own threads, which report on the main looper. */
    private fun <T> waitFor(what: () -> T?): T {
        val deadline = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            what()?.let { return it }
            check(System.currentTimeMillis() < deadline) { "Timed out waiting" }
            Thread.sleep(20)
        }
    }
}
