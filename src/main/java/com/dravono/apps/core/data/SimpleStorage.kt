/*
 * Saves arbitrary objects as Gson JSON strings under caller-chosen keys in a separate
 * SharedPreferences file. The caller passes the class to read an object back.
 */
package com.dravono.apps.core.data

import android.annotation.SuppressLint
import android.content.Context
import androidx.annotation.Keep
import com.google.gson.Gson

@Keep
class SimpleStorage(context: Context, private val gson: Gson) {

    private val preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    @SuppressLint("CommitPrefEdits")
    fun deleteAll() {
        preferences.edit().clear().apply()
    }

    fun <T> get(key: String, clazz: Class<T>): T? {
        // A missing key yields a null string, and Gson returns null for it.
        return gson.fromJson(preferences.getString(key, null), clazz)
    }

    fun put(key: String, data: Any?) {
        // Writing null through putString removes the key, so put(key, null) deletes the entry.
        val string = if (data == null) null else gson.toJson(data)
        preferences.edit().putString(key, string).apply()
    }

    private companion object {
        /**
         * @suppress
         */
        @Deprecated("only public because used in library moduleIDs, don't use in normal code")
        const val PREFS_NAME = "simple_storage"
    }
}
