/*
 * Holds the settings a map starts with (floor, language, universe, a venue or place to center on,
 * venue and organization restrictions, an enabled flag and a custom style) and lets them travel in
 * an Android Parcel. Instances come from the Builder or are read back through CREATOR.
 * writeToParcel and the Parcel constructor must handle the same nine values in the same order, and
 * both use fixed marker values for nulls, because the strings and the double are written without
 * any presence flag.
 */
package io.pellatro.mapwizesdk.map;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MapOptions implements Parcelable {

    /**
     * Android calls this to rebuild options from a Parcel and to create typed arrays of them.
     */
    public static final Creator<MapOptions> CREATOR = new Creator<MapOptions>() {
        @Override
        public MapOptions createFromParcel(Parcel in) {
            return new MapOptions(in);
        }

        @Override
        public MapOptions[] newArray(int size) {
            return new MapOptions[size];
        }
    };

    /**
     * Every field except enabled may be null; the getters return each one as stored.
     */
    private Double floor;
    private String language;
    private String universeId;
    private String centerOnVenueId;
    private String centerOnPlaceId;
    private List<String> restrictContentToVenueIds;
    private String restrictContentToOrganizationId;
    private boolean enabled;
    private String customStyle;


    /**
     * Appends ",,,," after each id, so ["a","b"] gives "a,,,,b,,,,". A null list and an empty list
     * both become "no_content", so both read back as null.
     */
    private String encodeList(List<String> list) {
        if (list == null || list.size() == 0) {
            return "no_content";
        }
        StringBuilder out = new StringBuilder();
        for (String value : list) {
            out.append(value).append(",,,,");
        }
        return out.toString();
    }

    private List<String> decodeList(String input) {
        if ("no_content".equals(input) || input == null) {
            return null;
        }
        // String.split drops trailing empty strings, so "a,,,,b,,,," yields ["a","b"].
        // Arrays.asList returns a fixed-size list, so adding to the result throws.
        return Arrays.asList(input.split(",,,,"));
    }

    public String getCenterOnPlaceId() {
        return centerOnPlaceId;
    }

    public String getCenterOnVenueId() {
        return centerOnVenueId;
    }

    public Double getFloor() {
        return floor;
    }

    public String getLanguage() {
        return language;
    }

    public String getCustomStyle() {return customStyle;}

    public String getRestrictContentToOrganizationId() {
        return restrictContentToOrganizationId;
    }

    /**
     * Returns the list itself, so a caller's changes to it show in these options.
     */
    public List<String> getRestrictContentToVenueIds() {
        return restrictContentToVenueIds;
    }

    public String getUniverseId() {
        return universeId;
    }

    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public String toString() {
        return "MapOptions{" +
                "floor=" + floor +
                ", language='" + language + '\'' +
                ", universeId='" + universeId + '\'' +
                ", centerOnVenueId='" + centerOnVenueId + '\'' +
                ", centerOnPlaceId='" + centerOnPlaceId + '\'' +
                ", restrictContentToVenueIds=" + restrictContentToVenueIds +
                ", restrictContentToOrganizationId='" + restrictContentToOrganizationId + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Double.MIN_VALUE and "no_content" stand for missing values
        if (floor != null) {
            dest.writeDouble(floor);
        } else {
            dest.writeDouble(Double.MIN_VALUE);
        }
        if (language != null) {
            dest.writeString(language);
        } else {
            dest.writeString("no_content");
        }
        if (centerOnVenueId != null) {
            dest.writeString(centerOnVenueId);
        } else {
            dest.writeString("no_content");
        }
        if (centerOnPlaceId != null) {
            dest.writeString(centerOnPlaceId);
        } else {
            dest.writeString("no_content");
        }
        // The list goes through encodeList and sits between centerOnPlaceId and the organization
        // id; the constructor reads it at that same position.
        dest.writeString(encodeList(restrictContentToVenueIds));

        if (restrictContentToOrganizationId != null) {
            dest.writeString(restrictContentToOrganizationId);
        } else {
            dest.writeString("no_content");
        }
        if (universeId != null) {
            dest.writeString(universeId);
        } else {
            dest.writeString("no_content");
        }
        // The boolean is written as an int, 1 or 0, because it is read back with readInt.
        dest.writeInt(enabled ? 1 : 0);
        if (customStyle != null) {
            dest.writeString(customStyle);
        } else {
            dest.writeString("no_content");
        }
    }

    /**
     * The builder's list reference is shared, so ids added to the builder after build() also show
     * up here.
     */
    private MapOptions(Builder builder) {
        this.floor = builder.floor;
        this.language = builder.language;
        this.universeId = builder.universeId;
        this.restrictContentToVenueIds = builder.restrictContentToVenueIds;
        this.restrictContentToOrganizationId = builder.restrictContentToOrganizationId;
        this.centerOnPlaceId = builder.centerOnPlaceId;
        this.centerOnVenueId = builder.centerOnVenueId;
        this.enabled = builder.enabled;
        this.customStyle = builder.customStyle;
    }

    /**
     * Reads in write order; reordering either side shifts every later value into the wrong field.
     */
    private MapOptions(Parcel in) {
        floor = in.readDouble();
        language = in.readString();
        centerOnVenueId = in.readString();
        centerOnPlaceId = in.readString();
        restrictContentToVenueIds = decodeList(in.readString());
        restrictContentToOrganizationId = in.readString();
        universeId = in.readString();
        enabled = in.readInt() != 0;
        customStyle = in.readString();
        // Markers are replaced with null only after all reads, so the read order stays intact.
        // floor is boxed from readDouble, so it is non-null at this point.
        if (floor.equals(Double.MIN_VALUE)) {
            floor = null;
        }
        if ("no_content".equals(language)) {
            language = null;
        }
        if ("no_content".equals(restrictContentToOrganizationId)) {
            restrictContentToOrganizationId = null;
        }
        if ("no_content".equals(universeId)) {
            universeId = null;
        }
        if ("no_content".equals(centerOnVenueId)) {
            centerOnVenueId = null;
        }
        if ("no_content".equals(centerOnPlaceId)) {
            centerOnPlaceId = null;
        }
        if ("no_content".equals(customStyle)) {
            customStyle = null;
        }
    }

    /**
     * enabled starts true and customStyle starts null; each build() copies the current values into
     * a new MapOptions.
     */
    public static class Builder {
        private Double floor;
        private String language;
        private String universeId;
        private String centerOnVenueId;
        private String centerOnPlaceId;
        private List<String> restrictContentToVenueIds;
        private String restrictContentToOrganizationId;
        private boolean enabled = true;
        private String customStyle = null;

        public Builder() {
        }

        public MapOptions build() {
            return new MapOptions(this);
        }

        public Builder setCenterOnPlaceId(String centerOnPlaceId) {
            this.centerOnPlaceId = centerOnPlaceId;
            return this;
        }

        public Builder setCenterOnVenueId(String centerOnVenueId) {
            this.centerOnVenueId = centerOnVenueId;
            return this;
        }

        /**
         * Each call adds the venue id to the list, keeping the ids added before.
         */
        public Builder addRestrictContentToVenueId(String universeId) {
            if (this.restrictContentToVenueIds == null) {
                this.restrictContentToVenueIds = new ArrayList<>();
            }
            this.restrictContentToVenueIds.add(universeId);
            return this;
        }
    }
}
