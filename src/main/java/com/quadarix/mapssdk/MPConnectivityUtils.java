/*
 * Reports whether the SDK may and can use the network. It returns false when downloads have been
 * switched off through setAllowedToDownload, when no application context is available, or when
 * there is no active network that is connected or connecting. Any exception during the check is
 * also treated as offline.
 */
package com.quadarix.mapssdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class MPConnectivityUtils {

    /**
     * Uses UrlClient's name as the tag, so these messages are logged under the same tag as
     * UrlClient.
     */
    final static String LOG_TAG = UrlClient.class.getSimpleName();

    private static boolean allowedToDownload = true;

    static void setAllowedToDownload(boolean isAllowed) {
        allowedToDownload = isAllowed;
    }

    public static boolean isOnline() {

        if (!allowedToDownload) {
            if (dbglog.isDeveloperMode()) {
                dbglog.Log(LOG_TAG, "\nisOnline(): online check invoked but denied because QuadaRix.sIsAllowedToDownloadData is set to FALSE\n");
            }
            return false;
        }

        boolean result = false;

            try {
                Context context = QuadaRix.getAppContext();

                if (context == null) {
                    return false;
                }

                ConnectivityManager cm =
                        (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

                if (cm != null) {
                    NetworkInfo netInfo = cm.getActiveNetworkInfo();
                    // A network that is still connecting already counts as online.
                    if (netInfo != null && netInfo.isConnectedOrConnecting()) {
                        result = true;
                    }
                }
            } catch (Exception e) {
                // not connected
            }

        return result;
    }

    static boolean isAllowedToDownload() {
        return allowedToDownload;
    }
}
