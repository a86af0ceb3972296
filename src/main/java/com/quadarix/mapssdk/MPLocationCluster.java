/*
 * Extends MPLocation with a list of member locations and the MILocationCluster it was built from.
 */
package com.quadarix.mapssdk;

import com.mapspeople.micommon.MILocationCluster;

import java.util.List;

/**
 * A location that groups other locations into a cluster.
 */
public class MPLocationCluster extends MPLocation {
    List<MPLocation> locations;
    MILocationCluster miLocationCluster;


    MPLocationCluster() {
       super();
    }

    /**
     * The key is stored in the inherited floorIndex field. The list is kept by reference, so
     * addLocation and removeLocation change the caller's list.
     */
    MPLocationCluster(MPLocation.Builder miLocationBuilder, int key, MILocationCluster miLocationCluster, List<MPLocation> locationList) {
        super(miLocationBuilder);
        this.floorIndex = key;
        this.miLocationCluster = miLocationCluster;
        this.locations = locationList;
    }

    /**
     * Needs a list from the four-argument constructor or setLocations first; the no-argument
     * constructor leaves the list null.
     */
    public void addLocation(MPLocation location) {
        this.locations.add(location);
    }

    public List<MPLocation> getLocations() {
        return locations;
    }

    public com.mapspeople.micommon.MILocationCluster getMiLocationCluster() {
        return miLocationCluster;
    }

    public void removeLocation(MPLocation location) {
        this.locations.remove(location);
    }

    public void setLocations(List<MPLocation> locations) {
        this.locations = locations;
    }

    public void setMiLocationCluster(com.mapspeople.micommon.MILocationCluster miLocationCluster) {
        this.miLocationCluster = miLocationCluster;
    }
}
