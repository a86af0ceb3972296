package com.dravono.apps.android

import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Looper
import app.AppContext
import app.ThemeHost
import app.datetime.EventContext
import com.dravono.apps.core.data.LocalCore
import com.dravono.apps.data.SessionManager
import com.dravono.apps.data.model.SelfUser
import config.Config
import core.AppComponentFactory
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector
import di.AppComponent
import di.AppComponentBuilder
import org.robolectric.Shadows.shadowOf

/**
 * The app as the screens' tests run it: the app's own component, built on the core service of a
 * [LocalCore], injects the screens; the rest of what the screens read from the Application comes
 * from that component.
 */
class ScreenApp : Application(), HasAndroidInjector, EventContext, AppContext {

    lateinit var component: AppComponent
    private lateinit var injector: AndroidInjector<Any>

    /** Builds the app's component on the given core service (and settings), for a signed-in user. */
    fun start(core: LocalCore, config: Config = core.config) {
        SessionManager(this, core.gson).apply {
            // a token that expires in 2100
            accessToken = "eyJhbGciOiJub25lIn0.eyJleHAiOjQxMDI0NDQ4MDB9.c2ln"
            refreshToken = "refresh"
            safeSelfUser = SelfUser("u1", "Ada", "Lovelace", listOf("ada@localhost"), true, null, null, null, null)
        }
        component = AppComponentBuilder.create().build(AppComponentFactory.create().create(config, this))
        injector = object : DravonoApp() { override fun getApplicationContext() = this@ScreenApp }.also { component.inject(it) }.injector
    }

    /** Runs the main looper until [done] holds, while the background work answers. */
    fun waitFor(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(25)
        }
        error("Timed out")
    }

    override fun androidInjector() = injector
    override val colorScheme get() = component.coloringStore.getColoring()
    override val scanRepository get() = component.eventRepository
    override val dateFormatter get() = component.navigator
    override val eventName: String? = null
    override val eventUrl = ""
    override val version = "test"
    override val appPackageName: String get() = packageName
    override val apiBaseUrl get() = component.appConfig.apiBaseUrl
    override fun getTmpFileUriProvider() = component.sessionStore
    override fun getAuthRepository() = component.userRepository
    override fun setThemeHost(listener: ThemeHost) {}
    override fun getTypeface(fontName: String): Typeface = Typeface.DEFAULT
    override fun getWelcomeIntent(context: Context) = Intent()
    override fun getMainIntent(context: Context) = Intent()
}
