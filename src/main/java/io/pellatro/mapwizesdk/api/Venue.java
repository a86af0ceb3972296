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
 * Venue model whose external ids and location are held as strings joined with ",,,," so they can
 * be written to a parcel as plain strings.
 */
public class Venue implements PellatroObject, Parcelable {

    private String id;
    private String name;
    private String description;
    private String code;
    private String category;
    private String externalIds;
    private String icon;
    private String location;
    private LatLng center;
    private Double minZoom;
    private String timezone;
    private String iconData;
    private Bitmap iconBitmap;
    private List<ObjectTranslation> translations;
    private List<Universe> universes;
    private Boolean indoor;
    private Boolean searchable;
    private Double offsetX;
    private Double offsetY;
    private Double rotation;
    private List<String> tags;



    Venue(String id, String name, String description, String code, String category, List<String> externalIds, String icon, String iconData, GeoPoint location, LatLng center, Double minZoom, String timezone, List<Universe> universes, List<ObjectTranslation> translations, Boolean indoor, Boolean searchable, Date infoDate, JSONObject personalData, JSONObject additionalData, Double offsetY, Double offsetX, Double rotation, List<String> tags) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.code = code;
        this.category = category;
        // Ids containing ",,,," would be split apart again by getExternalIds.
        this.externalIds = TextUtils.join(",,,,", externalIds);
        this.icon = icon;
        this.iconData = iconData;
        // Everything after the first "base64," is decoded as the icon image; if the marker is
        // absent, indexOf gives -1 and decoding starts at index 6.
        if (iconData != null) {
            String dataUri = iconData.substring(iconData.indexOf("base64,") + 7);
            byte[] decoded = Base64.decode(dataUri, Base64.DEFAULT);
            this.iconBitmap = BitmapFactory.decodeByteArray(decoded, 0, decoded.length);
        }
        if (location != null) {
            // Stored as "latitude,,,,longitude,,,,floor"; a null floor is written as the text
            // "null", which getLocation turns back into null.
            this.location = location.getLatitude() + ",,,," + location.getLongitude() + ",,,," + location.getFloor();
        }
        this.center = center;
        this.minZoom = minZoom;
        this.timezone = timezone;
        this.translations = translations;
        this.universes = universes;
        this.indoor = indoor;
        this.searchable = searchable;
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
        for (ObjectTranslation floor : translations) {
            if (floor.getLanguage().equals(language)) {
                return floor;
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

    public Double getOffsetY() {
        return offsetY;
    }

    public String getCategory() {
        return category;
    }

    public Double getRotation() {
        return rotation;
    }

    @Override
    public String getName() {
        return name;
    }

    public Double getMinZoom() {
        return minZoom;
    }

    public List<String> getTags() {
        return tags;
    }

    public String getTimezone() {
        return timezone;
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
        String[] p = location.split(",,,,");
        Double floor = p[2].equals("null") ? null : Double.parseDouble(p[2]);
        return new GeoPoint(Double.parseDouble(p[0]), Double.parseDouble(p[1]), floor);
    }

    public String getDescription() {
        return description;
    }


    /**
     * An empty id list was joined to an empty string, so this yields a list holding one empty
     * string, not an empty list.
     */
    public List<String> getExternalIds() {
        return Arrays.asList(externalIds.split(",,,,"));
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
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.description);
        dest.writeString(this.code);
        dest.writeString(this.category);
        dest.writeString(this.externalIds);
        dest.writeString(this.icon);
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
        // Nullable Boolean written as 0 for null, 1 for true, 2 for false.
        dest.writeByte(this.indoor == null ? (byte) 0 : this.indoor ? (byte) 1 : (byte) 2);
        dest.writeByte(this.searchable == null ? (byte) 0 : this.searchable ? (byte) 1 : (byte) 2);
        // These doubles are unboxed, so a null offset or rotation throws here.
        dest.writeDouble(this.offsetX);
        dest.writeDouble(this.offsetY);
        dest.writeDouble(this.rotation);
        dest.writeStringList(this.tags);
    }

    protected Venue(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.description = in.readString();
        this.code = in.readString();
        this.category = in.readString();
        this.externalIds = in.readString();
        this.icon = in.readString();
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
        byte tmpIndoor = in.readByte();
        this.indoor = tmpIndoor == 0 ? null : tmpIndoor == 1;
        byte tmpSearchable = in.readByte();
        this.searchable = tmpSearchable == 0 ? null : tmpSearchable == 1;
        this.offsetX = in.readDouble();
        this.offsetY = in.readDouble();
        this.rotation = in.readDouble();
        // readStringList fills an existing list, so it is created first.
        this.tags = new ArrayList<>();
        in.readStringList(this.tags);
    }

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
