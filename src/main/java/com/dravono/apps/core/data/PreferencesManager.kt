/*
 * Exposes typed app settings as properties backed by one private SharedPreferences file. Each
 * property uses a delegate from util, so reading or writing it reads or writes the file. How keys
 * and defaults are chosen rests with those delegate functions. appConfig is stored as Gson JSON,
 * and deleteAll wipes every setting at once.
 */
package com.dravono.apps.core.data

import android.annotation.SuppressLint
import android.content.Context
import androidx.annotation.Keep
import com.google.gson.Gson
import com.dravono.apps.core.data.model.AppConfig
import util.booleanPreference
import util.gsonPreference
import util.intPreference
import util.stringPreference

@Keep
class PreferencesManager(context: Context, gson: Gson) {

    /**
     * This file is separate from the one SimpleStorage uses, so clearing one leaves the other
     * intact.
     */
    private val preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    @SuppressLint("CommitPrefEdits")
    fun deleteAll() {
        // The editor is applied in the same chain, so the lint warning does not apply. apply()
        // updates memory at once and writes to disk in the background.
        preferences.edit().clear().apply()
    }

    var contactsSortMode: String? by preferences.stringPreference()

    var selectedEventId: String? by preferences.stringPreference()

    var twitterAccessToken: String? by preferences.stringPreference()

    /**
     * The whole AppConfig object is serialized through Gson, so its fields must stay
     * Gson-compatible to read back older saved values.
     */
    var appConfig: AppConfig? by preferences.gsonPreference(gson, AppConfig::class.java)

    var alreadyLaunchedAttendees by preferences.booleanPreference()

    var myMeetingsHideEmptySlots by preferences.booleanPreference()

    var alreadyLaunchedExhibitorHint by preferences.booleanPreference()

    var alreadyLaunchedProductsHint by preferences.booleanPreference()

    var alreadyLaunchedProgramHint by preferences.booleanPreference()

    var alreadyLaunchedQrScanHint by preferences.booleanPreference()

    var alreadyLaunchedCardScanHint by preferences.booleanPreference()

    /**
     * SplashActivity sets this back to false on every creation.
     */
    var alreadyLaunchedSingleCommunity by preferences.booleanPreference()

    var themeMode by preferences.intPreference()

    var appLanguage: String? by preferences.stringPreference()

    /**
     * The id of the community the user has selected, null if not yet known.
     */
    var selectedCommunityId: String? by preferences.stringPreference()

    private companion object {
        /**
         * @suppress
         */
        @Deprecated("only public because used in library moduleIDs, don't use in normal code")
        const val PREFS_NAME = "preferences"
    }
}
