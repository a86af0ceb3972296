package com.dravono.apps.feature.bravano

import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.View
import android.widget.TextView
import com.dravono.apps.android.ScreenApp
import com.dravono.apps.android.ecomondo.R
import com.dravono.apps.core.data.LocalCore
import com.dravono.apps.feature.bravano.details.ExhibitorDetailsPresenterTest.Companion.EXHIBITOR_QUERY
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkInfo

@RunWith(RobolectricTestRunner::class)
@Config(application = ScreenApp::class)
class ExhibitorScreenTest {

    private val core = LocalCore()
    private val app = RuntimeEnvironment.getApplication() as ScreenApp

    @After
    fun close() = core.close()

    @Test
    fun `an exhibitor's screen shows the exhibitor it loaded and its products, and a tap on its bookmark sends it`() {
        app.start(core)
        core.answers = listOf("ExhibitorQuery" to EXHIBITOR_QUERY)

        val activity = Robolectric.buildActivity(BravanoActivity::class.java,
            BravanoActivity.createIntentById(app, "x1", "e1")).setup().get()
        val root = activity.window.decorView
        app.waitFor { root.findText("Booth Co") != null && root.findText("Heat pump") != null }

        assertTrue(core.requests.any { it.contains("ExhibitorQuery") && it.contains("x1") })

        // on a network, a tap on the header's bookmark sends it
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true))
        core.answers = listOf("ToggleBookmarkExhibitor" to """{"data":{"Core_bookmarkExhibitor":{"__typename":"Core_Exhibitor","id":"x1","isBookmarked":true}}}""")
        root.findViewById<View>(R.id.bookmarkFabButton)!!.performClick()
        app.waitFor { core.requests.any { it.contains("ToggleBookmarkExhibitor") && it.contains("x1") } }
    }

    private fun View.findText(text: String): TextView? = when {
        this is TextView && this.text.toString() == text && isShown -> this
        this is android.view.ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findText(text) }
        else -> null
    }
}
