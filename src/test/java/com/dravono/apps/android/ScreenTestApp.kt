package com.dravono.apps.android

import android.os.Looper
import com.dravono.apps.core.data.LocalCore
import config.Config
import core.AppComponentFactory
import di.AppComponentBuilder
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The application of the screen tests: the app itself, whose component is built on the core
 * service the test gives, without the start's one-time set-ups (ThreeTen, WorkManager, Realm) that
 * hold for a whole JVM.
 */
class ScreenTestApp : DravonoApp() {

    override fun onCreate() {}

    override val apiBaseUrl get() = component.appConfig.apiBaseUrl

    fun start(config: Config) {
        component = AppComponentBuilder.create().build(AppComponentFactory.create().create(config, this))
        component.inject(this)
    }
}

/** A local core service and the app started on it, for each test of a screen. */
class ScreenRule : ExternalResource() {
    val core = LocalCore()
    val app get() = RuntimeEnvironment.getApplication() as ScreenTestApp

    override fun before() = app.start(core.config)

    override fun after() = core.close()
}

/** Runs the main looper until [done] holds, for work that ends on the app's own background threads. */
fun awaitUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "Timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}
