package io.pellatro.mapwizesdk.api;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Base64;

import com.mapbox.mapboxsdk.geometry.LatLng;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Same layout as Venue but without icon url, indoor and searchable, so its parcel order differs
 * and the two cannot read each other's parcels.
 */
public class DividerItem implements PellatroObject, Parcelable {

    private String id;
    private String name;
    private String description;
    private String code;
    private String category;
    private String externalIds;
    private String location;
    private LatLng center;
    private Double minZoom;
    private String timezone;
    private String iconData;
    private Bitmap iconBitmap;
    private List<ObjectTranslation> translations;
    private List<Universe> universes;
    private Double offsetX;
    private Double offsetY;
    private Double rotation;
    private List<String> tags;

    DividerItem(String id, String name, String description, String code, List<String> externalIds, String category, String iconData, GeoPoint location, LatLng center, Double minZoom, String timezone, List<Universe> universes, List<ObjectTranslation> translations, JSONObject personalData, JSONObject additionalData, Double offsetY, Double offsetX, Double rotation, List<String> tags) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.code = code;
        // Stored joined with ",,,,"; there is no getter splitting it back in this class.
        this.externalIds = TextUtils.join(",,,,", externalIds);
        this.category = category;
        this.iconData = iconData;
        // Decodes from the text after "base64,"; without the marker decoding starts at index 6.
        if (iconData != null) {
            String dataUri = iconData.substring(iconData.indexOf("base64,") + 7);
            byte[] decoded = Base64.decode(dataUri, Base64.DEFAULT);
            this.iconBitmap = BitmapFactory.decodeByteArray(decoded, 0, decoded.length);
        }
        if (location != null) {
            // Joined as "latitude,,,,longitude,,,,floor", with a null floor written as "null".
            this.location = location.getLatitude() + ",,,," + location.getLongitude() + ",,,," + location.getFloor();
        }
        this.center = center;
        this.minZoom = minZoom;
        this.timezone = timezone;
        this.translations = translations;
        this.universes = universes;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.rotation = rotation;
        this.tags = tags;
    }

    @Override
    public List<Universe> getUniverses() {
        return universes;
    }

    @Override
    public ObjectTranslation getTranslation(String language) {
        for (ObjectTranslation translation : translations) {
            if (translation.getLanguage().equals(language)) {
                return translation;
            }
        }
        return translations.get(0);
    }

    public Double getOffsetX() {
        return offsetX;
    }

    public LatLng getCenter() {
        return center;
    }

    public Double getRotation() {
        return rotation;
    }

    public Double getMinZoom() {
        return minZoom;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order must stay in step with the Parcel constructor below; externalIds comes before
     * category here, unlike Venue.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.description);
        dest.writeString(this.code);
        dest.writeString(this.externalIds);
        dest.writeString(this.category);
        dest.writeString(this.iconData);
        dest.writeParcelable(this.iconBitmap, flags);
        dest.writeString(this.location);
        dest.writeParcelable(this.center, flags);
        if (this.minZoom == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(this.minZoom);
        }
        dest.writeString(this.timezone);
        dest.writeTypedList(this.translations);
        dest.writeTypedList(this.universes);
        // Null offsets or rotation throw on unboxing.
        dest.writeDouble(this.offsetX);
        dest.writeDouble(this.offsetY);
        dest.writeDouble(this.rotation);
        dest.writeStringList(this.tags);
    }

    protected DividerItem(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.description = in.readString();
        this.code = in.readString();
        this.externalIds = in.readString();
        this.category = in.readString();
        this.iconData = in.readString();
        this.iconBitmap = in.readParcelable(Bitmap.class.getClassLoader());
        this.location = in.readString();
        this.center = in.readParcelable(LatLng.class.getClassLoader());
        if (in.readByte() == 0) {
            this.minZoom = null;
        } else {
            this.minZoom = in.readDouble();
        }
        this.timezone = in.readString();
        this.translations = in.createTypedArrayList(ObjectTranslation.CREATOR);
        this.universes = in.createTypedArrayList(Universe.CREATOR);
        this.offsetX = in.readDouble();
        this.offsetY = in.readDouble();
        this.rotation = in.readDouble();
        this.tags = new ArrayList<>();
        in.readStringList(this.tags);
    }

    public static final Parcelable.Creator<DividerItem> CREATOR = new Parcelable.Creator<DividerItem>() {
        @Override
        public DividerItem createFromParcel(Parcel source) {
            return new DividerItem(source);
        }

        @Override
        public DividerItem[] newArray(int size) {
            return new DividerItem[size];
        }
    };
}
