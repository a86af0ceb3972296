package com.quadarix.mapssdk;

import android.view.View;

import java.util.List;

/**
 * A floor selector shown on the map: lists the floors of the current building and reports the
 * floor the user picks.
 */
public interface FloorSelectorInterface {
    View getView();

    void setOnFloorSelectionChangedListener(FloorSelectorManagerListener listener);

    void setList(List<Floor> floors);

    void setSelectedFloorByZIndex(int zIndex);

    void setUserPositionFloor(int zIndex);

    void show(boolean show, boolean animated);
}
