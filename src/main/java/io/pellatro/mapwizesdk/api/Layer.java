package io.pellatro.mapwizesdk.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.mapbox.mapboxsdk.geometry.LatLngBounds;

import java.util.List;
import java.util.Map;

/**
 * Parcelable map layer description. Only some fields are exposed through getters, and the owning
 * StyleSheet is never parcelled.
 */
public class Layer implements Parcelable {

    private String layerId;
    private String layerName;
    private Double floor;
    private String type;
    private String tilesUrlTemplate;
    private String label;
    private Map<Integer, String> labels;
    private String venueId;
    private Integer zoom;
    private Integer tilesMaxZoom;
    private List<Universe> universes;
    private String styleUrl;
    private String description;
    private Integer tilesMinZoom;
    private String attribution;
    private LatLngBounds bounds;
    private Float minResolution;
    private Float maxResolution;

    /**
     * This is set after construction through setOwner. It is not written to the parcel, so it is
     * null after a parcel round trip.
     */
    private StyleSheet owner;

    Layer(String layerId, String layerName, Double floor, String type, String tilesUrlTemplate, String label, Map<Integer, String> labels,
           String venueId, Integer zoom, Integer tilesMaxZoom, List<Universe> universes, String styleUrl,
           String description, Integer tilesMinZoom, String attribution, LatLngBounds bounds, Float minResolution, Float maxResolution) {
        this.layerId = layerId;
        this.layerName = layerName;
        this.floor = floor;
        this.type = type;
        this.tilesUrlTemplate = tilesUrlTemplate;
        this.label = label;
        this.labels = labels;
        this.venueId = venueId;
        this.zoom = zoom;
        this.tilesMaxZoom = tilesMaxZoom;
        this.universes = universes;
        this.styleUrl = styleUrl;
        this.description = description;
        this.tilesMinZoom = tilesMinZoom;
        this.attribution = attribution;
        this.bounds = bounds;
        this.minResolution = minResolution;
        this.maxResolution = maxResolution;
    }

    public String getStyleUrl() {
        return styleUrl;
    }

    public String getLayerId() {
        return layerId;
    }

    public Float getMaxResolution() {
        return maxResolution;
    }

    public Float getMinResolution() {
        return minResolution;
    }

    public StyleSheet getOwner() {
        return owner;
    }

    public String getDescription() {
        return description;
    }

    public Integer getTilesMaxZoom() {
        return tilesMaxZoom;
    }

    public LatLngBounds getBounds() {
        return bounds;
    }

    public String getType() {
        return type;
    }

    /**
     * When no zoom was supplied, 15 is returned, so callers never get null from this getter.
     */
    public Integer getZoom() {
        return zoom != null ? zoom : 15;
    }

    public String getTilesUrlTemplate() {
        return tilesUrlTemplate;
    }

    public List<Universe> getUniverses() {
        return universes;
    }

    public void setOwner(StyleSheet owner) {
        this.owner = owner;
    }

    @Override
    public String toString() {
        return "Layer{" +
                "id='" + layerId + '\'' +
                ", name='" + layerName + '\'' +
                ", floor=" + floor +
                ", type='" + type + '\'' +
                ", tilesUrlTemplate='" + tilesUrlTemplate + '\'' +
                ", venueId='" + venueId + '\'' +
                ", tilesMaxZoom=" + tilesMaxZoom +
                ", universes=" + getUniverses() +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here must match the Parcel constructor exactly. Nullable boxed numbers are
     * written as a presence byte (0 = null, 1 = value) followed by the value. The labels and zoom
     * fields are not parcelled and come back null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.layerId);
        dest.writeString(this.layerName);
        // A boxed Double cannot be written directly when it is null, so the flag byte records
        // whether a value follows.
        if (this.floor == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(this.floor);
        }
        dest.writeString(this.type);
        dest.writeString(this.tilesUrlTemplate);
        dest.writeString(this.label);
        dest.writeString(this.venueId);
        if (this.tilesMaxZoom == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.tilesMaxZoom);
        }
        // The Universe list is written as a typed list, which the reader rebuilds with
        // Universe.CREATOR.
        dest.writeTypedList(this.universes);
        dest.writeString(this.styleUrl);
        dest.writeString(this.description);
        if (this.tilesMinZoom == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.tilesMinZoom);
        }
        dest.writeString(this.attribution);
        // The bounds are written as a nested Parcelable, so the reader needs LatLngBounds' class
        // loader to restore them.
        dest.writeParcelable(this.bounds, flags);
        if (this.minResolution == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeFloat(this.minResolution);
        }
        if (this.maxResolution == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeFloat(this.maxResolution);
        }
    }

    /**
     * This reads fields in the same order writeToParcel wrote them. Any change to one side must be
     * mirrored in the other, or every later field is read misaligned.
     */
    protected Layer(Parcel in) {
        this.layerId = in.readString();
        this.layerName = in.readString();
        // A flag byte of 0 means the writer had a null here, and no double follows.
        if (in.readByte() == 0) {
            this.floor = null;
        } else {
            this.floor = in.readDouble();
        }
        this.type = in.readString();
        this.tilesUrlTemplate = in.readString();
        this.label = in.readString();
        this.venueId = in.readString();
        if (in.readByte() == 0) {
            this.tilesMaxZoom = null;
        } else {
            this.tilesMaxZoom = in.readInt();
        }
        this.universes = in.createTypedArrayList(Universe.CREATOR);
        this.styleUrl = in.readString();
        this.description = in.readString();
        if (in.readByte() == 0) {
            this.tilesMinZoom = null;
        } else {
            this.tilesMinZoom = in.readInt();
        }
        this.attribution = in.readString();
        // The LatLngBounds class loader is passed so the nested Parcelable can be found when it is
        // unmarshalled.
        this.bounds = in.readParcelable(LatLngBounds.class.getClassLoader());
        if (in.readByte() == 0) {
            this.minResolution = null;
        } else {
            this.minResolution = in.readFloat();
        }
        if (in.readByte() == 0) {
            this.maxResolution = null;
        } else {
            this.maxResolution = in.readFloat();
        }
    }

    public static final Parcelable.Creator<Layer> CREATOR = new Parcelable.Creator<Layer>() {
        @Override
        public Layer createFromParcel(Parcel source) {
            return new Layer(source);
        }

        @Override
        public Layer[] newArray(int size) {
            return new Layer[size];
        }
    };
}
