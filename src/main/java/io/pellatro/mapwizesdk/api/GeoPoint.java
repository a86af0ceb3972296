/*
 * Extends the Mapbox LatLng with an optional floor, so one value can carry a position on a given
 * level of a building. It can produce a DirectionPointWrapper for direction requests and a JSON
 * form through JsonMapper. It extends the parent's parcel format by appending a nullable floor
 * after the LatLng fields, and subclasses append their own fields after that.
 */
package io.pellatro.mapwizesdk.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.mapbox.mapboxsdk.geometry.LatLng;

import org.json.JSONException;

public class GeoPoint extends LatLng implements HasLocation {

    private Double floor;

    /**
     * Leaves floor null and the coordinates at the parent's defaults.
     */
    public GeoPoint() {

    }

    public GeoPoint(LatLng latLng) {
        super(latLng);
        this.floor = null;
    }

    /**
     * Copies latitude, longitude and the possibly null floor into a direction point without a
     * venue.
     */
    @Override
    public DirectionPointWrapper getLocation() {
        return new DirectionPointWrapper.DirectionPointWrapperBuilder()
                .setLatitude(getLatitude())
                .setLongitude(getLongitude())
                .setFloor(getFloor())
                .build();
    }

    public GeoPoint(LatLng latLng, Double floor)
    {
        super(latLng);
        this.floor = floor;
    }

    public GeoPoint(double latitude, double longitude, Double floor)
    {
        super(latitude, longitude);
        this.floor = floor;
    }

    public Double getFloor() {
        return floor;
    }

    /**
     * Returns null instead of throwing when serialization raises JSONException, so callers must
     * handle a null result.
     */
    public String toJson() {
        try {
            return JsonMapper.serializeLatLngFloor(this).toString();
        } catch (JSONException exception) {
            exception.printStackTrace();
            return null;
        }
    }

    @Override
    public String toString() {
        return "LatLngFloor{" +
                "latitude=" + super.getLatitude() +
                ", longitude=" + super.getLongitude() +
                ", floor=" + floor +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order matters: the LatLng fields come first, then the presence byte (0 for a null floor,
        // 1 when a double follows). The Parcel constructor below reads them in the same order.
        super.writeToParcel(dest, flags);
        if (this.floor == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(this.floor);
        }
    }

    protected GeoPoint(Parcel in) {
        super(in);
        if (in.readByte() == 0) {
            this.floor = null;
        } else {
            this.floor = in.readDouble();
        }
    }

    /**
     * Returns GeoPoint instances, and LatLngFloorInVenue declares its own CREATOR so its venue id
     * is not lost.
     */
    public static final Parcelable.Creator<GeoPoint> CREATOR = new Parcelable.Creator<GeoPoint>() {
        @Override
        public GeoPoint createFromParcel(Parcel source) {
            return new GeoPoint(source);
        }

        @Override
        public GeoPoint[] newArray(int size) {
            return new GeoPoint[size];
        }
    };
}
