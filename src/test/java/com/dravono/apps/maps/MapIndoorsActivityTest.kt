package com.dravono.apps.maps

import android.os.Looper
import android.view.View
import com.dravono.apps.android.DravonoApp
import com.quadarix.mapssdk.QuadaRix
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = DravonoApp::class)
class MapIndoorsActivityTest {

    @Test
    fun `the map of a venue the map data doesn't hold shows the map error`() {
        QuadaRix.allowToDownloadData(false)
        val intent = MapIndoorsActivity.createIntent(RuntimeEnvironment.getApplication(), "demo-key", "Hall A", "venue-1", null)
        val activity = Robolectric.buildActivity(MapIndoorsActivity::class.java, intent).setup().get()

        val error = activity.findViewById<View>(R.id.mapErrorText)!!
        // the map data is synchronized on the SDK's own threads, which report on the main looper
        val deadline = System.currentTimeMillis() + 10_000
        while (!error.isShown && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }

        assertEquals("Hall A", activity.supportActionBar?.title)
        assertTrue(error.isShown)
        assertFalse(activity.findViewById<View>(R.id.selectionPanel)!!.isShown)
    }
}
