/*
 * Holds a map object's identity, names, icon, location, camera defaults, translations and
 * universes, and carries them across Android component boundaries as a Parcel. The constructor
 * flattens the supported-language list and the location into ",,,,"-separated strings and decodes
 * an embedded base64 icon into a Bitmap once, so the parcel carries both the text and the decoded
 * image. writeToParcel and the Parcel constructor must handle the fields in exactly the same
 * order, and CREATOR is how Android rebuilds an instance from a parcel.
 */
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
 * Same layout as Venue but without owner and the deployment flags, so its parcel order differs
 * and the two cannot read each other's parcels.
 */
public class DividerItem implements PellatroObject, Parcelable {

    private String id;
    private String name;
    private String alias;
    private String defaultLanguage;
    private String icon;
    private String supportedLanguages;
    private String location;
    private LatLng center;
    private Double defaultZoom;
    private String geometry;
    private String iconData;
    private Bitmap iconBitmap;
    private List<ObjectTranslation> translations;
    private List<Universe> universes;
    private Double defaultBearing;
    private Double defaultFloor;
    private Double defaultPitch;
    private List<String> externalIds;

    DividerItem(String id, String name, String alias, String defaultLanguage, List<String> supportedLanguages, String icon, String iconData, GeoPoint location, LatLng center, Double defaultZoom, String geometry, List<Universe> universes, List<ObjectTranslation> translations, JSONObject data, JSONObject indoorLocationProviders, Double defaultFloor, Double defaultBearing, Double defaultPitch, List<String> externalIds) {
        this.id = id;
        this.name = name;
        this.alias = alias;
        this.defaultLanguage = defaultLanguage;
        // The language list is kept as one string: ["en", "fr"] becomes "en,,,,fr".
        this.supportedLanguages = TextUtils.join(",,,,", supportedLanguages);
        this.icon = icon;
        this.iconData = iconData;
        // iconData is read as a data URI, e.g. "data:image/png;base64,<payload>": the substring
        // starts right after the 7-character "base64," marker. Base64.decode throws
        // IllegalArgumentException on malformed input, and BitmapFactory.decodeByteArray returns
        // null for bytes that are not an image, which leaves iconBitmap null.
        if (iconData != null) {
            String dataUri = iconData.substring(iconData.indexOf("base64,") + 7);
            byte[] decoded = Base64.decode(dataUri, Base64.DEFAULT);
            this.iconBitmap = BitmapFactory.decodeByteArray(decoded, 0, decoded.length);
        }
        if (location != null) {
            // Example: latitude 48.85, longitude 2.35 and floor 1.0 give "48.85,,,,2.35,,,,1.0". A
            // null floor is written as the text "null" by string concatenation. A null location
            // leaves the field null.
            this.location = location.getLatitude() + ",,,," + location.getLongitude() + ",,,," + location.getFloor();
        }
        this.center = center;
        this.defaultZoom = defaultZoom;
        this.geometry = geometry;
        this.translations = translations;
        this.universes = universes;
        this.defaultBearing = defaultBearing;
        this.defaultFloor = defaultFloor;
        this.defaultPitch = defaultPitch;
        this.externalIds = externalIds;
    }

    @Override
    public List<Universe> getUniverses() {
        return universes;
    }

    @Override
    public ObjectTranslation getTranslation(String language) {
        // Matching is exact and case-sensitive. With no match the first translation is returned,
        // and an empty list makes get(0) throw IndexOutOfBoundsException.
        for (ObjectTranslation translation : translations) {
            if (translation.getLanguage().equals(language)) {
                return translation;
            }
        }
        return translations.get(0);
    }

    public Double getDefaultBearing() {
        return defaultBearing;
    }

    public LatLng getCenter() {
        return center;
    }

    public Double getDefaultPitch() {
        return defaultPitch;
    }

    public Double getDefaultZoom() {
        return defaultZoom;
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
     * Write order must stay in step with the Parcel constructor below.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.alias);
        dest.writeString(this.defaultLanguage);
        dest.writeString(this.supportedLanguages);
        dest.writeString(this.icon);
        dest.writeString(this.iconData);
        dest.writeParcelable(this.iconBitmap, flags);
        dest.writeString(this.location);
        dest.writeParcelable(this.center, flags);
        // A presence byte lets a null zoom survive the round trip: 0 means absent, 1 means a
        // double follows. The Parcel constructor checks the same byte before reading.
        if (this.defaultZoom == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(this.defaultZoom);
        }
        dest.writeString(this.geometry);
        // writeTypedList writes a count and then each element. createTypedArrayList reads them
        // back using each element type's CREATOR, in the same list order.
        dest.writeTypedList(this.translations);
        dest.writeTypedList(this.universes);
        // A null default bearing, floor or pitch throws on unboxing.
        dest.writeDouble(this.defaultBearing);
        dest.writeDouble(this.defaultFloor);
        dest.writeDouble(this.defaultPitch);
        dest.writeStringList(this.externalIds);
    }

    protected DividerItem(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.alias = in.readString();
        this.defaultLanguage = in.readString();
        this.supportedLanguages = in.readString();
        this.icon = in.readString();
        this.iconData = in.readString();
        this.iconBitmap = in.readParcelable(Bitmap.class.getClassLoader());
        this.location = in.readString();
        this.center = in.readParcelable(LatLng.class.getClassLoader());
        if (in.readByte() == 0) {
            this.defaultZoom = null;
        } else {
            this.defaultZoom = in.readDouble();
        }
        this.geometry = in.readString();
        this.translations = in.createTypedArrayList(ObjectTranslation.CREATOR);
        this.universes = in.createTypedArrayList(Universe.CREATOR);
        // The values are read as primitives and auto-boxed, so these three fields are never null
        // after unparcelling.
        this.defaultBearing = in.readDouble();
        this.defaultFloor = in.readDouble();
        this.defaultPitch = in.readDouble();
        // readStringList fills an existing list instead of returning one, so a fresh ArrayList has
        // to be supplied first.
        this.externalIds = new ArrayList<>();
        in.readStringList(this.externalIds);
    }

    /**
     * Android finds this field by its name, CREATOR, when it unparcels a DividerItem. newArray
     * lets typed arrays of this class be unparcelled.
     */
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
