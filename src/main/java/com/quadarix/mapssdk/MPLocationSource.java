package com.quadarix.mapssdk;

/**
 * A source of locations (the SDK's own data, or one the app adds): it reports its locations and
 * its status to the observers added to it.
 */
public interface MPLocationSource {
    int getSourceId();

    MPLocationSourceStatus getStatus();

    void addLocationsObserver(MPLocationsObserver observer);

    void removeLocationsObserver(MPLocationsObserver observer);

    void terminate();
}
