package com.quadarix.mapssdk;

import java.util.List;

/**
 * A new cluster and the cluster of the previous pass that shares locations with it.
 */
final class ClusterPair {
    final MPLocationCluster newCluster;
    final MPLocationCluster previousCluster;
    final List<Integer> sharedObjects;

    ClusterPair(MPLocationCluster newCluster, MPLocationCluster previousCluster, List<Integer> sharedObjects) {
        this.newCluster = newCluster;
        this.previousCluster = previousCluster;
        this.sharedObjects = sharedObjects;
    }
}
