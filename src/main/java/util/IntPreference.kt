package util

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A property delegate that reads-and-writes an int value directly to a shared preferences file.
 */
internal class IntPreference(
    private val preferences: SharedPreferences,
    private val defaultValue: Int
) : ReadWriteProperty<Any?, Int> {

    override operator fun getValue(thisRef: Any?, property: KProperty<*>): Int {
        // A missing key yields the default, which is not stored.
        return preferences.getInt(property.name, defaultValue)
    }

    override operator fun setValue(thisRef: Any?, property: KProperty<*>, value: Int) {
        // Stored under the property name; apply commits without blocking.
        preferences.edit().putInt(property.name, value).apply()
    }
}
