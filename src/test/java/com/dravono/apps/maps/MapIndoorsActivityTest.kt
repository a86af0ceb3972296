package com.dravono.apps.maps

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import androidx.work.impl.WorkManagerImpl
import com.dravono.apps.android.DravonoApp
import com.dravono.apps.android.RunningJobScheduler
import com.dravono.apps.screens.ScreenTests.views
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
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
import org.robolectric.android.controller.ActivityController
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
    fun `the venue's map shows, its search finds a location, which opens its panel, when opened again too`() {
        val first = open("venue-expo")
        findsAquaLoop(first.get())
        // left, then the same tile again: the second synchronization loads the venue too
        first.pause().stop().destroy()
        val second = open("venue-expo").get()
        findsAquaLoop(second)

        // a search with no match shows its message, the place's panel no longer on it
        second.findViewById<View>(R.id.mapSearch)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        views(second.window.decorView).filterIsInstance<SearchView>().first().setQuery("zzz", true)
        waitFor { second.findViewById<View>(R.id.searchEmpty)!!.takeIf { it.isShown } }
        assertFalse(second.findViewById<View>(R.id.selectionPanel)!!.isShown)
    }

    private fun findsAquaLoop(activity: MapIndoorsActivity) {
        // the venue's map is shown once the map data is synchronized: the camera moves onto the venue
        var map: GoogleMap? = null
        (activity.supportFragmentManager.findFragmentById(R.id.mapView) as SupportMapFragment).getMapAsync { map = it }
        waitFor { map?.cameraPosition?.target?.takeIf { it.latitude != 0.0 } }
        activity.findViewById<View>(R.id.mapSearch)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        views(activity.window.decorView).filterIsInstance<SearchView>().first().setQuery("aqua", true)
        val results = waitFor { activity.findViewById<RecyclerView>(R.id.searchResults)!!.takeIf { it.isShown && it.childCount == 1 } }
        results.getChildAt(0).performClick()

        waitFor { activity.findViewById<View>(R.id.selectionPanel)!!.takeIf { it.isShown } }
        assertEquals("Aqua Loop stand", activity.findViewById<TextView>(R.id.selectionName)!!.text.toString())
        assertFalse(activity.findViewById<View>(R.id.mapErrorText)!!.isShown)
    }

    private fun open(venueId: String): ActivityController<MapIndoorsActivity> {
        val intent = MapIndoorsActivity.createIntent(RuntimeEnvironment.getApplication(), "ecomondo-maps", "Hall A", venueId, null)
        return Robolectric.buildActivity(MapIndoorsActivity::class.java, intent).setup()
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
