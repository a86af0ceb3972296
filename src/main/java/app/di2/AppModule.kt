/*
 * Provides app-wide objects: a context configured for the default locale, system services read
 * from a context, and a Gson instance set up for zoned date-times.
 */
package app.di2

import android.app.Application
import android.app.DownloadManager
import android.content.ContentResolver
import android.content.Context
import android.content.res.Configuration
import org.threeten.bp.ZonedDateTime as DateTimeValue
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.dravono.apps.core.di.ZonedDateTimeSerializer
import java.util.Locale

class AppModule {

    fun provideLocalizedContext(app: Application): Context {
        val localizedContext = app.applicationContext
        // Rebuilds the default locale from language and country only, so script and variant are
        // dropped. setDefault changes the JVM-wide default, not just the returned context.
        val locale = Locale(Locale.getDefault().language, Locale.getDefault().country)
        val config = Configuration(localizedContext.resources.configuration)
        Locale.setDefault(locale)
        config.setLocale(locale)
        return localizedContext.createConfigurationContext(config)
    }

    fun provideContentResolver(context: Context): ContentResolver {
        return context.contentResolver
    }

    fun provideDownloadManager(context: Context): DownloadManager {
        return context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
    }

    fun provideGson(): Gson {
        val builder = GsonBuilder()
        // nullSafe writes and reads JSON null without calling the serializer, serializeNulls
        // writes null fields instead of omitting them, and setLenient makes parsing accept relaxed
        // JSON.
        builder.registerTypeAdapter(DateTimeValue::class.java, ZonedDateTimeSerializer().nullSafe())
            .serializeNulls()
        return builder.setLenient().create()
    }
}
