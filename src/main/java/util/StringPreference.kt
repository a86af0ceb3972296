package util

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A property delegate that reads-and-writes a string value directly to a shared preferences file.
 */
internal class StringPreference(
    private val preferences: SharedPreferences,
    private val defaultValue: String?
) : ReadWriteProperty<Any?, String?> {

    override operator fun getValue(thisRef: Any?, property: KProperty<*>): String? {
        // A null default gives null when the key is absent.
        return preferences.getString(property.name, defaultValue)
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: String?) {
        // Writing null clears the key.
        return preferences.edit().putString(property.name, value).apply()
    }
}
