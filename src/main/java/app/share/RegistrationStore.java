/*
 * Reads and clears the push registration id kept in its own "gcm_shared_pref" file, tied to the
 * app version code stored with it. getRegistrationId returns an empty string both when no id is
 * stored and when the stored version differs from the installed one, so callers treat a stale id
 * like a missing one.
 */
package app.share;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

public class RegistrationStore {

    public static String getRegistrationId(Context context) {
        SharedPreferences prefs = getGcmPreferences(context);
        String registrationId = prefs.getString("registration_id", "");
        if (registrationId.isEmpty()) {
            Log.i("GetRegistrationId", "Registration not found.");
            return "";
        }
        // A missing version defaults to Integer.MIN_VALUE, which never equals a positive version
        // code, so an id stored without a version is treated as stale.
        int registeredVersion = prefs.getInt("appVersion", Integer.MIN_VALUE);
        int currentVersion = getAppVersionCode(context);
        if (registeredVersion != currentVersion) {
            Log.i("getRegistrationId", "App version changed.");
            return "";
        }
        return registrationId;
    }

    private static int getAppVersionCode(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // Failing to find the app's own package is treated as unrecoverable and rethrown
            // unchecked.
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    private static SharedPreferences getGcmPreferences(Context context) {
        return context.getSharedPreferences(
                "gcm_shared_pref",
                Context.MODE_PRIVATE);
    }

    public static void clearRegistration(Context context) {
        SharedPreferences settings = getGcmPreferences(context);
        // Two separate edits; if either key remained alone, getRegistrationId would still return
        // an empty string.
        settings.edit().remove("registration_id").apply();
        settings.edit().remove("appVersion").apply();
    }
}
