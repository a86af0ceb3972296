package com.dravono.apps.android

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dravono.apps.android.ecomondo.R
import com.dravono.platform.PlatformServer
import com.dravono.tweets.TweetServer
import com.quadarix.server.QuadaRixApiServer
import io.pellatro.server.PellatroApiServer
import java.awt.Color
import java.awt.Font
import java.awt.Graphics2D
import java.awt.image.BufferedImage
import java.io.File
import java.net.URI
import java.nio.file.Path
import java.time.Duration
import javax.imageio.ImageIO
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Starts the event platform's stand-in (stubs/com/dravono/platform, on the port that the app's
 * settings name), the tweet service's (stubs/com/dravono/tweets, on the port of twitter_api_url)
 * and the maps' services (the venue map's on the port of pellatro_api_url, the
 * indoor map's data service on 8733, named by the setting quadarix.gateway.url), then the app as
 * a launcher does: the manifest's Application, then its launcher activity with
 * its handler run, then the screen that one opens. Prints that screen and saves a picture of it
 * in target/start-screen.png. Not named *Test, so `mvn test` leaves it out; run it with
 * `mvn -B test -Dtest=StartApp -DfailIfNoTests=false`. The manifest names DravonoApp; the @Config
 * undoes robolectric.properties, which gives the other tests a plain Application, and has the
 * job scheduler run the jobs (the indoor map's data set downloads) as a device does.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DravonoApp::class, shadows = [RunningJobScheduler::class])
class StartApp {

    @Test
    fun start() {
        val platform = PlatformServer(Path.of("stubs/com/dravono/platform/platform-data.json"), 8730)
        val venueMap = PellatroApiServer(RuntimeEnvironment.getApplication().getString(R.string.pellatro_api_key))
        val indoorMap = QuadaRixApiServer(Path.of("stubs/com/quadarix/server/quadarix-data.json"), 8733)
        val tweets = TweetServer(Path.of("stubs/com/dravono/tweets/tweets-data.json"),
            URI(RuntimeEnvironment.getApplication().getString(R.string.twitter_api_url)).port)
        platform.start()
        tweets.start()
        venueMap.putAll(Path.of("stubs/io/pellatro/server/pellatro-data.json"))
        venueMap.start(URI(RuntimeEnvironment.getApplication().getString(R.string.pellatro_api_url)).port)
        indoorMap.start()
        System.setProperty("quadarix.gateway.url", indoorMap.gatewayUrl())
        try {
            startApp()
        } finally {
            platform.stop()
            tweets.stop()
            venueMap.stop()
            indoorMap.stop()
        }
    }

    private fun startApp() {
        val app = RuntimeEnvironment.getApplication()
        println("Application: ${app.javaClass.name}")
        val splash = launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        println("Launcher: ${splash.javaClass.name}")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val screen = launch(shadowOf(splash).nextStartedActivity)
        println("Showing: ${screen.javaClass.name}")
        File("target").mkdirs()
        paint(screen.window.decorView, File("target/start-screen.png"))
        println("Saved target/start-screen.png")
    }

    @Suppress("UNCHECKED_CAST")
    private fun launch(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent)
            .setup().get()
}

/**
 * Robolectric's native graphics (which would draw the view into a Bitmap) has no library for
 * Linux on Arm, so the laid-out views are painted with java.awt instead: the solid backgrounds
 * and each TextView's text, at their places on the screen.
 */
fun paint(root: View, file: File) {
    val image = BufferedImage(root.width, root.height, BufferedImage.TYPE_INT_RGB)
    val g = image.createGraphics()
    g.color = Color.WHITE
    g.fillRect(0, 0, root.width, root.height)
    paintView(g, root, 0, 0)
    ImageIO.write(image, "png", file)
}

private fun paintView(g: Graphics2D, view: View, x: Int, y: Int) {
    if (view.visibility != View.VISIBLE) return
    val state = view.drawableState
    val color = view.backgroundTintList?.let { it.getColorForState(state, it.defaultColor) }
        ?: when (val background = view.background) {
            is ColorDrawable -> background.color
            is GradientDrawable -> background.color?.let { it.getColorForState(state, it.defaultColor) }
            else -> null
        }
    if (color != null) {
        g.color = Color(color, true)
        g.fillRect(x, y, view.width, view.height)
    }
    if (view is TextView && view.text.isNotEmpty()) {
        g.color = Color(view.currentTextColor, true)
        g.font = Font(Font.SANS_SERIF, if (view.typeface?.isBold == true) Font.BOLD else Font.PLAIN, view.textSize.toInt())
        val text = view.transformationMethod?.getTransformation(view.text, view)?.toString() ?: view.text.toString()
        val layout = view.layout
        val lines = if (layout == null) listOf(text) else (0 until layout.lineCount).map { text.substring(layout.getLineStart(it), layout.getLineEnd(it)).trimEnd() }
        lines.forEachIndexed { i, line ->
            val inner = view.width - view.totalPaddingLeft - view.totalPaddingRight
            g.drawString(line, x + view.totalPaddingLeft + (inner - g.fontMetrics.stringWidth(line)) / 2,
                y + view.totalPaddingTop + (layout?.getLineBaseline(i) ?: g.fontMetrics.ascent))
        }
    }
    if (view is ViewGroup) for (i in 0 until view.childCount) {
        val child = view.getChildAt(i)
        paintView(g, child, x + (child.x - view.scrollX).toInt(), y + (child.y - view.scrollY).toInt())
    }
}
