/*
 * Persists a value of any class as a JSON string in shared preferences, keyed by the delegated
 * property's name.
 */
package util

import android.content.SharedPreferences
import com.google.gson.Gson
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A property delegate that reads-and-writes a JSONified value directly to a shared preferences file.
 */
internal class GsonPreference<T>(
    private val preferences: SharedPreferences,
    private val clazz: Class<T>,
    private val gson: Gson,
    private val defaultValue: T?
) : ReadWriteProperty<Any?, T?> {

    override operator fun getValue(thisRef: Any?, property: KProperty<*>): T? {
        // A missing key falls through to the default; a stored string is parsed into clazz.
        preferences.getString(property.name, null)?.let {
            return gson.fromJson(it, clazz)
        }

        return defaultValue
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
        // Null removes the key, so later reads return the default.
        val json = value?.let { gson.toJson(it) }
        return preferences.edit().putString(property.name, json).apply()
    }
}
