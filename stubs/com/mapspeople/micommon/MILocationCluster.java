// Stand-in for com.mapspeople.micommon.MILocationCluster (MapsIndoors common library, not served).
package com.mapspeople.micommon;

import java.util.ArrayList;
import java.util.List;

/** A cluster of map objects, held as their indexes. */
public class MILocationCluster {
    private final List<Integer> clusteredObjects;

    public MILocationCluster(List<Integer> clusteredObjects) {
        this.clusteredObjects = new ArrayList<>(clusteredObjects);
    }

    public List<Integer> getClusteredObjects() {
        return clusteredObjects;
    }
}
