package com.quadarix.mapssdk;

import com.google.android.gms.maps.model.LatLngBounds;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;

/**
 * A venue: a site of buildings with its outline, its graph for routing and its tile styles.
 */
public class Venue implements MPModelBase {

    static final int STATUS_FIELDS_MASK = 3;

    @SerializedName("id")
    String id;
    @SerializedName("name")
    String name;
    @SerializedName("externalId")
    String externalId;
    @SerializedName("anchor")
    Point anchor;
    @SerializedName("venueInfo")
    VenueInfo venueInfo;
    @SerializedName("geometry")
    PolygonGeometry geometry;
    @SerializedName("floors")
    HashMap<Integer, String> floorNames;
    @SerializedName("defaultFloor")
    Integer defaultFloor;
    @SerializedName("graphId")
    String graphId;
    @SerializedName("tilesUrl")
    String tilesUrl;
    @SerializedName("styles")
    List<MapStyle> styles;
    @SerializedName("entryPoints")
    List<EntryPoint> entryPoints;

    // Derived from the geometry, cleared when the venue is updated
    LatLngBounds mBoundingBox;
    MPLocation mpLocation;

    int internalId;

    // Bit field; the low two bits hold the sync state
    int flags;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public VenueInfo getVenueInfo() {
        return venueInfo;
    }

    public String getGraphId() {
        return graphId;
    }

    public String getTilesUrl() {
        return tilesUrl;
    }

    public double[][][] getCoordinates() {
        return geometry.coordinates;
    }

    public Integer getDefaultFloor() {
        return defaultFloor;
    }

    /** The venue's bounds, computed once from its geometry; null when it has none. */
    public LatLngBounds getLatLngBoundingBox() {
        if (mBoundingBox != null) {
            return mBoundingBox;
        }
        return (geometry != null) ? (mBoundingBox = geometry.getLatLngBounds()) : null;
    }

    public final double[] getBoundingBoxAsArray() {
        return geometry.bbox;
    }

    public List<MapStyle> getMapStyles() {
        return styles;
    }

    /** The first of the venue's styles, or null when it has none. */
    public MapStyle getDefaultMapStyle() {
        return styles != null && !styles.isEmpty() ? styles.get(0) : null;
    }

    final void setSyncState(final int state) {
        flags &= ~STATUS_FIELDS_MASK;
        flags |= state & STATUS_FIELDS_MASK;
    }
}
