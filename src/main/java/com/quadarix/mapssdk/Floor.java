package com.quadarix.mapssdk;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A floor of a building: its name, its outline and its place in the building's order (z-index).
 * The building sets the z-index and building ids from the key it keeps the floor under.
 */
public class Floor implements Comparable<Floor> {
    @SerializedName("id")
    private String floorId;

    @SerializedName("name")
    private String displayName;

    @SerializedName("geometry")
    private MultiPolygonGeometry geometry;

    private int zIndex;
    private String buildingId;
    private String buildingAdminId;

    public String getFloorId() {
        return floorId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public MultiPolygonGeometry getGeometry() {
        return geometry;
    }

    public int getZIndex() {
        return zIndex;
    }

    void setZIndex(int zIndex) {
        this.zIndex = zIndex;
    }

    void setBuildingId(String buildingId) {
        this.buildingId = buildingId;
    }

    void setBuildingAdminID(String buildingAdminId) {
        this.buildingAdminId = buildingAdminId;
    }

    /** The outline as polygons of rings of points; GeoJSON gives each point as [lng, lat]. */
    List<List<List<LatLng>>> getOutlineAsLatLngList() {
        List<List<List<LatLng>>> polygons = new ArrayList<>();
        if (geometry == null) {
            return polygons;
        }
        for (double[][][] polygon : geometry.coordinates) {
            List<List<LatLng>> rings = new ArrayList<>();
            for (double[][] ring : polygon) {
                List<LatLng> points = new ArrayList<>(ring.length);
                for (double[] point : ring) {
                    points.add(new LatLng(point[1], point[0]));
                }
                rings.add(points);
            }
            polygons.add(rings);
        }
        return polygons;
    }

    @Override
    public int compareTo(Floor other) {
        return Integer.compare(zIndex, other.zIndex);
    }
}
