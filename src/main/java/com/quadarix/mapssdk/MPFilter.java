/*
 * Builds the query filter sent with API requests: Builder setters collect paging, id arrays
 * resolved from names through LocationService, bounds, geometry, a floor index, depth and status
 * flags, and build() hands the builder to the MPFilter(Builder) constructor. That constructor
 * copies the values into package fields and in the same step converts them into an MIFilter,
 * replacing each null with an empty list, origin bounds or origin geometry. toJson serializes only
 * that MIFilter with Gson, while describeFilters reads the copied fields to name the non-default
 * ones. The float range is an explicit range if one is present, else a point range at the floor
 * index, else the unbounded range.
 */
package com.quadarix.mapssdk;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.mapspeople.micommon.MICoordinate;
import com.mapspeople.micommon.MICoordinateBounds;
import com.mapspeople.micommon.MIFilter;
import com.mapspeople.micommon.MIFloatRange;
import com.mapspeople.micommon.MIGeometry;

import java.util.ArrayList;
import java.util.List;

/**
 * Filter data model for use in API requests.
 * Builder pattern to help construct.
 */
@SuppressWarnings("unused")
public class MPFilter {
    /**
     * Baselines set by the Builder constructor; describeFilters reports take, skip and depth only
     * when they differ from these values.
     */
    public static final int DEFAULT_TAKE = 0;
    public static final int DEFAULT_SKIP = 0;
    public static final int DEFAULT_DEPTH = 1;
    public static final boolean DEFAULT_IGNORE_SEARCHABLE_STATUS = false;
    public static final boolean DEFAULT_IGNORE_ACTIVE_TO_FROM_STATUS = false;

    static final String TAG = MPFilter.class.getSimpleName();

    /**
     * Built once in the constructor, and toJson serializes this object, so later changes to the
     * fields below do not reach the JSON.
     */
    MIFilter filter;

    MapExtend bounds;
    Geometry geometry;
    MPFloatRange floatRange;

    int take;
    int skip;

    int depth;
    /**
     * Integer.MAX_VALUE means no floor; any other value becomes a point range in toMiFloatRange
     * when no explicit range is given.
     */
    int floorIndex;

    /**
     * In these id arrays, null and empty both become an empty list in the MIFilter, and
     * describeFilters skips both.
     */
    int[] locations;
    int[] groups;
    int[] types;
    int[] parents;

    boolean ignoreSearchableStatus;
    boolean ignoreActiveToFromStatus;


    /**
     * Default filter: empty id lists, zero bounds, geometry at the origin, take and skip 0,
     * default depth and status flags. floorIndex is Integer.MAX_VALUE when toMiFloatRange runs, so
     * both ranges become the unbounded range.
     */
    MPFilter() {
        // Must be set before the toMiFloatRange calls below; left at the int default of 0, it
        // would give the range 0..0 instead of the unbounded one.
        this.floorIndex = Integer.MAX_VALUE;
        this.filter = new MIFilter(new ArrayList<>(0), new ArrayList<>(0), new ArrayList<>(0), defaultBounds(), defaultGeometry(), new ArrayList<>(0), 0, 0, toMiFloatRange((MPFloatRange) null), toMiFloatRange((MPFloatRange) null), DEFAULT_DEPTH, DEFAULT_IGNORE_SEARCHABLE_STATUS, DEFAULT_IGNORE_ACTIVE_TO_FROM_STATUS);
    }

    /**
     * Zero-size bounds at (0, 0), used when no bounds are given; defaultGeometry wraps it, and
     * describeFilters compares geometry against that result.
     */
    private static MICoordinateBounds defaultBounds() {
        return new MICoordinateBounds(origin(), origin());
    }

    private static MIGeometry defaultGeometry() {
        return new MIGeometry(origin(), defaultBounds());
    }

    private static MICoordinate origin() {
        return new MICoordinate(0, 0);
    }

    /**
     * Serializes the MIFilter built at construction, so the JSON field names and layout come from
     * MIFilter.
     */
    final String toJson() {
        return new Gson().toJson(filter);
    }

    /**
     * Names the set filters as a comma-separated list in a fixed order; for example, locations {3}
     * with take 10 gives "locations,take". Arrays count when non-empty, bounds when their area is
     * non-zero, and geometry when its MIGeometry is not equal to the origin geometry.
     */
    final String describeFilters() {
        StringBuilder descriptionBuilder = new StringBuilder();

        // Add all non-empty/non-default filters
        if(locations != null && locations.length != 0) {
            descriptionBuilder.append("locations").append(",");
        }

        if(types != null && types.length != 0) {
            descriptionBuilder.append("types").append(",");
        }

        if(ignoreActiveToFromStatus) {
            descriptionBuilder.append("ignoreActiveToFromStatus").append(",");
        }

        if(ignoreSearchableStatus) {
            descriptionBuilder.append("ignoreSearchAbleStatus").append(",");
        }

        if (bounds != null && bounds.area() != 0) {
            descriptionBuilder.append("bbox").append(",");
        }

        if (depth != DEFAULT_DEPTH) {
            descriptionBuilder.append("depth").append(",");
        }

        if (take != DEFAULT_TAKE) {
            descriptionBuilder.append("take").append(",");
        }

        if (skip != DEFAULT_SKIP) {
            descriptionBuilder.append("skip").append(",");
        }

        if(geometry != null && !geometry.toMiGeometry().equals(defaultGeometry())) {
            descriptionBuilder.append("geometry").append(",");
        }

        if(groups != null && groups.length != 0) {
            descriptionBuilder.append("groups").append(",");
        }

        if (parents != null && parents.length != 0) {
            descriptionBuilder.append("parents").append(",");
        }

        // Delete last comma for prettier printing
        if (descriptionBuilder.length() != 0) {
            // The length check keeps deleteCharAt from receiving -1, which would throw
            // StringIndexOutOfBoundsException when nothing was appended.
            descriptionBuilder.deleteCharAt(descriptionBuilder.length() - 1);
        }

        return descriptionBuilder.toString();
    }

    /**
     * Null-safe boxing copy: null gives a new empty list, so MIFilter is never handed null for
     * these arrays.
     */
    private static ArrayList<Integer> toIntegerListOrEmpty(int[] values) {
        if (values != null) {
            return toIntegerList(values);
        }

        return new ArrayList<>(0);
    }

    /**
     * Copies the builder's values, sharing array and object references rather than cloning them,
     * then builds the MIFilter; the builder's categories become groups here.
     */
    MPFilter(Builder builder) {
        this.take = builder.take;
        this.skip = builder.skip;
        this.locations = builder.locations;
        this.types = builder.types;
        this.groups = builder.categories;
        this.bounds = builder.mapExtend;
        this.geometry = builder.geometry;
        this.parents = builder.parents;
        this.floatRange = builder.floatRange;
        this.depth = builder.depth;
        this.ignoreSearchableStatus = builder.ignoreLocationSearchableStatus;
        this.ignoreActiveToFromStatus = builder.ignoreLocationActiveStatus;
        // Integer.MAX_VALUE marks an unset floor, so the builder's defaultFloorIndex is taken
        // instead, which the Builder constructor also sets to Integer.MAX_VALUE. This must be
        // assigned before toMiFloatRange runs below.
        this.floorIndex = builder.floorIndex == Integer.MAX_VALUE ? builder.defaultFloorIndex : builder.floorIndex;

        // The same float range is converted twice and passed in both range positions; each call
        // also rewrites this.floatRange to the range actually used.
        this.filter = new MIFilter(
                groups != null ? toIntegerList(groups) : new ArrayList<>(0),
                toIntegerListOrEmpty(locations),
                types != null ? toIntegerList(types) : new ArrayList<>(0),
                bounds != null ? bounds.toMiCoordinateBounds() : defaultBounds(),
                geometry != null ? geometry.toMiGeometry() : defaultGeometry(),
                toIntegerListOrEmpty(parents),
                take, skip,
                toMiFloatRange(floatRange),
                toMiFloatRange(floatRange),
                depth,
                ignoreSearchableStatus,
                ignoreActiveToFromStatus
        );
    }

    /**
     * Boxes each int in order into a list sized to the array; duplicates and order are kept.
     */
    private static ArrayList<Integer> toIntegerList(int[] values) {
        if (values != null) {
            int length = values.length;
            ArrayList<Integer> intList = new ArrayList<>(length);
            for (int i = 0; i < length; i++) {
                intList.add(values[i]);
            }
            return intList;
        }

        return new ArrayList<>(0);
    }

    /**
     * An explicit range wins; otherwise floorIndex 2 gives [2.0, 2.0], and Integer.MAX_VALUE gives
     * [-Float.MAX_VALUE, Float.MAX_VALUE]. The chosen range is also stored in this.floatRange, so
     * the field matches the MIFilter even when no range was passed in.
     */
    private MIFloatRange toMiFloatRange(MPFloatRange floatRange) {
        MIFloatRange miFloatRange;

        if (floatRange != null) {
            miFloatRange = floatRange.toMiFloatRange();
            this.floatRange = floatRange;
        } else {
            if (floorIndex != Integer.MAX_VALUE) {
                miFloatRange = new MIFloatRange((float) floorIndex, (float) floorIndex);
                this.floatRange = new MPFloatRange((float) floorIndex,(float) floorIndex);
            } else {
                miFloatRange = new MIFloatRange(-(Float.MAX_VALUE), Float.MAX_VALUE);
                this.floatRange = new MPFloatRange(-(Float.MAX_VALUE), Float.MAX_VALUE);
            }
        }

        return miFloatRange;
    }


    /**
     * Setters return the builder for chaining, and the name-based setters resolve their names
     * against LocationService when they are called, not when build() runs.
     */
    public static class Builder {
        int take;
        int skip;
        int[] locations;
        int[] categories;
        int[] types;

        MapExtend mapExtend;
        Geometry geometry;
        int[] parents;

        MPFloatRange floatRange;

        /**
         * Integer.MAX_VALUE in floorIndex and defaultFloorIndex means unset; the MPFilter(Builder)
         * constructor tests for that value.
         */
        int defaultFloorIndex;
        int floorIndex;
        int depth;

        boolean ignoreLocationSearchableStatus;
        boolean ignoreLocationActiveStatus;


        public Builder() {
            take = DEFAULT_TAKE;
            skip = DEFAULT_SKIP;
            defaultFloorIndex = Integer.MAX_VALUE;
            floorIndex = Integer.MAX_VALUE;
            depth = DEFAULT_DEPTH;
            ignoreLocationSearchableStatus = DEFAULT_IGNORE_SEARCHABLE_STATUS;
            ignoreLocationActiveStatus = DEFAULT_IGNORE_ACTIVE_TO_FROM_STATUS;
        }


        /**
         * Each call returns a new MPFilter that shares this builder's current arrays and objects;
         * the setters assign new arrays rather than writing into old ones.
         */
        public MPFilter build() {
            dbglog.isDeveloperMode();

            return new MPFilter(this);
        }

        /**
         * Resolves names to ids with getCategoryId, skipping empty names and ids of -1; for ["A",
         * "", "B"] with only A known, the result is [idA]. If nothing resolves, the field becomes
         * an empty array, and a null list resets it to null; both become an empty group list in
         * the MIFilter.
         */
        public MPFilter.Builder setCategories(List<String> categoryList) {
            if (categoryList != null) {
                LocationService ls = LocationService.getInstance();
                List<Integer> categoryIds = new ArrayList<>();

                int categoriesCount = categoryList.size();

                for (int i = 0; i < categoriesCount; i++) {
                    String categoryName = categoryList.get(i);

                    if (!TextUtils.isEmpty(categoryName)) {
                        int categoryId = ls.getCategoryId(categoryName);
                        if(categoryId != -1) {
                            categoryIds.add(categoryId);
                        }
                    }
                }

                int categoryCount = categoryIds.size();
                if (categoryCount > 0) {
                    this.categories = new int[categoryCount];

                    for (int i = 0; i < categoryCount; i++) {
                        this.categories[i] = categoryIds.get(i);
                    }
                } else {
                    // Add an empty array
                    this.categories = new int[0];
                }

            } else {
                this.categories = null;
            }

            return this;
        }

        public MPFilter.Builder setDepth(int depth) {
            this.depth = depth;
            return this;
        }

        /**
         * Read in toMiFloatRange when no explicit range is present; passing Integer.MAX_VALUE
         * restores the unset state.
         */
        public MPFilter.Builder setFloorIndex(int flooIndex) {
            this.floorIndex = flooIndex;
            return this;
        }

        public MPFilter.Builder setGeometry(Geometry geometry) {
            this.geometry = geometry;
            return this;
        }

        public MPFilter.Builder setIgnoreLocationActiveStatus(boolean ignore) {
            this.ignoreLocationActiveStatus = ignore;
            return this;
        }

        public MPFilter.Builder setIgnoreLocationSearchableStatus(boolean ignore) {
            this.ignoreLocationSearchableStatus = ignore;
            return this;
        }

        /**
         * Writes the same field as setIgnoreLocationSearchableStatus.
         */
        @Deprecated
        public MPFilter.Builder setIgnoreSearchableStatus(boolean ignoreSearchableStatus) {
            this.ignoreLocationSearchableStatus = ignoreSearchableStatus;
            return this;
        }

        /**
         * Looks each non-empty id up with getLocationById and collects the found location's
         * floorIndex value, skipping -1. Duplicates are kept, and when nothing is collected the
         * field becomes an empty array rather than null.
         */
        public MPFilter.Builder setLocations(List<String> locationList) {
            if (locationList != null) {
                LocationService ls = LocationService.getInstance();
                List<Integer> locationIds = new ArrayList<>();

                int locationsCount = locationList.size();

                for (int i = 0; i < locationsCount; i++) {
                    String locationParam = locationList.get(i);

                    if (!TextUtils.isEmpty(locationParam)) {
                        MPLocation loc = ls.getLocationById(locationParam);

                        if (loc != null) {
                            if (loc.floorIndex != -1) {
                                locationIds.add(loc.floorIndex);
                            }
                        } else {
                            locations = null;
                        }
                    }
                }

                int locationsIdsCount = locationIds.size();
                if (locationsIdsCount > 0) {
                    this.locations = new int[locationsIdsCount];

                    for (int i = 0; i < locationsIdsCount; i++) {
                        this.locations[i] = locationIds.get(i);
                    }
                } else {
                    // Add an empty array
                    this.locations = new int[0];
                }
            } else {
                this.locations = null;
            }

            return this;
        }

        public MPFilter.Builder setMapExtend(MapExtend mapExtend) {
            this.mapExtend = mapExtend;
            return this;
        }

        /**
         * Same resolution steps as setLocations, stored into parents.
         */
        public MPFilter.Builder setParents(List<String> parentList) {
            if (parentList != null) {
                LocationService ls = LocationService.getInstance();
                List<Integer> parentIds = new ArrayList<>();

                int parentsCount = parentList.size();

                for (int i = 0; i < parentsCount; i++) {
                    String parentParam = parentList.get(i);

                    if (!TextUtils.isEmpty(parentParam)) {
                        MPLocation loc = ls.getLocationById(parentParam);

                        if (loc != null) {
                            if (loc.floorIndex != -1) {
                                parentIds.add(loc.floorIndex);
                            }
                        } else {
                            parents = null;
                        }
                    }
                }

                int parentsIdsCount = parentIds.size();
                if (parentsIdsCount > 0) {
                    this.parents = new int[parentsIdsCount];

                    for (int i = 0; i < parentsIdsCount; i++) {
                        this.parents[i] = parentIds.get(i);
                    }
                } else {
                    // Add an empty array
                    this.parents = new int[0];
                }
            } else {
                this.parents = null;
            }

            return this;
        }

        public MPFilter.Builder setSkip(int skip) {
            this.skip = skip;
            return this;
        }

        public MPFilter.Builder setTake(int take) {
            this.take = take;
            return this;
        }

        /**
         * Same pattern as setCategories, using getTypeId.
         */
        public MPFilter.Builder setTypes(List<String> typeList) {
            if (typeList != null) {
                LocationService ls = LocationService.getInstance();
                List<Integer> typeIds = new ArrayList<>();

                int typesCount = typeList.size();

                for (int i = 0; i < typesCount; i++) {
                    String typeName = typeList.get(i);

                    if (!TextUtils.isEmpty(typeName)) {
                        int typeId = ls.getTypeId(typeName);
                        if (typeId != -1) {
                            typeIds.add(typeId);
                        }
                    }
                }

                int typesIdCount = typeIds.size();
                if (typesIdCount > 0) {
                    this.types = new int[typesIdCount];

                    for (int i = 0; i < typesIdCount; i++) {
                        this.types[i] = typeIds.get(i);
                    }
                } else {
                    // Add an empty array
                    this.types = new int[0];
                }
            } else {
                this.types = null;
            }

            return this;
        }
    }

    /**
     * A point plus bounds. Because this is a non-static inner class, it can only be created
     * through an existing MPFilter instance, as in filter.new Geometry(lat, lng, bounds).
     */
    public class Geometry {
        MapExtend bounds;
        double latitude;
        double longitude;

        /**
         * Requires non-null bounds, because they are converted without a check.
         */
        final MIGeometry toMiGeometry() {
            return new MIGeometry(new MICoordinate(this.latitude, this.longitude), this.bounds.toMiCoordinateBounds());
        }

        public Geometry(double latitude, double longitude, MapExtend bounds) {
            this.latitude = latitude;
            this.longitude = longitude;
            this.bounds = bounds;
        }

        public MapExtend getBounds() {
            return this.bounds;
        }

        public double getLatitude() {
            return this.latitude;
        }

        public double getLongitude() {
            return this.longitude;
        }
    }

}
