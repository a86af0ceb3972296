/*
 * Adds a venue id to GeoPoint, so a floor position is also tied to a venue. Both the direction
 * point it produces and its JSON form include that id. Its parcel is GeoPoint's layout followed by
 * the venue id string.
 */
package io.pellatro.mapwizesdk.api;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;

public class LatLngFloorInVenue extends GeoPoint {

    @Override
    public DirectionPointWrapper getLocation() {
        return new DirectionPointWrapper.DirectionPointWrapperBuilder()
                .setLatitude(getLatitude())
                .setLongitude(getLongitude())
                .setFloor(getFloor())
                .setVenueId(getVenueId())
                .build();
    }

    @Override
    public String toJson() {
        try {
            // Returns null instead of throwing when serialization raises JSONException.
            return JsonMapper.serializeLatLngFloorInVenue(this).toString();
        } catch (JSONException exception) {
            exception.printStackTrace();
            return null;
        }
    }

    /**
     * Package-private, so only code in this package can set it. Its only constructor reads from a
     * Parcel.
     */
    String venueId;
    public String getVenueId() { return venueId; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The venue id is written after all of GeoPoint's data, so the reader must call super(in)
        // before reading it.
        dest.writeString(this.venueId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected LatLngFloorInVenue(Parcel in) {
        super(in);
        this.venueId = in.readString();
    }

    /**
     * Android uses this CREATOR instead of GeoPoint's when rebuilding this class, so the rebuilt
     * object keeps its venue id.
     */
    public static final Parcelable.Creator<LatLngFloorInVenue> CREATOR = new Parcelable.Creator<LatLngFloorInVenue>() {
        @Override
        public LatLngFloorInVenue createFromParcel(Parcel source) {
            return new LatLngFloorInVenue(source);
        }

        @Override
        public LatLngFloorInVenue[] newArray(int size) {
            return new LatLngFloorInVenue[size];
        }
    };
}
