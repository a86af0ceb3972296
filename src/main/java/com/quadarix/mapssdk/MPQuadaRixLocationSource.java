/*
 * load points the LocationsDataSet at the current API key and language, clears its cache if asked,
 * and starts loading. onLoaded then tells a snapshot of the observers about deleted and changed
 * locations, sets and reports the status, and last calls the caller's listener. After terminate,
 * load only reports an MIError with code 1040. The observer list is guarded by this object's lock,
 * and status is volatile so getStatus can read it without locking.
 */
package com.quadarix.mapssdk;

import com.quadarix.mapssdk.errors.MIError;

import java.util.ArrayList;
import java.util.List;

/**
 * The default location source: the solution's locations, loaded through LocationsDataSet (cached
 * on disk, refreshed from the server) and told to its observers.
 */
public class MPQuadaRixLocationSource implements MPLocationSource {
    /**
     * The fixed id this source reports from getSourceId.
     */
    static final int SOURCE_ID = 0;

    private final List<MPLocationsObserver> observers = new ArrayList<>();
    private LocationsDataSet dataSet = new LocationsDataSet();
    private volatile MPLocationSourceStatus status = MPLocationSourceStatus.UNAVAILABLE;

    @Override
    public int getSourceId() {
        return SOURCE_ID;
    }

    @Override
    public MPLocationSourceStatus getStatus() {
        return status;
    }

    @Override
    public synchronized void addLocationsObserver(MPLocationsObserver observer) {
        // Null and already-added observers are ignored, so each observer is told of an event once.
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }

    @Override
    public synchronized void removeLocationsObserver(MPLocationsObserver observer) {
        observers.remove(observer);
    }

    @Override
    public void terminate() {
        // dataSet is set to null before the cancel, so a later load sees null and fails at once
        // rather than using the cancelled data set.
        LocationsDataSet old = dataSet;
        dataSet = null;
        if (old != null) {
            old.cancel();
        }
        synchronized (this) {
            observers.clear();
        }
    }

    /**
     * Loads the locations for the current solution and language; the observers hear the added,
     * updated and deleted ones, then the new status.
     */
    void load(boolean refresh, OnResultReadyListener listener) {
        LocationsDataSet loader = dataSet;
        if (loader == null) {
            listener.onResultReady(new MIError(1040));
            return;
        }
        // The cache key depends on the API key and the language, so changing either reads a
        // different cache entry.
        loader.setCacheKey(ApiUrls.getSyncLocationsUrl(QuadaRix.currentApiKey(), QuadaRix.currentLanguage()));
        if (refresh) {
            // A refresh drops the cached data so the load has to fetch again.
            loader.clearCache();
        }
        loader.load((data, error) -> onLoaded((LocationCollection) data, error, listener));
    }

    private void onLoaded(LocationCollection collection, MIError error, OnResultReadyListener listener) {
        List<MPLocationsObserver> current;
        synchronized (this) {
            // The snapshot lets observers add or remove themselves during callbacks, and the
            // callbacks run outside the lock.
            current = new ArrayList<>(observers);
        }
        if (collection != null) {
            List<MPLocation> changed = new ArrayList<>(collection.addedLocations);
            changed.addAll(collection.updatedLocations);
            List<MPLocation> deleted = new ArrayList<>();
            // Deleted ids are resolved through LocationService; ids it does not know are dropped.
            for (String id : collection.deletedLocationIds) {
                MPLocation location = LocationService.getInstance().getLocationById(id);
                if (location != null) {
                    deleted.add(location);
                }
            }
            for (MPLocationsObserver observer : current) {
                // Deletions are told before updates, and onLocationsUpdated is called even when
                // the changed list is empty.
                if (!deleted.isEmpty()) observer.onLocationsDeleted(deleted, this);
                observer.onLocationsUpdated(changed, this);
            }
        }
        // The status depends only on whether a collection arrived, and observers hear it even when
        // the load failed.
        status = collection != null ? MPLocationSourceStatus.AVAILABLE : MPLocationSourceStatus.UNAVAILABLE;
        for (MPLocationsObserver observer : current) {
            observer.onStatusChanged(status, this);
        }
        // The caller's listener runs last, after every observer has been told.
        listener.onResultReady(error);
    }
}
