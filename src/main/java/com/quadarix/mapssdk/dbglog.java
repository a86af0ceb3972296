package com.quadarix.mapssdk;

import android.util.Log;

/**
 * The SDK's debug log. Developer mode follows the SDK's debug build.
 */
public final class dbglog {
    public static final String GENERAL_TAG = "QuadaRix: ";

    private dbglog() {
    }

    public static boolean isDeveloperMode() {
        return BuildConfig.DEBUG;
    }

    public static void Log(String tag, String message) {
        Log.d(tag, message);
    }

    public static void LogI(String tag, String message) {
        Log.i(tag, message);
    }

    public static void LogW(String tag, String message) {
        Log.w(tag, message);
    }

    public static void LogE(String tag, String message) {
        Log.e(tag, message);
    }

    /**
     * Throws when the condition fails, in developer mode only.
     */
    public static void Assert(boolean condition, String message) {
        if (!condition && isDeveloperMode()) {
            throw new AssertionError(message);
        }
    }
}
