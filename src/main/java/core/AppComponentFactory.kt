package core

import android.app.Application
import app.di2.AppComponent
import app.di2.AppModule
import app.platform.ContentInfoReader
import app.platform.DownloadEnqueuer
import config.Config

/**
 * Builds the core component from AppModule: one localized context, Gson, download queue and
 * content reader for the whole app, and the build's config.
 */
class AppComponentFactory : AppComponent.AppComponentFactory {

    override fun create(appConfig: Config, application: Application): AppComponent {
        val module = AppModule()
        val context = module.provideLocalizedContext(application)
        val gson = module.provideGson()
        val downloadEnqueuer = DownloadEnqueuer(module.provideDownloadManager(context))
        val contentInfoReader = ContentInfoReader(module.provideContentResolver(context))
        return object : AppComponent {
            override fun getContext() = context
            override fun getGson() = gson
            override fun getConfigRepository() = downloadEnqueuer
            override fun getApiRepository() = contentInfoReader
            override fun getAppConfig() = appConfig
        }
    }

    companion object {
        fun create() = AppComponentFactory()
    }
}
