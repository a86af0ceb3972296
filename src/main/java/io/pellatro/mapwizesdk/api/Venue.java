/*
 * Holds a venue's identity, default camera values, languages, location, icon and translations, and
 * can be passed between Android components through a Parcel. The constructor turns the language
 * list and the GeoPoint into joined strings and decodes the icon data into a Bitmap.
 * getSupportedLanguages and getLocation split those strings back. writeToParcel and the Parcel
 * constructor write and read the fields in one fixed order, and CREATOR relies on that order to
 * rebuild a Venue.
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
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

/**
 * Venue model whose supported languages and location are held as strings joined with ",,,," so
 * they can be written to a parcel as plain strings.
 */
public class Venue implements PellatroObject, Parcelable {

    private String id;
    private String name;
    private String owner;
    private String alias;
    private String defaultLanguage;
    private String supportedLanguages;
    private String icon;
    /**
     * Null when no GeoPoint was given, and getLocation passes that on as null.
     */
    private String location;
    private LatLng center;
    private Double defaultZoom;
    private String geometry;
    private String iconData;
    /**
     * Decoded from iconData in the constructor and carried through the parcel itself, so a rebuilt
     * Venue does not decode it again.
     */
    private Bitmap iconBitmap;
    private List<ObjectTranslation> translations;
    private List<Universe> universes;
    private Boolean areQrcodesDeployed;
    private Boolean areIbeaconsDeployed;
    private Double defaultBearing;
    private Double defaultFloor;
    private Double defaultPitch;
    private List<String> externalIds;



    Venue(String id, String name, String owner, String alias, String defaultLanguage, List<String> supportedLanguages, String icon, String iconData, GeoPoint location, LatLng center, Double defaultZoom, String geometry, List<Universe> universes, List<ObjectTranslation> translations, Boolean areQrcodesDeployed, Boolean areIbeaconsDeployed, Date updated, JSONObject data, JSONObject indoorLocationProviders, Double defaultFloor, Double defaultBearing, Double defaultPitch, List<String> externalIds) {
        this.id = id;
        this.name = name;
        this.owner = owner;
        this.alias = alias;
        this.defaultLanguage = defaultLanguage;
        // Languages containing ",,,," would be split apart again by getSupportedLanguages.
        this.supportedLanguages = TextUtils.join(",,,,", supportedLanguages);
        this.icon = icon;
        this.iconData = iconData;
        // Everything after the first "base64," is decoded as the icon image; if the marker is
        // absent, indexOf gives -1 and decoding starts at index 6.
        if (iconData != null) {
            String dataUri = iconData.substring(iconData.indexOf("base64,") + 7);
            // Base64.DEFAULT accepts line breaks in the encoded text. Bytes that are not an image
            // make decodeByteArray return null, which leaves iconBitmap null.
            byte[] decoded = Base64.decode(dataUri, Base64.DEFAULT);
            this.iconBitmap = BitmapFactory.decodeByteArray(decoded, 0, decoded.length);
        }
        if (location != null) {
            // Stored as "latitude,,,,longitude,,,,floor"; a null floor is written as the text
            // "null", which getLocation turns back into null.
            this.location = location.getLatitude() + ",,,," + location.getLongitude() + ",,,," + location.getFloor();
        }
        this.center = center;
        this.defaultZoom = defaultZoom;
        this.geometry = geometry;
        this.translations = translations;
        this.universes = universes;
        this.areQrcodesDeployed = areQrcodesDeployed;
        this.areIbeaconsDeployed = areIbeaconsDeployed;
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
        // Scans in list order and returns the first translation whose language equals the
        // argument, so among duplicates the earlier one wins.
        for (ObjectTranslation translation : translations) {
            if (translation.getLanguage().equals(language)) {
                return translation;
            }
        }
        // Falls back to the first translation when none matches, e.g. asking for "de" with only
        // "en" and "fr" gives "en". An empty list makes get(0) throw IndexOutOfBoundsException.
        return translations.get(0);
    }

    public Double getDefaultBearing() {
        return defaultBearing;
    }

    public LatLng getCenter() {
        return center;
    }

    public Double getDefaultFloor() {
        return defaultFloor;
    }

    public String getDefaultLanguage() {
        return defaultLanguage;
    }

    public Double getDefaultPitch() {
        return defaultPitch;
    }

    @Override
    public String getName() {
        return name;
    }

    public Double getDefaultZoom() {
        return defaultZoom;
    }

    public List<String> getExternalIds() {
        return externalIds;
    }

    public String getGeometry() {
        return geometry;
    }

    public String getIconData() {
        return iconData;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    /**
     * Rebuilds the point from the joined string written by the constructor.
     */
    public GeoPoint getLocation() {
        if (location == null) return null;
        // Example: "48.85,,,,2.35,,,,2.0" splits into three parts and gives latitude 48.85,
        // longitude 2.35 and floor 2.0.
        String[] p = location.split(",,,,");
        Double floor = p[2].equals("null") ? null : Double.parseDouble(p[2]);
        return new GeoPoint(Double.parseDouble(p[0]), Double.parseDouble(p[1]), floor);
    }

    public String getOwner() {
        return owner;
    }


    /**
     * An empty language list was joined to an empty string, so this yields a list holding one
     * empty string, not an empty list.
     */
    public List<String> getSupportedLanguages() {
        // split drops trailing empty parts, so the languages ["en", ""] come back as ["en"]. The
        // list from Arrays.asList is fixed-size, so add or remove throws
        // UnsupportedOperationException.
        return Arrays.asList(supportedLanguages.split(",,,,"));
    }

    public List<ObjectTranslation> getTranslations() {
        return translations;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in Venue(Parcel) field by field. Moving
        // or adding one write without the matching read shifts every later value.
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.owner);
        dest.writeString(this.alias);
        dest.writeString(this.defaultLanguage);
        dest.writeString(this.supportedLanguages);
        dest.writeString(this.icon);
        dest.writeString(this.iconData);
        dest.writeParcelable(this.iconBitmap, flags);
        dest.writeString(this.location);
        dest.writeParcelable(this.center, flags);
        // A flag byte comes first so the reader knows whether a double follows, which lets a null
        // zoom survive the round trip.
        if (this.defaultZoom == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(this.defaultZoom);
        }
        dest.writeString(this.geometry);
        // A null list is written as a length of -1 and read back as null by createTypedArrayList.
        dest.writeTypedList(this.translations);
        dest.writeTypedList(this.universes);
        // Nullable Boolean written as 0 for null, 1 for true, 2 for false.
        dest.writeByte(this.areQrcodesDeployed == null ? (byte) 0 : this.areQrcodesDeployed ? (byte) 1 : (byte) 2);
        dest.writeByte(this.areIbeaconsDeployed == null ? (byte) 0 : this.areIbeaconsDeployed ? (byte) 1 : (byte) 2);
        // These doubles are unboxed, so a null default bearing, floor or pitch throws here.
        dest.writeDouble(this.defaultBearing);
        dest.writeDouble(this.defaultFloor);
        dest.writeDouble(this.defaultPitch);
        dest.writeStringList(this.externalIds);
    }

    protected Venue(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.owner = in.readString();
        this.alias = in.readString();
        this.defaultLanguage = in.readString();
        this.supportedLanguages = in.readString();
        this.icon = in.readString();
        this.iconData = in.readString();
        // Bitmap's class loader is passed so the parcelled bitmap can be recreated.
        this.iconBitmap = in.readParcelable(Bitmap.class.getClassLoader());
        this.location = in.readString();
        this.center = in.readParcelable(LatLng.class.getClassLoader());
        // A zero flag means no zoom was written, so no double is read.
        if (in.readByte() == 0) {
            this.defaultZoom = null;
        } else {
            this.defaultZoom = in.readDouble();
        }
        this.geometry = in.readString();
        this.translations = in.createTypedArrayList(ObjectTranslation.CREATOR);
        this.universes = in.createTypedArrayList(Universe.CREATOR);
        byte tmpIndoor = in.readByte();
        // Byte 0 restores null, 1 restores true, and any other value, such as 2, restores false.
        this.areQrcodesDeployed = tmpIndoor == 0 ? null : tmpIndoor == 1;
        byte tmpSearchable = in.readByte();
        this.areIbeaconsDeployed = tmpSearchable == 0 ? null : tmpSearchable == 1;
        // Read doubles are boxed, so these three fields are never null after the parcel is read.
        this.defaultBearing = in.readDouble();
        this.defaultFloor = in.readDouble();
        this.defaultPitch = in.readDouble();
        // readStringList fills an existing list, so it is created first.
        this.externalIds = new ArrayList<>();
        in.readStringList(this.externalIds);
    }

    /**
     * Android uses this to rebuild a Venue from a parcel. newArray only allocates an empty array
     * of the given size.
     */
    public static final Parcelable.Creator<Venue> CREATOR = new Parcelable.Creator<Venue>() {
        @Override
        public Venue createFromParcel(Parcel source) {
            return new Venue(source);
        }

        @Override
        public Venue[] newArray(int size) {
            return new Venue[size];
        }
    };
}
