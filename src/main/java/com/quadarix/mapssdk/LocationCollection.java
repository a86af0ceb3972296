/*
 * Keeps the current locations as MPLocation wrappers indexed by id, and works out what changed
 * each time a full new list of Location data arrives. The list constructor treats every location
 * as added. updateLocations merges new data into the existing wrapper with the same id, so
 * references held elsewhere stay valid. It records unknown ids as added and listed entries that no
 * longer appear as deleted, then rebuilds the id index from the current set. The three result
 * lists are cleared on each update, so callers must read them before the next call.
 */
package com.quadarix.mapssdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

final class LocationCollection {

    /**
     * These three lists describe only the most recent build or update call.
     */
    List<MPLocation> addedLocations;
    List<MPLocation> updatedLocations;
    List<String> deletedLocationIds;
    /**
     * Maps id to the current wrapper. After each update it points to the merged old objects plus
     * the newly added ones.
     */
    private HashMap<String, MPLocation> locationsIdMap;

    LocationCollection(List<Location> newLocations) {
        this.addedLocations = new ArrayList<>();
        this.updatedLocations = new ArrayList<>();
        this.deletedLocationIds = new ArrayList<>();
        this.locationsIdMap = new HashMap<>();
        List<MPLocation> mpLocations = toMPLocations(newLocations);
        updateIdMap(mpLocations);
        this.addedLocations = mpLocations;
    }

    LocationCollection() {
        this.addedLocations = new ArrayList<>();
        this.updatedLocations = new ArrayList<>();
        this.deletedLocationIds = new ArrayList<>();
        this.locationsIdMap = new HashMap<>();
    }

    private void updateIdMap(List<MPLocation> mpLocations) {
        // Cleared first, so the map reflects only the given list; when two entries share an id,
        // the later one wins.
        locationsIdMap.clear();
        for (MPLocation l : mpLocations) {
            locationsIdMap.put(l.getId(), l);
        }
    }

    private static List<MPLocation> toMPLocations(List<Location> locations) {
        List<MPLocation> result = new ArrayList<>(locations.size());
        for (Location l : locations) {
            // Each input Location is changed by clearEmptyFields before it is wrapped.
            l.clearEmptyFields();
            MPLocation mpl = new MPLocation(l);
            result.add(mpl);
        }
        return result;
    }

    final void updateLocations(List<Location> updated) {
        addedLocations.clear();
        deletedLocationIds.clear();
        updatedLocations.clear();

        List<MPLocation> newLocations = toMPLocations(updated);

        for (MPLocation p : newLocations) {
            MPLocation old = locationsIdMap.get(p.getId());
            // An existing wrapper is reused. Its cached drawing state is cleared and its location,
            // geometry and properties are replaced, so it rebuilds from the new data while keeping
            // its identity.
            if (old != null) {
                //merge new data into existing MPlocation
                old.miLocation = null;
                old.cachedPoint = null;
                old.cacheFlags |= 0xe;
                old.iconInfo = null;
                old.pendingFlags = 0;
                old.pendingViewFlags = 0;
                old.viewFlags = 0;
                old.pendingLabel = null;
                old.location = p.location;
                old.geometry = p.location.geometry;
                old.applyProperties( p.location.properties, true );
                if ( old.locationView != null ) {
                    // When a view exists, its pending changes are reset and state flags are added
                    // so it redraws from the merged data.
                    old.locationView.pendingChanges = 0;
                    old.locationView.addStateFlags(3616);
                }
                updatedLocations.add(old);
            } else {
                //add to new locations
                addedLocations.add(p);
            }
        }

        for (MPLocation p : locationsIdMap.values()) {
            // An old entry is listed as deleted when neither the new wrappers nor the added list
            // contain it, as judged by MPLocation.equals.
            if (!newLocations.contains(p) && !addedLocations.contains(p)) {
                deletedLocationIds.add(p.getId());
            }
        }
        // The map now points to the merged old objects and the newly added ones.
        List<MPLocation> currentLocations = new ArrayList<>(updatedLocations);
        currentLocations.addAll(addedLocations);
        updateIdMap(currentLocations);
    }

    @Override
    public final String toString() {
        return "LocationCollection{" +
                "mAddedLocations=" + addedLocations +
                ", mUpdatedLocations=" + updatedLocations +
                ", mDeletedLocations=" + deletedLocationIds +
                ", mLocationsIdMap=" + locationsIdMap +
                '}';
    }
}
