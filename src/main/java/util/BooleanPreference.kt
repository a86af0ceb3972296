package util

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A property delegate that reads-and-writes a boolean value directly to a shared preferences file.
 */
internal class BooleanPreference(
    private val preferences: SharedPreferences,
    private val defaultValue: Boolean
) : ReadWriteProperty<Any?, Boolean> {

    override operator fun getValue(thisRef: Any?, property: KProperty<*>): Boolean {
        // The property name is the key, so renaming the property loses the stored value.
        return preferences.getBoolean(property.name, defaultValue)
    }

    override operator fun setValue(thisRef: Any?, property: KProperty<*>, value: Boolean) {
        // apply writes in the background, so a crash right after may lose the value.
        preferences.edit().putBoolean(property.name, value).apply()
    }
}
