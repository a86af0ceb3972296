/*
 * Keeps locations registered as pending and, when an update arrives, reports the ones among them
 * that were updated to a single listener on the main thread. A matched location is removed from
 * pending, so each registration is reported at most once. Registering the same id again replaces
 * the earlier entry.
 */
package com.quadarix.mapssdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

final class LocationUpdateNotifier {

    private static LocationUpdateNotifier instance;

    OnWillUpdateLocationsOnMap listener;
    HashMap<String, MPLocation> pendingLocations = new HashMap<>();

    /**
     * Created on the first call; every later call returns that same instance.
     */
    static LocationUpdateNotifier getInstance() {
        if (LocationUpdateNotifier.instance == null) {
            LocationUpdateNotifier.instance = new LocationUpdateNotifier();
        }
        return LocationUpdateNotifier.instance;
    }

    private void dispatchWillUpdate(List<MPLocation> locations) {
        listener.willUpdateLocationsOnMap(locations);
    }

    private LocationUpdateNotifier() {

    }

    /**
     * The locations that will be reported by the next notifyUpdatedLocations that holds them.
     */
    final void registerLocations(List<MPLocation> locations) {
        for (MPLocation location : locations) {
            pendingLocations.put(location.id, location);
        }
    }

    final void notifyUpdatedLocations(List<MPLocation> locations) {

        // With no listener, the pending set is left untouched, so those locations are still
        // reported once a listener is set and another notification arrives.
        if (listener == null) {
            return;
        }

        // Early out if nothing is happening
        if (pendingLocations.size() == 0) {
            return;
        }

        // Only ids present in both pending and the given list are passed on and removed; for
        // example, pending {a, b} with updated [b, c] reports [b] and leaves {a} pending.
        List<MPLocation> willUpdateLocations = new ArrayList<>(pendingLocations.size());
        for (MPLocation location : locations) {
            if (pendingLocations.containsKey(location.id)) {
                willUpdateLocations.add(location);
                pendingLocations.remove(location.id);
            }
        }

        if (willUpdateLocations.size() > 0) {
            ThreadManager.postMain(() -> dispatchWillUpdate(willUpdateLocations));        }
    }
}
