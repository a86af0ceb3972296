/*
 * Describes one way of travelling used when directions are computed, with an id, a name, an
 * average speed and a type string. The type picks an icon resource id once, in the constructor,
 * from a fixed lookup table, and a type that is not in the table leaves the icon id null.
 * Instances compare by id and can be sent through an Android Parcel, where each field, the icon id
 * included, is written and read back in one fixed order.
 */
package io.pellatro.mapwizesdk.api;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import resources.DrawableIds;

/**
 * DirectionMode is a mode used to compute Directions.
 */
public class DirectionMode implements Parcelable {


    /**
     * Maps a mode type to its icon resource id. Keys are upper-case and matched exactly, and the
     * wrapper makes the table read-only after it is built.
     */
    private static final Map<String, Integer> DRAWABLE_IDS = Collections.unmodifiableMap(
            new HashMap<String, Integer>() {{
                put("WALK", DrawableIds.WALK);
                put("RUN", DrawableIds.RUN);
                put("ACCESSIBLE", DrawableIds.ACCESSIBLE);
                put("BIKE", DrawableIds.BIKE);
                put("BOAT", DrawableIds.BOAT);
                put("BUS", DrawableIds.BUS);
                put("CAR", DrawableIds.CAR);
                put("RAILWAY", DrawableIds.RAILWAY);
                put("SUBWAY", DrawableIds.SUBWAY);
                put("TRANSIT", DrawableIds.TRANSIT);
                put("PLANE", DrawableIds.PLANE);
                put("TRUCK", DrawableIds.TRUCK);
                put("TROLLEY", DrawableIds.TROLLEY);
                put("STROLLER", DrawableIds.STROLLER);
                put("SUN", DrawableIds.SUN);
                put("RAIN", DrawableIds.RAIN);
                put("SNOW", DrawableIds.SNOW);
                put("BADGE", DrawableIds.BADGE);
                put("HELMET", DrawableIds.HELMET);
                put("HELICOPTER", DrawableIds.HELICOPTER);
            }});
    private String id;
    private String name;
    private double averageSpeed;
    private String type;
    private Integer drawableId;

    /**
     * Construct a new DirectionMode object.
     *
     * @param id The id of the DirectionMode
     * @param name The name of the DirectionMode
     * @param averageSpeed The average speed of the DirectionMode
     * @param type The type of the DirectionMode
     */
    DirectionMode(String id, String name, double averageSpeed, String type){
        this.id = id;
        this.name = name;
        this.averageSpeed = averageSpeed;
        this.type = type;

        // Resolved here once, so a later change of type would not update it. For example, type
        // "BIKE" gives DrawableIds.BIKE, while "bike" or a null type gives null.
        this.drawableId = DRAWABLE_IDS.get(type);
    }

    /**
     *  return the drawable id corresponding to type of the directionMode.
     * @return The resource's id of the mode
     */
    public Integer getDrawableId() {
        return drawableId;
    }

    /**
     * Get the id of the DirectionMode.
     *
     * @return The id of the DirectionMode
     */
    public String getId() {
        return id;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DirectionMode that = (DirectionMode) o;
        // Only the id is compared, so two modes with the same id but different names or speeds are
        // equal.
        return id.equals(that.id);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, name, averageSpeed, type, drawableId);
    }

    @Override
    public String toString() {
        return "DirectionMode{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", averageSpeed=" + averageSpeed +
                ", type='" + type + '\'' +
                ", drawableId=" + drawableId +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order written here must match the order read in the Parcel constructor: id, name,
        // averageSpeed, type, then the icon flag.
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeDouble(this.averageSpeed);
        dest.writeString(this.type);
        // A flag byte comes before the icon id so that null survives the round trip: 0 means no
        // int follows, 1 means an int follows.
        if (this.drawableId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.drawableId);
        }
    }

    /**
     * Reads the values back in the order writeToParcel wrote them. The icon id comes from the
     * parcel and is not looked up again from the table.
     */
    protected DirectionMode(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.averageSpeed = in.readDouble();
        this.type = in.readString();
        if (in.readByte() == 0) {
            this.drawableId = null;
        } else {
            this.drawableId = in.readInt();
        }
    }

    /**
     * Android uses this to rebuild instances and arrays of them from a Parcel.
     */
    public static final Parcelable.Creator<DirectionMode> CREATOR = new Parcelable.Creator<DirectionMode>() {
        @Override
        public DirectionMode createFromParcel(Parcel source) {
            return new DirectionMode(source);
        }

        @Override
        public DirectionMode[] newArray(int size) {
            return new DirectionMode[size];
        }
    };
}
