package com.quadarix.mapssdk;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's settings kept between runs: the SDK version last run (compared on start to clear
 * stale caches) and the API keys the server refused (read by QuadaRix.isAPIKeyValid).
 */
final class SdkVersionTracker {
    private static final String PREFS = "com.quadarix.mapssdk.SettingsSharedPreferences";

    private SdkVersionTracker() {}

    static void saveVersion(Context context, String versionName, int versionCode) {
        prefs(context).edit()
                .putString("MISDKVersion", versionName)
                .putInt("MISDKVersionCode", versionCode)
                .apply();
    }

    static void markApiKeyInvalid(Context context, String apiKey) {
        prefs(context).edit().putBoolean("APIKeyValidity_".concat(String.valueOf(apiKey)), false).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
