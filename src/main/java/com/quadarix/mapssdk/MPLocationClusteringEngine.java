/*
 * computeClusters groups locations in one greedy pass. Each eligible location joins the first
 * group whose seed, the group's first member, is on the same floor and within the radius;
 * otherwise it starts a new group. Groups of two or more become MPLocationCluster objects built
 * from their first member. A location is skipped when it has no view anchor, is the selected one,
 * is already a cluster, or has an invisible display rule. Cluster keys come from a static counter
 * that all engines share.
 */
package com.quadarix.mapssdk;

import android.graphics.Bitmap;

import com.mapspeople.micommon.MILocationCluster;

import java.util.ArrayList;
import java.util.List;

/**
 * Groups the locations whose markers lie close together on screen (by their views' anchor
 * points) into clusters of two or more, one floor at a time; the selected location is never
 * clustered.
 */
final class MPLocationClusteringEngine {
    // Markers closer than this, in pixels, join one cluster
    static final int CLUSTER_RADIUS_DP = 40;
    /**
     * Counts down from -1 and is never reset, so keys are negative and ids positive: the first
     * cluster gets key -1 and id "cluster_1", the next -2 and "cluster_2".
     */
    private static int nextClusterKey = -1;

    private final DisplayRuleManager displayRules;

    MPLocationClusteringEngine(DisplayRuleManager displayRules) {
        this.displayRules = displayRules;
    }

    List<MPLocationCluster> computeClusters(List<MPLocation> locations, MPLocation selected, MPLocationClusterImageAdapter imageAdapter) {
        int radius = DisplayScale.scale(CLUSTER_RADIUS_DP);
        // Squared distances are compared so no square root is needed, and long keeps the products
        // from overflowing int; a scaled radius of 80 gives 6400.
        long radiusSquared = (long) radius * radius;
        List<List<MPLocation>> groups = new ArrayList<>();
        for (MPLocation location : locations) {
            android.graphics.Point point = anchorOf(location);
            if (location == selected || point == null || location instanceof MPLocationCluster || !isClusterable(location)) {
                continue;
            }
            List<MPLocation> home = null;
            for (List<MPLocation> group : groups) {
                MPLocation seed = group.get(0);
                android.graphics.Point s = anchorOf(seed);
                // Distance is measured to the seed only, so members may lie up to twice the radius
                // apart. With radius 80 and the seed at (0,0), a point at (60,0) joins, but
                // (120,0) starts a new group even though it is 60 from that member.
                long dx = s.x - point.x;
                long dy = s.y - point.y;
                if (seed.getFloor() == location.getFloor() && dx * dx + dy * dy <= radiusSquared) {
                    home = group;
                    break;
                }
            }
            if (home == null) {
                home = new ArrayList<>();
                groups.add(home);
            }
            home.add(location);
        }

        List<MPLocationCluster> clusters = new ArrayList<>();
        for (List<MPLocation> group : groups) {
            // Single-member groups are left as plain markers and are not returned.
            if (group.size() > 1) {
                clusters.add(createCluster(group, imageAdapter));
            }
        }
        return clusters;
    }

    private boolean isClusterable(MPLocation location) {
        LocationDisplayRule rule = displayRules.getRule(location);
        // A location with no display rule counts as clusterable.
        return rule == null || rule.isVisible();
    }

    private static android.graphics.Point anchorOf(MPLocation location) {
        return location.locationView != null ? location.locationView.anchorPoint : null;
    }

    private static MPLocationCluster createCluster(List<MPLocation> members, MPLocationClusterImageAdapter imageAdapter) {
        int key = nextClusterKey--;
        String id = "cluster_" + (-key);
        MPLocation first = members.get(0);
        // The cluster sits at its first member's position and floor, not at a centroid, and its
        // name is the member count, for example "3".
        MPLocation.Builder builder = new MPLocation.Builder(id)
                .setPosition(first.getLatLng())
                .setFloor(first.getFloor())
                .setName(String.valueOf(members.size()));
        Bitmap icon = imageAdapter != null ? imageAdapter.getImage(id, members) : null;
        if (icon != null) {
            builder.setBitmapIcon(icon);
        }
        List<Integer> ids = new ArrayList<>(members.size());
        for (MPLocation member : members) {
            ids.add(member.floorIndex);
        }
        // The members are copied into a new list, so the cluster does not share the working group
        // list.
        return new MPLocationCluster(builder, key, new MILocationCluster(ids), new ArrayList<>(members));
    }
}
