/*
 * A narrow view of a MapControl's listener registry, given to helpers such as
 * LocationSelectionManager, which reads the location and floor selection listeners through it.
 */
package com.quadarix.mapssdk;

import com.google.android.gms.maps.GoogleMap;
import com.quadarix.mapssdk.errors.MIError;

/**
 * The listeners of a MapControl, as its helpers reach them.
 */
interface ListenerCallbacks {
    void addOnCameraIdleListener(GoogleMap.OnCameraIdleListener listener);

    void removeOnCameraIdleListener(GoogleMap.OnCameraIdleListener listener);

    void setupGoogleMapEventListeners();

    void setOnWillUpdateLocationsOnMap(OnWillUpdateLocationsOnMap listener);

    OnLocationSelectedListener getOnLocationSelectedListener();

    OnFloorSelectedListener getOnFloorSelectedListener();

    void invokeLoadingDataReadyCallback(MIError error);
}
