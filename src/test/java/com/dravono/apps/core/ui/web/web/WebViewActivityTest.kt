/*
 * Launches WebViewActivity from its createIntent factory, through Robolectric's create, start and
 * resume. Through the WebView shadow, which records the last URL passed to it, it checks that the
 * given URL was loaded and that the toolbar carries the given title.
 */
package com.dravono.apps.core.ui.web.web

import android.webkit.WebView
import androidx.appcompat.widget.Toolbar
import app.core.R
import com.dravono.apps.android.DravonoApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = DravonoApp::class)
class WebViewActivityTest {

    @Test
    fun `the web screen opens on its page under its title`() {
        val intent = WebViewActivity.createIntent(RuntimeEnvironment.getApplication(), "http://localhost/terms", "Terms")
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()

        assertEquals("http://localhost/terms", shadowOf(activity.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
        assertEquals("Terms", activity.findViewById<Toolbar>(R.id.toolbar)!!.title)
    }
}
