package io.pellatro.mapwizesdk.api;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import com.mapbox.geojson.Geometry;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Indexable place record: it flattens entry and exit points to strings, decodes an inline icon,
 * and round-trips through a Parcel. Equality and hashing use placeId alone.
 */
public class Place implements PellatroObject, HasLocation, Parcelable {

    private String placeId;
    private String venueId;
    private String name;
    private String code;
    private String category;
    private String iconData;
    private Bitmap icon;
    private String address;
    private String description;
    private Double latitude;
    private Double longitude;
    private Integer minZoom;
    private Integer maxZoom;
    private Double floor;
    private Boolean accessible;
    private Boolean indoor;
    private Boolean searchable;
    private String entryPoint;
    private String exitPoint;
    private String geometry;

    private List<Universe> universes;
    private List<ObjectTranslation> translations;

    private Boolean published;
    private String website;
    private Double offsetX;
    private Double offsetY;
    private List<String> tags;
    private String organizationId;
    private String externalId;
    private Integer capacity;
    private List<String> amenities;

    private List<Map<String, Object>> extraProperties;
    private Floor type;

    /**
     * offsetX and offsetY arrive as primitives, so they are never null here. The organization
     * argument is taken but not stored.
     */
    Place(String placeId, String venueId, String name, String code, String category, String iconData, String address, String description, Double latitude, Double longitude, Integer minZoom, Integer maxZoom, Double floor, Boolean accessible, Boolean indoor, Boolean searchable, GeoPoint defaultEntryPoint, GeoPoint defaultExitPoint, String geometry, List<Universe> universes, List<ObjectTranslation> translations, String website, Boolean published, JSONObject organization, double offsetX, double offsetY, List<String> tags, List<Map<String, Object>> extraProperties, String organizationId, String externalId, Integer capacity, Floor type, List<String> amenities) {

        this.placeId = placeId;
        this.venueId = venueId;
        this.name = name;
        this.code = code;
        this.category = category;
        this.iconData = iconData;

        // The bitmap is decoded once at construction and never refreshed, so changing iconData
        // later leaves icon stale.
        if (iconData != null) {
            initializeImage();
        }
        this.address = address;
        this.description = description;
        this.latitude = latitude;
        this.longitude = longitude;
        this.minZoom = minZoom;
        this.maxZoom = maxZoom;
        this.floor = floor;
        this.accessible = accessible;
        this.indoor = indoor;
        this.searchable = searchable;
        if (defaultEntryPoint != null) {
            // Stored as "lat,,,,lon,,,,floor", for example 48.1,,,,2.3,,,,1.0. The four-comma
            // separator lets the getters split it back apart.
            this.entryPoint = defaultEntryPoint.getLatitude() + ",,,," + defaultEntryPoint.getLongitude() + ",,,," + defaultEntryPoint.getFloor();
        }
        if (defaultExitPoint != null) {
            this.exitPoint = defaultExitPoint.getLatitude() + ",,,," + defaultExitPoint.getLongitude() + ",,,," + defaultExitPoint.getFloor();
        }
        this.geometry = geometry;
        this.universes = universes;
        this.translations = translations;
        this.published = published;
        this.website = website;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.tags = tags;
        this.extraProperties = extraProperties;
        this.organizationId = organizationId;
        this.externalId = externalId;
        this.capacity = capacity;
        this.type = type;
        this.amenities = amenities;
    }

    private void initializeImage() {
        // If "base64," is missing, indexOf returns -1 and substring starts at 6, so the first six
        // characters are dropped rather than failing.
        int i = this.iconData.indexOf("base64,");
        String prepareData = this.iconData.substring(i + 7);
        byte[] imageData = Base64.decode(prepareData, Base64.DEFAULT);
        // decodeByteArray returns null for bytes that are not an image, which leaves icon null.
        this.icon = BitmapFactory.decodeByteArray(imageData, 0, imageData.length);
    }


    @Override
    public List<Universe> getUniverses() {
        return universes;
    }

    /**
     * When no translation has this id, this falls back to the first one. An empty list throws
     * IndexOutOfBoundsException, and a null list throws NullPointerException.
     */
    @Override
    public ObjectTranslation getTranslation(String id) {
        for (ObjectTranslation floor : translations) {
            if (floor.getId().equals(id)) {
                return floor;
            }
        }
        return this.translations.get(0);
    }

    @Override
    public DirectionPointWrapper getLocation() {
        // Only the place id is carried, so the location is resolved by id and not by coordinates.
        return new DirectionPointWrapper.DirectionPointWrapperBuilder().setPlaceId(placeId).build();
    }

    public Boolean getSearchable() {
        return searchable;
    }

    public GeoPoint getExitPoint() {
        if (exitPoint == null) {
            return null;
        }
        // Only latitude and longitude are read back. The floor stored in the string is ignored in
        // favour of the place's own floor.
        String[] array = exitPoint.split(",,,,");
        return new GeoPoint(Double.parseDouble(array[0]),Double.parseDouble(array[1]), floor);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Exact class match, not instanceof, so subclasses never compare equal.
        if (o == null || Place.class != o.getClass()) return false;
        Place place = (Place) o;
        // A null placeId throws here, so places must have an id before they are compared.
        return placeId.equals(place.placeId);
    }

    public String getAddress() {
        return address;
    }

    public Double getLatitude() {
        return latitude;
    }

    @Override
    public String getName() {
        return name;
    }

    public Double getFloor() {
        return floor;
    }

    @Override
    public int hashCode() {
        return Objects.hash(placeId);
    }

    public Floor getType() {
        return type;
    }

    public Geometry getGeometry() {
        Geometry geometry = null;
        // The raw geometry string is parsed on every call, and the result is not cached.
        try {
            geometry = ApiJsonParser.parseGeometry(this.geometry);
        } catch (JSONException e) {
            // unparsable geometry yields null
        }
        return geometry;
    }

    public String getCategory() {
        return this.category;
    }

    public String getPlaceId() {
        return this.placeId;
    }

    public GeoPoint getEntryPoint() {
        if (entryPoint == null) {
            return null;
        }
        // Reads the same "lat,,,,lon,,,,floor" format that the constructor writes, again using the
        // place floor instead of the stored one.
        String[] array = entryPoint.split(",,,,");
        return new GeoPoint(Double.parseDouble(array[0]),Double.parseDouble(array[1]),floor);
    }

    public Boolean getPublished() {
        return published;
    }

    public Double getOffsetX() {
        return offsetX;
    }

    public String getWebsite() {
        return website;
    }

    public String getDescription() {
        return description;
    }

    public Double getLongitude() {
        return longitude;
    }

    public Integer getMinZoom() {
        return minZoom;
    }

    public List<ObjectTranslation> getTranslations() {
        return translations;
    }

    public String getVenueId() {
        return venueId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must exactly match the Parcel constructor, because the Parcel carries
        // no field names. Adding or reordering a field requires changing both sides.
        dest.writeString(this.placeId);
        dest.writeString(this.venueId);
        dest.writeString(this.name);
        dest.writeString(this.code);
        dest.writeString(this.category);
        dest.writeString(this.iconData);
        dest.writeParcelable(this.icon, flags);
        dest.writeString(this.address);
        dest.writeString(this.description);
        // Nullable numbers are written as a presence byte (0 means absent, 1 means present)
        // followed by the value only when present.
        if (this.latitude == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(this.latitude);
        }
        if (this.longitude == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(this.longitude);
        }
        if (this.minZoom == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.minZoom);
        }
        if (this.maxZoom == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.maxZoom);
        }
        if (this.floor == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(this.floor);
        }
        // Nullable booleans take three states in one byte: 0 is null, 1 is true, 2 is false.
        dest.writeByte((byte) (accessible == null ? 0 : accessible ? 1 : 2));
        dest.writeByte((byte) (indoor == null ? 0 : indoor ? 1 : 2));
        dest.writeByte((byte) (searchable == null ? 0 : searchable ? 1 : 2));
        dest.writeString(this.entryPoint);
        dest.writeString(this.exitPoint);
        dest.writeString(this.geometry);
        dest.writeTypedList(this.universes);
        dest.writeTypedList(this.translations);
        dest.writeByte((byte) (published == null ? 0 : published ? 1 : 2));
        dest.writeString(this.website);
        // The unboxing here throws if offsetX or offsetY is null. The public constructor never
        // allows that, since it takes primitives.
        dest.writeDouble(this.offsetX);
        dest.writeDouble(this.offsetY);
        // writeStringList writes a null list as absent, while the reader always starts from a new
        // empty list. So a null list comes back as empty, not null.
        dest.writeStringList(this.tags);
        dest.writeString(this.organizationId);
        dest.writeString(this.externalId);
        if (this.capacity == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.capacity);
        }
        // extraProperties is not written, so it is always null after unparcelling.
        dest.writeStringList(this.amenities);
    }

    protected Place(Parcel in) {
        this.placeId = in.readString();
        this.venueId = in.readString();
        this.name = in.readString();
        this.code = in.readString();
        this.category = in.readString();
        this.iconData = in.readString();
        this.icon = in.readParcelable(Bitmap.class.getClassLoader());
        this.address = in.readString();
        this.description = in.readString();
        if (in.readByte() == 0) {
            this.latitude = null;
        } else {
            this.latitude = in.readDouble();
        }
        if (in.readByte() == 0) {
            this.longitude = null;
        } else {
            this.longitude = in.readDouble();
        }
        if (in.readByte() == 0) {
            this.minZoom = null;
        } else {
            this.minZoom = in.readInt();
        }
        if (in.readByte() == 0) {
            this.maxZoom = null;
        } else {
            this.maxZoom = in.readInt();
        }
        if (in.readByte() == 0) {
            this.floor = null;
        } else {
            this.floor = in.readDouble();
        }
        byte tmpAccessible = in.readByte();
        // Any nonzero value other than 1 reads as false, which mirrors the 0/1/2 encoding used on
        // the write side.
        this.accessible = tmpAccessible == 0 ? null : tmpAccessible == 1;
        byte tmpIndoor = in.readByte();
        this.indoor = tmpIndoor == 0 ? null : tmpIndoor == 1;
        byte tmpSearchable = in.readByte();
        this.searchable = tmpSearchable == 0 ? null : tmpSearchable == 1;
        this.entryPoint = in.readString();
        this.exitPoint = in.readString();
        this.geometry = in.readString();
        this.universes = in.createTypedArrayList(Universe.CREATOR);
        this.translations = in.createTypedArrayList(ObjectTranslation.CREATOR);
        byte tmpPublished = in.readByte();
        this.published = tmpPublished == 0 ? null : tmpPublished == 1;
        this.website = in.readString();
        this.offsetX = in.readDouble();
        this.offsetY = in.readDouble();
        // readStringList fills an existing list, so the list must be created first.
        this.tags = new ArrayList<>();
        in.readStringList(this.tags);
        this.organizationId = in.readString();
        this.externalId = in.readString();
        if (in.readByte() == 0) {
            this.capacity = null;
        } else {
            this.capacity = in.readInt();
        }
        this.amenities = new ArrayList<>();
        in.readStringList(this.amenities);
    }

    public static final Parcelable.Creator<Place> CREATOR = new Parcelable.Creator<Place>() {
        @Override
        public Place createFromParcel(Parcel source) {
            return new Place(source);
        }

        @Override
        public Place[] newArray(int size) {
            return new Place[size];
        }
    };
}
