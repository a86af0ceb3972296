/*
 * Stands between a FloorSelectorInterface view and the map. setBuilding and onZoomChanged push the
 * floor list, the selected z-index and the shown state into the selector, and picks made in the
 * selector come back through onFloorSelected to the listener. currentFloorIndex holds a z-index,
 * not a list position, and it survives a building change when the new building has that floor. The
 * selector is optional, and the methods that use it check it for null first.
 */
package com.quadarix.mapssdk;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the floor selector in step with the building at the camera target: its floor list, the
 * current floor, and its visibility (shown only when enabled, with a building, at street zoom).
 */
final class FloorSelectorManager {
    /**
     * The selector is hidden below this zoom; zoom starts at this value so the selector can show
     * before the first zoom report arrives.
     */
    static final float MIN_ZOOM = 16f;

    FloorSelectorInterface floorSelector;
    boolean enabled = true;
    Building currentBuilding;
    int currentFloorIndex;
    private FloorSelectorManagerListener listener;
    private float zoom = MIN_ZOOM;

    boolean isAvailable() {
        return enabled && floorSelector != null && currentBuilding != null && zoom >= MIN_ZOOM;
    }

    /**
     * Replaces the selector; its view is added to the container when one is given.
     */
    void setFloorSelector(FloorSelectorInterface selector, ViewGroup container) {
        if (floorSelector != null) {
            // The old selector's listener is unhooked before its view is removed, so it can no
            // longer report into this manager.
            floorSelector.setOnFloorSelectionChangedListener(null);
            View old = floorSelector.getView();
            ViewParent parent = old != null ? old.getParent() : null;
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(old);
            }
        }
        floorSelector = selector;
        if (selector == null) {
            return;
        }
        View view = selector.getView();
        // The view is added only when it has no parent, because ViewGroup.addView throws for a
        // view that already has one.
        if (container != null && view != null && view.getParent() == null) {
            container.addView(view);
        }
        selector.setOnFloorSelectionChangedListener(this::onFloorSelected);
        // Re-applying the current building fills the new selector with its floors, its selection
        // and its visibility.
        setBuilding(currentBuilding);
    }

    void setSelectorListener(FloorSelectorManagerListener listener) {
        this.listener = listener;
    }

    int getCurrentFloor() {
        return currentFloorIndex;
    }

    void setBuilding(Building building) {
        currentBuilding = building;
        // Example: with current z-index 2 and a building whose floors are 0 and 1, the index falls
        // back to the building's default floor; a building that has floor 2 keeps it.
        if (building != null && !building.hasFloorIndex(currentFloorIndex)) {
            currentFloorIndex = building.getDefaultFloorIndex();
        }
        if (floorSelector != null) {
            floorSelector.setList(building != null ? building.getFloors() : new ArrayList<>(0));
            floorSelector.setSelectedFloorByZIndex(currentFloorIndex);
        }
        updateVisibility();
    }

    /**
     * @param notify also tell the listener, as if the user had picked the floor
     */
    void selectFloor(int zIndex, boolean notify) {
        // The z-index is stored even if the building lacks that floor; the listener is told only
        // for a floor the building has.
        currentFloorIndex = zIndex;
        if (floorSelector != null) {
            floorSelector.setSelectedFloorByZIndex(zIndex);
        }
        if (notify && listener != null && currentBuilding != null && currentBuilding.hasFloorIndex(zIndex)) {
            listener.onFloorSelected(currentBuilding.getFloorByZIndex(zIndex));
        }
    }

    void onZoomChanged(float zoom) {
        this.zoom = zoom;
        updateVisibility();
    }

    private void updateVisibility() {
        if (floorSelector != null) {
            boolean show = isAvailable();
            // Passing show as the animated flag means only showing is animated, and hiding is
            // immediate.
            floorSelector.show(show, show);
        }
    }

    private void onFloorSelected(Floor floor) {
        currentFloorIndex = floor.getZIndex();
        if (listener != null) {
            listener.onFloorSelected(floor);
        }
    }

    List<Floor> getFloors() {
        return currentBuilding != null ? currentBuilding.getFloors() : new ArrayList<>(0);
    }
}
