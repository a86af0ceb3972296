package com.dravono.apps.android

import android.os.Looper
import config.Config
import core.AppComponentFactory
import di.AppComponentBuilder
import org.robolectric.Shadows.shadowOf

/**
 * The application of the screen tests: the app itself, whose component is built on the core
 * service the test gives, without the start's one-time set-ups (ThreeTen, WorkManager, Realm) that
 * hold for a whole JVM.
 */
class ScreenTestApp : DravonoApp() {

    override fun onCreate() {}

    fun start(config: Config) {
        component = AppComponentBuilder.create().build(AppComponentFactory.create().create(config, this))
        component.inject(this)
    }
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
