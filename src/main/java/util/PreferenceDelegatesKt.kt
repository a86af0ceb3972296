package util

import android.content.SharedPreferences
import com.google.gson.Gson
import kotlin.properties.ReadWriteProperty

/**
 * Reads-and-writes a boolean value directly to a shared preferences file.
 */
fun SharedPreferences.booleanPreference(
    defaultValue: Boolean = false
): ReadWriteProperty<Any?, Boolean> {
    return BooleanPreference(this, defaultValue)
}

/**
 * Reads-and-writes an int value directly to a shared preferences file.
 */
fun SharedPreferences.intPreference(
    defaultValue: Int = 1
): ReadWriteProperty<Any?, Int> {
    // An unset int reads as 1 here, not 0.
    return IntPreference(this, defaultValue)
}

/**
 * Reads-and-writes a string value directly to a shared preferences file.
 */
fun SharedPreferences.stringPreference(
    defaultValue: String? = null
): ReadWriteProperty<Any?, String?> {
    // Storing null clears the key, so reads return this default again.
    return StringPreference(this, defaultValue)
}

/**
 * Reads-and-writes a generic, JSON-ified value directly to a shared preferences file.
 */
fun <T> SharedPreferences.gsonPreference(
    gson: Gson,
    clazz: Class<T>,
    defaultValue: T? = null
): ReadWriteProperty<Any?, T?> {
    return GsonPreference(this, clazz, gson, defaultValue)
}
