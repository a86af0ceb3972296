// Stand-in for com.mapspeople.micommon.MIFilter (MapsIndoors common library, not served).
package com.mapspeople.micommon;

import java.util.ArrayList;

/** The criteria of a location query; empty lists mean "any". */
public class MIFilter {
    public final ArrayList<Integer> groups;
    public final ArrayList<Integer> locations;
    public final ArrayList<Integer> types;
    public final MICoordinateBounds bounds;
    public final MIGeometry geometry;
    public final ArrayList<Integer> parents;
    public final int take;
    public final int skip;
    public final MIFloatRange floorRange;
    public final MIFloatRange zoomRange;
    public final int depth;
    public final boolean ignoreSearchableStatus;
    public final boolean ignoreActiveStatus;

    public MIFilter(ArrayList<Integer> groups, ArrayList<Integer> locations, ArrayList<Integer> types,
                    MICoordinateBounds bounds, MIGeometry geometry, ArrayList<Integer> parents, int take, int skip,
                    MIFloatRange floorRange, MIFloatRange zoomRange, int depth, boolean ignoreSearchableStatus,
                    boolean ignoreActiveStatus) {
        this.groups = groups;
        this.locations = locations;
        this.types = types;
        this.bounds = bounds;
        this.geometry = geometry;
        this.parents = parents;
        this.take = take;
        this.skip = skip;
        this.floorRange = floorRange;
        this.zoomRange = zoomRange;
        this.depth = depth;
        this.ignoreSearchableStatus = ignoreSearchableStatus;
        this.ignoreActiveStatus = ignoreActiveStatus;
    }
}
