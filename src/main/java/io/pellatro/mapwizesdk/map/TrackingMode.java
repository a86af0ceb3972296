/*
 * Three camera tracking choices, read and set through MapController's getUserTrackingMode and
 * setUserTrackingMode.
 */
package io.pellatro.mapwizesdk.map;

public enum TrackingMode {
    NONE,
    FOLLOW_USER,
    FOLLOW_USER_AND_HEADING
}
