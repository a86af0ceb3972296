package com.quadarix.mapssdk;

import android.text.TextUtils;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class RouteCoordinate implements MPModelBase {

    //region Members
    private static final double EARTH_MEAN_RADIUS = 6371000; // in meters.

    @SerializedName("lat")
    public double latitude;
    @SerializedName("lng")
    public double longitude;

    @SerializedName("zLevel")
    private double zLevel;

    @SerializedName("floor_name")
    private String floorName;

    public String label;

    // Cached LatLng for the current latitude/longitude
    LatLng cachedLatLng;
    //endregion


    //region Constructors

    public RouteCoordinate() {
    }

    /**
     * The cached LatLng starts out null and is built the first time getLatLng is called.
     */
    public RouteCoordinate(double lat, double lng, double zLev) {
        this.latitude = lat;
        this.longitude = lng;
        this.zLevel = zLev;
    }

    public RouteCoordinate(Point p) {
        this.latitude = p.getLat();
        this.longitude = p.getLng();
        this.zLevel = p.getZIndex();
    }
    //endregion


    //region Public methods

    /**
     * Returns the compass bearing from this coordinate to the <code>to</code> coordinate.
     *
     * @param to The target coordinate, to calculate a bearing towards, from this object
     * @return Degree (deg°) between this <code>RouteCoordinate</code> and <code>to</code>.
     */
    public double bearing(RouteCoordinate to) {

        final double fromLatRad = getRad(latitude);
        final double toLatRad = getRad(to.getLat());

        final double dLng = getRad(to.getLng() - longitude);

        // Initial great-circle bearing: atan2(y, x) gives a result in (-180, 180] degrees after
        // the conversion.
        final double y = Math.sin(dLng) * Math.cos(toLatRad);
        final double x = Math.cos(fromLatRad) * Math.sin(toLatRad) - Math.sin(fromLatRad) * Math.cos(toLatRad) * Math.cos(dLng);
        // Adding 360 and then taking % 360 maps negative angles into [0, 360), for example -90
        // becomes 270.
        return (Math.atan2(y, x) * (180 / Math.PI) + 360) % 360;  // +360 makes sure we have the full circle [0,360]
    }


    /**
     * Returns the distance in meters between this <code>RouteCoordinate</code> and the <code>end</code>.
     *
     * @param end Specifies end point for the calculations
     * @return Distance in meters
     */
    public double distanceTo(RouteCoordinate end) {

        final double dDstLatitude = getRad(end.getLat() - latitude);
        final double dDstLongitude = getRad(end.getLng() - longitude);
        // Haversine formula, where a is the squared half-chord between the two points and c is the
        // central angle in radians.
        final double a = Math.sin(dDstLatitude * 0.5) * Math.sin(dDstLatitude * 0.5)
                + Math.cos(getRad(latitude)) * Math.cos(getRad(end.latitude)) * Math.sin(dDstLongitude * 0.5) * Math.sin(dDstLongitude * 0.5);
        final double c = 2. * Math.atan2(Math.sqrt(a), Math.sqrt(1. - a));
        // On the spherical mean Earth radius, 0.001 degree of latitude comes to about 111 metres.
        return EARTH_MEAN_RADIUS * c;
    }

    /**
     * Get name of Floor (optional), to a multilevel structure (if defined)
     *
     * @return String with human readable Floor name. If this is not defined, then the zIndex is converted into a string
     */
    public String getFloorName() {

        // Order of lookup: an explicit floor name first, then the display name of the building's
        // floor at this zLevel, then the number itself.
        if ((floorName != null) && !TextUtils.isEmpty(floorName))
            return floorName;
        else if (null != QuadaRix.getBuildings()) {

            Building bld = QuadaRix.getBuildings().getBuilding(getLatLng());

            if (null != bld) {

                // zLevel is truncated toward zero to match an integer floor index, so 1.9 looks up
                // floor 1.
                final Floor floor = bld.getFloorByZIndex((int) zLevel);

                if ((null != floor) && (null != floor.getDisplayName()))
                    return floor.getDisplayName();
            }
        }

        // The fallback is the double in text form, so floor 2 becomes "2.0", not "2".
        return Double.toString(zLevel);
    }

    /**
     * Getter for latitude member
     *
     * @return The value of <code>latitude</code>
     */
    public double getLat() {
        return latitude;
    }

    /**
     * Get a <code>LatLng</code> instance represented by this coordinate
     *
     * @return A <code>LatLng</code> object
     */
    public LatLng getLatLng() {

        // The value is built lazily and reused; setLat and setLng clear it, but the public
        // latitude and longitude fields can be written directly without clearing it.
        if (null == cachedLatLng)
            cachedLatLng = new LatLng(latitude, longitude);

        return cachedLatLng;
    }

    /**
     * Getter for longitude member
     *
     * @return The value of <code>longitude</code>
     */
    public double getLng() {
        return longitude;
    }

    /**
     * Getter for zLevel member
     *
     * @return The value of <code>zLevel</code>
     */
    public double getZIndex() {
        return zLevel;
    }

    /**
     * Setter for floorName member
     *
     * @param floorName Human readably text, naming the associated internal floor
     */
    public void setFloorName(String floorName) {
        this.floorName = floorName;
    }

    /**
     * Setter for latitude member
     *
     * @param latitude New value for the <code>latitude</code> member
     */
    public void setLat(final double latitude) {
        this.latitude = latitude;
        this.cachedLatLng = null;
    }

    /**
     * Setter for longitude member
     *
     * @param longitude New value for the <code>longitude</code> member
     */
    public void setLng(final double longitude) {
        this.longitude = longitude;
        this.cachedLatLng = null;
    }

    /**
     * Setter for zLevel member
     *
     * @param zIndex Define the (new) floor level for RouteCoordinate
     */
    public void setZIndex(double zIndex) {
        // zLevel is not part of the cached LatLng, so it needs no cache reset.
        this.zLevel = zIndex;
    }

    @Override
    public String toString() {
        return super.toString();
    }
//endregion

//region Helpers

    // Convert degree val to rad
    public static double getRad(double value) {
        return value * (Math.PI / 180);
    }
//endregion

//region Deprecated methods

    /**
     * Getter for zLevel member
     *
     * @return The value of <code>zLevel</code>
     */
    @Deprecated
    public double getzIndex() {
        return zLevel;
    }

    /**
     * Setter for zLevel member
     *
     * @param zIndex New value for the <code>zLevel</code> member
     */
    @Deprecated
    public void setzIndex(double zIndex) {
        this.zLevel = zIndex;
    }

//endregion
}
