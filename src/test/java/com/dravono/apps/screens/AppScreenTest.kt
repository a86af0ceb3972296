package com.dravono.apps.screens

import com.dravono.apps.android.DravonoApp
import com.dravono.apps.core.data.LocalCore
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A screen's test on the app as it starts, on the local services ([ScreenTests]). */
@RunWith(RobolectricTestRunner::class)
@Config(application = DravonoApp::class)
abstract class AppScreenTest {

    protected lateinit var core: LocalCore

    @Before
    fun startApp() {
        core = ScreenTests.start()
    }

    @After
    fun stopApp() = ScreenTests.stop(core)
}
