package com.quadarix.mapssdk;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The buildings of a solution, with lookups by id and administrative id, by point and by bounds.
 */
public class BuildingCollection {
    List<Building> buildings;
    HashMap<String, Building> buildingsIds = new HashMap<>();
    private final HashMap<String, Building> buildingsAdminIds = new HashMap<>();
    private volatile boolean updating;

    BuildingCollection(List<Building> buildings) {
        this.buildings = buildings != null ? buildings : new ArrayList<>();
        refresh();
    }

    /** Rebuilds the lookups after the list changed. */
    final void refresh() {
        buildingsIds.clear();
        buildingsAdminIds.clear();
        for (Building building : buildings) {
            buildingsIds.put(building.getId(), building);
            if (building.getAdministrativeId() != null) {
                buildingsAdminIds.put(building.getAdministrativeId(), building);
            }
        }
    }

    final void setUpdating(boolean updating) {
        this.updating = updating;
    }

    public Building getBuildingByAdminId(String administrativeId) {
        return buildingsAdminIds.get(administrativeId);
    }

    /** The building whose outline holds the point, or null. */
    public Building getBuilding(LatLng latLng) {
        Point point = new Point(latLng.latitude, latLng.longitude);
        for (Building building : buildings) {
            if (building.isInside(point)) {
                return building;
            }
        }
        return null;
    }

    /** The buildings whose bounding box ([west, south, east, north]) meets the bounds. */
    public List<Building> getBuildingsInBounds(LatLngBounds bounds) {
        List<Building> inBounds = new ArrayList<>();
        if (bounds == null) {
            return inBounds;
        }
        for (Building building : buildings) {
            double[] bbox = building.getBoundingBoxAsArray();
            if (bbox != null && bbox[0] <= bounds.northeast.longitude && bbox[2] >= bounds.southwest.longitude
                    && bbox[1] <= bounds.northeast.latitude && bbox[3] >= bounds.southwest.latitude) {
                inBounds.add(building);
            }
        }
        return inBounds;
    }
}
