package com.quadarix.mapssdk;

/**
 * Whether close locations are drawn as one cluster and whether overlapping icons are hidden; the
 * app config gives the defaults, and a value the app sets itself wins over them.
 */
final class ClusteringSettings {
    static final String TAG = "ClusteringSettings";

    boolean clusteringEnabled;
    boolean clusteringOverridden;
    boolean hideOnIconOverlap;
    boolean hideOverlapOverridden;
}
