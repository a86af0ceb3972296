package com.quadarix.mapssdk;

import com.google.android.gms.common.util.ArrayUtils;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base class representing a building.
 */
public class Building extends GeoData implements MPModelBase {

    /**
     * The status values occupy the low two bits of flags, selected by STATUS_FIELDS_MASK (binary
     * 11).
     */
    static final int STATUS_NO_CHANGES = 0;
    static final int STATUS_ADDED = 1;
    static final int STATUS_UPDATED = 2;
    static final int STATUS_DELETED = 3;
    static final int STATUS_FIELDS_MASK = 3;

    static final String TAG = "Building";

    @SerializedName("id")
    private String id;
    @SerializedName("externalId")
    private String externalId;
    @SerializedName("venueId")
    String venueId;
    @SerializedName("administrativeId")
    String administrativeId;
    @SerializedName("address")
    private String address;
    @SerializedName("defaultFloor")
    Integer defaultFloor;
    @SerializedName("geometry")
    PolygonGeometry geometry;
    @SerializedName("floors")
    HashMap<Integer, Floor> floors;
    @SerializedName("anchor")
    Point anchor;
    @SerializedName("buildingInfo")
    BuildingInfo buildingInfo;

    List<Floor> mFloorList;
    HashMap<Integer, String> mFloorNames;

    // Bit field
    int flags;

    int internalId;
    int parentId;

    /**
     * Integer.MAX_VALUE marks "not yet computed"; getInitFloorZIndex caches its result here.
     */
    int initFloorIndex = Integer.MAX_VALUE;

    LatLngBounds mBoundingBox;

    boolean floorObjectsProcessed;

    MPLocation mpLocation;

    protected static class Builder {
        private String buildingId;
        private String administrativeId;

        public Building build() {
            Building building = new Building();
            building.id = buildingId;
            building.administrativeId = administrativeId;

            return building;
        }

        public Builder setAdministrativeId(final String id) {
            administrativeId = id;
            return this;
        }

        public Builder setBuildingId(final String id) {
            buildingId = id;
            return this;
        }

    }

    Building() {
        // Clears the status bits, then marks a new building as added.
        flags &= ~STATUS_FIELDS_MASK;
        flags |= STATUS_ADDED & STATUS_FIELDS_MASK;
    }

    @Override
    public boolean equals(Object otherObj) {
        if (otherObj instanceof Building) {
            Building that = (Building)otherObj;
            // Compare the data.
            return id.contentEquals(that.id);
        }

        return false;
    }

    /**
     * Get the building address.
     *
     * @return The building address.
     */
    public String getAddress() {
        return (address != null) ? address : "";
    }

    /**
     * Get the administrative id of this building as specified on the data management system.
     *
     * @return Building's administrative ID.
     */
    public String getAdministrativeId() {
        return administrativeId;
    }

    /**
     * Gets the aliases for this building
     *
     * @return Array of aliases
     */
    public String[] getAliases() {
        return buildingInfo.getAliases();
    }

    /**
     * Get the anchor point for this building.
     *
     * @return The building anchor point.
     */
    public Point getAnchor() {
        return anchor;
    }

    /**
     * Gets the bounding box for this building.
     *
     * @return the bounding box as an array.
     */
    public double[] getBoundingBox() {
        return geometry.bbox;
    }

    public final double[] getBoundingBoxAsArray() {
        return geometry.bbox;
    }

    public double[][][] getCoordinates() {
        return geometry.coordinates;
    }

    public Floor getDefaultFloor() {
        // Goes through getFloorsByZIndex so the floors are initialised before one is returned;
        // null if defaultFloor has no matching floor.
        return defaultFloor != null ? getFloorsByZIndex().get(defaultFloor) : null;
    }

    public int getDefaultFloorIndex() {
        // Integer.MAX_VALUE doubles as the "no default floor" sentinel used by getInitFloorZIndex.
        return defaultFloor != null ? defaultFloor : Integer.MAX_VALUE;
    }

    /**
     * Get the external id of this building.
     *
     * @return Building's external ID.
     */
    public String getExternalId() {
        return externalId;
    }

    /**
     * Returns a Data Field
     *
     * @param fieldName the name of the field
     * @return the field, or null if not found
     */
    public DataField getField(final String fieldName) {
        // Throws if buildingInfo is null; only a null fields map or a null name return null.
        return (buildingInfo.fields == null || null == fieldName) ? null : buildingInfo.fields.get(fieldName);
    }

    public Floor getFloorByZIndex(final int zIndex) {
        // Goes through getFloorsByZIndex so the floor has its building id and z-index set.
        return getFloorsByZIndex().get(zIndex);
    }

    /**
     * Get the number of floors in the building.
     *
     * @return Number of floors in the building.
     */
    public int getFloorCount() {
        return floors.size();
    }

    @Deprecated
    public HashMap<Integer, String> getFloorMap() {
        return getFloorsIndexesNamesMap();
    }

    /**
     * Gets the list of the floors in the building.
     *
     * @return The list of the floors.
     */
    public List<Floor> getFloors() {
        // Built once and cached; later changes to floors are not reflected in this list.
        if (mFloorList == null) {
            mFloorList = new ArrayList<>(getFloorsByZIndex().values());
            Collections.sort(mFloorList, Floor::compareTo); // Sort
        }

        return mFloorList;
    }

    /**
     * Get the floor map for this building.
     *
     * @return A map of floor index to name.
     */
    public HashMap<Integer, String> getFloorsIndexesNamesMap() {
        // Cached on first call, like mFloorList, so later floor changes are not picked up.
        if (mFloorNames == null) {
            HashMap<Integer, Floor> floors = getFloorsByZIndex();
            mFloorNames = new HashMap<>(floors.size());
            for (Map.Entry<Integer, Floor> pair : floors.entrySet()) {
                mFloorNames.put(pair.getKey(), pair.getValue().getDisplayName());
            }
        }
        return mFloorNames;
    }

    public PolygonGeometry getGeometry() {
        return geometry;
    }

    /**
     * Get the ID of this building.
     *
     * @return Building's ID.
     */
    public String getId() {
        return id;
    }

    /**
     * Gets the initial floor for this building.
     *
     * @return the initial floor.
     */
    public Floor getInitFloor() {
        Floor initFloor = getFloorByZIndex(getInitFloorZIndex());
        // If the initial floor is not found and there are floors in the building then
        // get the ground floor (ZIndex = 0) as an initial floor.
        if (initFloor == null && !getFloorsByZIndex().isEmpty()) {
            // Falls back to z-index 0; this still returns null if the building has floors but none
            // at 0.
            initFloor = getFloorsByZIndex().get(0);
        }

        return initFloor;
    }

    /**
     * Gets the zIndex of the initial floor.
     *
     * @return the zIndex
     */
    public int getInitFloorZIndex() {
        // Returns the cached value. A building with no floors at z-index 0 or above never caches,
        // because the result stays MAX_VALUE.
        if (initFloorIndex != Integer.MAX_VALUE) {
            return initFloorIndex;
        }

        int defaultFloorIndex = getDefaultFloorIndex();
        int minIndex = Integer.MAX_VALUE;
        if (defaultFloorIndex != Integer.MAX_VALUE) {
            initFloorIndex = defaultFloorIndex;
            return defaultFloorIndex;
        } else {
            // Find the minimum positive Z index and set it as an initial floor index for the building.
            for (int i : getFloorsByZIndex().keySet()) {
                if (i >= 0 && i < minIndex) {
                    minIndex = i;
                }
            }
        }

        // Integer.MAX_VALUE remains when no floor has a non-negative z-index; this is checked only
        // in developer mode.
        initFloorIndex = minIndex;
        if(dbglog.isDeveloperMode()){
            Preconditions.checkDeveloperArgument(initFloorIndex != Integer.MAX_VALUE, "Invalid value for the initial floor index: " + initFloorIndex);
        }
        return initFloorIndex;
    }

    /**
     * Gets the bounding box for this building.
     *
     * @return the bounding box represented by Google Maps' LatLngBounds object.
     */
    public LatLngBounds getLatLngBoundingBox() {
        if (mBoundingBox != null) {
            return mBoundingBox;
        }

        // Computed once from the geometry and cached; null when there is no geometry.
        return (geometry != null) ? (mBoundingBox = geometry.getLatLngBounds()) : null;
    }

    @Deprecated
    public LineStringGeometry getPerimeter() {
        return null;
    }

    /**
     * Gets the building name.
     *
     * @return the building name.
     */
    public String getName() {
        return buildingInfo.getName();
    }

    /**
     * Get the identifier of the parent venue.
     *
     * @return The venue ID.
     */
    public String getVenueId() {
        return venueId;
    }

    /**
     * Query if the building has a floor with a specific index.
     *
     * @param index The index "zIndex" to look for.
     * @return true If the building has a floor with the given index; otherwise, false.
     */
    public boolean hasFloorIndex(final int index) {
        return floors.get(index) != null;
    }

    /**
     * Check if a Point location is inside the buildings geometry.
     *
     * @param point the point to check.
     * @return true if the point is inside the building.
     */
    public boolean isInside(Point point) {
        return geometry != null && point != null && geometry.isInside(point);
    }

    /**
     * Sets the anchor point for this building.
     */
    public void setAnchor(final Point anchor) {
        this.anchor = anchor;
    }

    final void setFlags(final int status) {
        flags &= ~STATUS_FIELDS_MASK;
        // Replaces only the two status bits and leaves the other bits of flags untouched.
        flags |= status & STATUS_FIELDS_MASK;
    }

    final HashMap<Integer, Floor> getFloorsByZIndex() {
        // If the floor objects haven't been processed, set their Z-index according
        // to their actual Z-index in the HashMap.
        if (!floorObjectsProcessed) {
            for (Map.Entry<Integer, Floor> pair : floors.entrySet()) {
                Floor floor = pair.getValue();
                int zIndex = pair.getKey();
                floor.setBuildingId(id);
                floor.setZIndex(zIndex);
                floor.setBuildingAdminID(administrativeId);
            }
            floorObjectsProcessed = true;
        }
        return floors;
    }

    /**
     * Produces the MPLocation representation of this Building
     *
     * @param venueName the venue to set on the location
     * @return the location
     */
    final MPLocation toMPLocation(String venueName) {
        // Built once and cached, so a later call with a different venueName still returns the
        // first venue.
        if (mpLocation == null) {
            MPLocation.Builder builder = new MPLocation.Builder(id);
            builder.setName(getName())
                .setCategories(Collections.singletonList("building"))
                .setExternalId(externalId)
                .setVenue(venueName)
                .setGeometry(geometry)
                .setLocationType("building")
                .setStatus(flags & STATUS_FIELDS_MASK)
                .setFloor(0);
            String[] aliases = getAliases();
            // Null aliases become an empty array so that the address can be appended; a non-empty
            // address is added as an extra alias.
            String[] arr = new String[0];
            if(aliases != null) {
                arr = aliases;
            }
            aliases = getAddress().isEmpty() ? arr : ArrayUtils.concat(arr, new String[]{getAddress()});
            builder.setAliases(aliases);

            mpLocation = builder.build();
        }
        
        return mpLocation;
    }

    @Override
    public String toString() {

        if(dbglog.isDeveloperMode()) {

            String buildingName;

            if (buildingInfo != null) {
                buildingName = buildingInfo.getName();
            } else {
                buildingName = "#No Name#";
            }

            StringBuilder floorsIndices = new StringBuilder();
            for (
                    int key : floors.keySet()) {
                floorsIndices.append(key).append(',');
            }

            return "Building{" +
                    "administrativeId='" + administrativeId + '\'' +
                    ". buildingName='" + buildingName + '\'' +
                    ", defaultFloor='" + defaultFloor + '\'' +
                    ", floorIndices='" + floorsIndices.toString() + '\'' +
                    '}';
        }
        else {
            return super.toString();
        }
    }

}
