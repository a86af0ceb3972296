package com.quadarix.mapssdk;

import java.util.ArrayList;
import java.util.List;

final class ClusterPairFinder {
    private ClusterPairFinder() {}

    /**
     * @return the previous cluster sharing the most locations with the new one, or null when none
     * shares any
     */
    static ClusterPair findMatchingPair(MPLocationCluster cluster, List<MPLocationCluster> previous) {
        ClusterPair best = null;
        List<Integer> members = cluster.getMiLocationCluster().getClusteredObjects();
        for (MPLocationCluster candidate : previous) {
            List<Integer> shared = new ArrayList<>(members);
            shared.retainAll(candidate.getMiLocationCluster().getClusteredObjects());
            if (!shared.isEmpty() && (best == null || shared.size() > best.sharedObjects.size())) {
                best = new ClusterPair(cluster, candidate, shared);
            }
        }
        return best;
    }
}
