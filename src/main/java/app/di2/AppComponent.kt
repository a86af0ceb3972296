/*
 * Contract for the app-wide object graph, exposing the context, Gson, the config and two platform
 * helpers; its nested factory builds it from a Config and the Application.
 */
package app.di2

import android.app.Application
import android.content.Context
import config.Config
import app.platform.ContentInfoReader
import app.platform.DownloadEnqueuer
import com.google.gson.Gson

interface AppComponent {

    fun getContext(): Context

    fun getGson(): Gson

    fun getConfigRepository(): DownloadEnqueuer

    fun getApiRepository(): ContentInfoReader

    fun getAppConfig(): Config

    interface AppComponentFactory {
        fun create(appConfig: Config, application: Application): AppComponent
    }
}
