package startup

import android.app.Application
import com.jakewharton.threetenabp.AndroidThreeTen

/**
 * Libraries that must be set up before the first screen: the time-zone rules behind the
 * org.threeten.bp dates the app formats and compares.
 */
object AppInitializer {
    fun init(application: Application) {
        AndroidThreeTen.init(application)
    }
}
