package di

import android.app.Application
import com.dravono.apps.android.DravonoApp
import com.dravono.apps.core.ui.utils.SetupProvider
import app.datetime.EventContext
import config.Config
import core.AppComponentFactory
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector
import theme.ColorScheme

/**
 * The application of the screens' tests: the app's own component, built as DravonoApp builds it
 * but on a core service on this machine, hands its injector to the screens.
 */
class AppUnderTest : Application(), HasAndroidInjector, SetupProvider, EventContext {

    lateinit var component: AppComponent

    /** What the component hands to the application (its injector, its worker factory …). */
    lateinit var app: DravonoApp

    fun start(config: Config) {
        component = AppComponentBuilder.create().build(AppComponentFactory.create().create(config, this))
        app = object : DravonoApp() {
            init { attachBaseContext(this@AppUnderTest) }
            override fun getApplicationContext() = this
        }.also { component.inject(it) }
    }

    override fun androidInjector(): AndroidInjector<Any> = app.injector

    override val name = "test"
    override val url = "test"
    override val coloring: ColorScheme get() = ColorScheme.fromTheme(this)
    override fun getContextWrapper() = SetupProvider.ContextWrapper { it }
    override fun setup() = SetupProvider.Setup { component.navigator }

    override val colorScheme get() = coloring
    override val scanRepository get() = component.eventRepository
    override val dateFormatter get() = component.navigator
    override val eventName: String? = null
    override val eventUrl = ""
}
