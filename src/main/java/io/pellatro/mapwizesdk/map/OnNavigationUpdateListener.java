/*
 * Callbacks for a navigation session: start, each target update, error, stop and cancel. Only
 * navigationDidStop has a default, which just logs a warning.
 */
package io.pellatro.mapwizesdk.map;

import android.util.Log;

public interface OnNavigationUpdateListener {

    void onNavigationStart();

    boolean onNavigationUpdate(Point3D target);

    void onNavigationError(Throwable t);

    default void navigationDidStop() {
        Log.w("OnNavigationUpdate", "Please implement the navigationDidStop on the OnNavigationUpdateListener");
    }

    void onNavigationCancel();
}
