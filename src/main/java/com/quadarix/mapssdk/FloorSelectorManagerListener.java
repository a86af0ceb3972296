/*
 * Callback for a floor picked in the selector or selected with notify.
 */
package com.quadarix.mapssdk;

public interface FloorSelectorManagerListener {
    void onFloorSelected(Floor floor);
}
