package com.quadarix.mapssdk;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;

public class RoutePolyline implements MPModelBase {
//region Members
    @SerializedName("points")
    private String points;

    /**
     * Both arrays are decoded once and never cleared, because the "points" field has no setter.
     */
    private Point[] cachedPointList;
    private LatLng[] cachedLatLngList;

//endregion

//region Public Methods

    /**
     * Get an array of Google LatLng points, decoded with PolyUtil.decodeAsArray
     *
     * @return An array of LatLng objects representing coordinates for this Polyline route
     */
    public LatLng[] getLatLngs() {
        if (null == cachedLatLngList)
            cachedLatLngList = PolyUtil.decodeAsArray(points);

        return cachedLatLngList;
    }

    /**
     * Get an array of points built from the decoded LatLngs
     *
     * @return An array of <code>Point</code> objects representing coordinates for this Polyline route
     */
    public Point[] getPoints() {
        if (null == cachedPointList) {
            LatLng[] latLngs = getLatLngs();
            cachedPointList = new Point[latLngs.length];

            int i = latLngs.length;
            LatLng latLng;
            while (--i >= 0) {
                latLng = latLngs[i];
                // Altitude is always 0.0, because the encoded polyline carries no floor data. The
                // loop fills the array from the last index down.
                cachedPointList[i] = new Point(latLng.latitude, latLng.longitude, 0.0);
            }
        }

        return cachedPointList;
    }

    /**
     * Get encoded points, describing the route in LatLng notation
     *
     * @return The Encoded Polyline string, or 'null' if not set
     */
    public String getPointsEncoded() {
        return points;
    }
//endregion
}
