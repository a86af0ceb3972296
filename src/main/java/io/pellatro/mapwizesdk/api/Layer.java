/*
 * Holds one map layer's tile and vector settings and carries it across Android process or
 * component boundaries as a Parcelable. Instances come from the package-private constructor or
 * from a Parcel via CREATOR, and the owning StyleSheet is attached afterwards with setOwner.
 * writeToParcel and the Parcel constructor must stay in step field by field, since the parcel
 * holds no field names.
 */
package io.pellatro.mapwizesdk.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.mapbox.mapboxsdk.geometry.LatLngBounds;

import java.util.List;
import java.util.Map;

public class Layer implements Parcelable {

    private String layerId;
    private String layerName;
    private Double floor;
    private String type;
    private String tilesUrlTemplate;
    private String tilesZipUrl;
    /**
     * Not parcelled, so it is null on any copy rebuilt from a Parcel.
     */
    private Map<Integer, String> tilesByZoomZipUrls;
    private String venueId;
    /**
     * Nullable; getTilesMinZoom substitutes 15 for null, and since this field is not parcelled, an
     * unparcelled copy always reports 15.
     */
    private Integer tilesMinZoom;
    private Integer tilesMaxZoom;
    private List<Universe> universes;
    private String featureCollection;
    private String styleSheetId;
    private Integer order;
    private String geometry;
    private LatLngBounds bounds;
    private Float minZoom;
    private Float maxZoom;

    /**
     * Not set by either constructor and not parcelled; it stays null until setOwner runs,
     * including on copies read from a Parcel.
     */
    private StyleSheet owner;

    /**
     * Stores every argument as given, including the universes list and zip map references, without
     * copying; owner is left null.
     */
    Layer(String layerId, String layerName, Double floor, String type, String tilesUrlTemplate, String tilesZipUrl, Map<Integer, String> tilesByZoomZipUrls,
           String venueId, Integer tilesMinZoom, Integer tilesMaxZoom, List<Universe> universes, String featureCollection,
           String styleSheetId, Integer order, String geometry, LatLngBounds bounds, Float minZoom, Float maxZoom) {
        this.layerId = layerId;
        this.layerName = layerName;
        this.floor = floor;
        this.type = type;
        this.tilesUrlTemplate = tilesUrlTemplate;
        this.tilesZipUrl = tilesZipUrl;
        this.tilesByZoomZipUrls = tilesByZoomZipUrls;
        this.venueId = venueId;
        this.tilesMinZoom = tilesMinZoom;
        this.tilesMaxZoom = tilesMaxZoom;
        this.universes = universes;
        this.featureCollection = featureCollection;
        this.styleSheetId = styleSheetId;
        this.order = order;
        this.geometry = geometry;
        this.bounds = bounds;
        this.minZoom = minZoom;
        this.maxZoom = maxZoom;
    }

    public String getFeatureCollection() {
        return featureCollection;
    }

    public String getLayerId() {
        return layerId;
    }

    public Float getMaxZoom() {
        return maxZoom;
    }

    public Float getMinZoom() {
        return minZoom;
    }

    public StyleSheet getOwner() {
        return owner;
    }

    public String getStyleSheetId() {
        return styleSheetId;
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
     * When no tiles min zoom was supplied, 15 is returned, so callers never get null from this getter.
     */
    public Integer getTilesMinZoom() {
        return tilesMinZoom != null ? tilesMinZoom : 15;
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
        // Lists only a subset of fields; zip urls, feature collection, geometry, bounds, zooms and
        // order are left out.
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
        // Zero because no file descriptors are written into the parcel.
        return 0;
    }

    /**
     * The field order here must match the Parcel constructor exactly. Nullable boxed numbers are
     * written as a presence byte (0 = null, 1 = value) followed by the value. The zip urls by zoom and the tiles
     * min zoom are not parcelled and come back null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.layerId);
        dest.writeString(this.layerName);
        // For a floor of 2.0 this writes byte 1 then the double 2.0; for null it writes only byte
        // 0, and the reader then reads no double.
        if (this.floor == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(this.floor);
        }
        dest.writeString(this.type);
        dest.writeString(this.tilesUrlTemplate);
        dest.writeString(this.tilesZipUrl);
        dest.writeString(this.venueId);
        if (this.tilesMaxZoom == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.tilesMaxZoom);
        }
        // A null list is written as length -1 and read back by createTypedArrayList as null, so
        // null and empty stay distinct.
        dest.writeTypedList(this.universes);
        dest.writeString(this.featureCollection);
        dest.writeString(this.styleSheetId);
        if (this.order == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.order);
        }
        dest.writeString(this.geometry);
        // writeParcelable records the class name before the contents, and a null bounds comes back
        // from readParcelable as null.
        dest.writeParcelable(this.bounds, flags);
        if (this.minZoom == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeFloat(this.minZoom);
        }
        if (this.maxZoom == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeFloat(this.maxZoom);
        }
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; each presence byte decides
     * whether a value follows, so a single mismatch shifts every later read.
     */
    protected Layer(Parcel in) {
        this.layerId = in.readString();
        this.layerName = in.readString();
        if (in.readByte() == 0) {
            this.floor = null;
        } else {
            this.floor = in.readDouble();
        }
        this.type = in.readString();
        this.tilesUrlTemplate = in.readString();
        this.tilesZipUrl = in.readString();
        this.venueId = in.readString();
        if (in.readByte() == 0) {
            this.tilesMaxZoom = null;
        } else {
            this.tilesMaxZoom = in.readInt();
        }
        // Relies on Universe.CREATOR, so each Universe must read back exactly what it wrote.
        this.universes = in.createTypedArrayList(Universe.CREATOR);
        this.featureCollection = in.readString();
        this.styleSheetId = in.readString();
        if (in.readByte() == 0) {
            this.order = null;
        } else {
            this.order = in.readInt();
        }
        this.geometry = in.readString();
        // The LatLngBounds class loader is passed so the parcelled bounds class can be resolved
        // when reading.
        this.bounds = in.readParcelable(LatLngBounds.class.getClassLoader());
        if (in.readByte() == 0) {
            this.minZoom = null;
        } else {
            this.minZoom = in.readFloat();
        }
        if (in.readByte() == 0) {
            this.maxZoom = null;
        } else {
            this.maxZoom = in.readFloat();
        }
    }

    /**
     * Android looks up this public static field by name to rebuild Layer objects and arrays from a
     * Parcel.
     */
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
