/*
 * Holds one place of a venue as the SDK stores and passes it: styling, zoom range, flags,
 * translations and raw geometry JSON. The constructor turns the marker and entrance GeoPoints into
 * delimited strings, which getMarkerCoordinate and getEntrance split back into GeoPoints, and
 * getGeometry parses the geometry string only when asked. writeToParcel and the Parcel constructor
 * must handle fields in the same order, with a presence byte before each nullable number and a
 * three-state byte for each Boolean.
 */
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
 * Indexable place record: it flattens its marker and entrance to strings, decodes an inline icon,
 * and round-trips through a Parcel. Equality and hashing use placeId alone.
 */
public class Place implements PellatroObject, HasLocation, Parcelable {

    private String placeId;
    private String venueId;
    private String name;
    private String alias;
    private String markerUrl;
    /**
     * Kept as given, prefix included, so it can be parcelled alongside the decoded icon.
     */
    private String iconData;
    private Bitmap icon;
    private String fillColor;
    private String strokeColor;
    private Double fillOpacity;
    private Double strokeOpacity;
    private Integer strokeWidth;
    private Integer order;
    /**
     * The place's own floor; getMarkerCoordinate and getEntrance use it instead of the floor part
     * of the marker or entrance string.
     */
    private Double floor;
    private Boolean searchable;
    private Boolean visible;
    private Boolean clickable;
    /**
     * Holds latitude, longitude and floor joined by four commas, or null when no marker was given;
     * entrance uses the same format.
     */
    private String marker;
    private String entrance;
    /**
     * Raw geometry JSON, parsed again on each getGeometry call.
     */
    private String geometry;

    private List<Universe> universes;
    private List<ObjectTranslation> translations;

    private Boolean markerDisplay;
    private String placeTypeId;
    /**
     * Boxed, but always filled from the constructor's primitive values or from the parcel.
     */
    private Double minZoom;
    private Double maxZoom;
    private List<String> photos;
    private String phone;
    private String website;
    private Integer capacity;
    private List<String> externalIds;

    /**
     * Not written to a Parcel, so it is lost when a Place is passed that way.
     */
    private List<Map<String, Object>> openingHours;
    private Floor floorDetails;

    /**
     * minZoom and maxZoom arrive as primitives, so they are never null here. The data
     * argument is taken but not stored.
     */
    Place(String placeId, String venueId, String name, String alias, String markerUrl, String iconData, String fillColor, String strokeColor, Double fillOpacity, Double strokeOpacity, Integer strokeWidth, Integer order, Double floor, Boolean searchable, Boolean visible, Boolean clickable, GeoPoint marker, GeoPoint entrance, String geometry, List<Universe> universes, List<ObjectTranslation> translations, String placeTypeId, Boolean markerDisplay, JSONObject data, double minZoom, double maxZoom, List<String> photos, List<Map<String, Object>> openingHours, String phone, String website, Integer capacity, Floor floorDetails, List<String> externalIds) {

        this.placeId = placeId;
        this.venueId = venueId;
        this.name = name;
        this.alias = alias;
        this.markerUrl = markerUrl;
        this.iconData = iconData;

        // Runs after iconData is assigned, because initializeImage reads the field, not the
        // argument.
        if (iconData != null) {
            initializeImage();
        }
        this.fillColor = fillColor;
        this.strokeColor = strokeColor;
        this.fillOpacity = fillOpacity;
        this.strokeOpacity = strokeOpacity;
        this.strokeWidth = strokeWidth;
        this.order = order;
        this.floor = floor;
        this.searchable = searchable;
        this.visible = visible;
        this.clickable = clickable;
        if (marker != null) {
            // Example: latitude 48.5, longitude 2.3 and floor 1.0 give 48.5,,,,2.3,,,,1.0; a null
            // GeoPoint floor becomes the text null, which the getters never read.
            this.marker = marker.getLatitude() + ",,,," + marker.getLongitude() + ",,,," + marker.getFloor();
        }
        if (entrance != null) {
            this.entrance = entrance.getLatitude() + ",,,," + entrance.getLongitude() + ",,,," + entrance.getFloor();
        }
        this.geometry = geometry;
        this.universes = universes;
        this.translations = translations;
        this.markerDisplay = markerDisplay;
        this.placeTypeId = placeTypeId;
        this.minZoom = minZoom;
        this.maxZoom = maxZoom;
        this.photos = photos;
        this.openingHours = openingHours;
        this.phone = phone;
        this.website = website;
        this.capacity = capacity;
        this.floorDetails = floorDetails;
        this.externalIds = externalIds;
    }

    /**
     * Everything after the first base64, marker is decoded as Base64 image bytes, so a prefix such
     * as data:image/png;base64, (22 characters) is cut off. Without that marker indexOf gives -1
     * and only the first 6 characters are dropped. BitmapFactory returns null for bytes it cannot
     * decode, which leaves icon null.
     */
    private void initializeImage() {
        int i = this.iconData.indexOf("base64,");
        String prepareData = this.iconData.substring(i + 7);
        byte[] imageData = Base64.decode(prepareData, Base64.DEFAULT);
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
        for (ObjectTranslation translation : translations) {
            if (translation.getId().equals(id)) {
                return translation;
            }
        }
        return this.translations.get(0);
    }

    @Override
    public DirectionPointWrapper getLocation() {
        // The wrapper carries only the place id, not the marker or entrance coordinates.
        return new DirectionPointWrapper.DirectionPointWrapperBuilder().setPlaceId(placeId).build();
    }

    public Boolean isClickable() {
        return clickable;
    }

    public GeoPoint getEntrance() {
        if (entrance == null) {
            return null;
        }
        // Only the latitude and longitude parts are used; the floor comes from the place's floor
        // field.
        String[] array = entrance.split(",,,,");
        return new GeoPoint(Double.parseDouble(array[0]),Double.parseDouble(array[1]), floor);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing exact classes means an instance of a subclass never equals a Place.
        if (o == null || Place.class != o.getClass()) return false;
        Place place = (Place) o;
        return placeId.equals(place.placeId);
    }

    public String getFillColor() {
        return fillColor;
    }

    public Double getFillOpacity() {
        return fillOpacity;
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
        // Hashes placeId alone, matching equals, so the HashSet in LocalDatabase.search keeps one
        // Place per id.
        return Objects.hash(placeId);
    }

    public Floor getFloorDetails() {
        return floorDetails;
    }

    public Geometry getGeometry() {
        Geometry geometry = null;
        try {
            // Each call parses the stored string again and returns a new Geometry.
            geometry = ApiJsonParser.parseGeometry(this.geometry);
        } catch (JSONException e) {
            // unparsable geometry yields null
        }
        return geometry;
    }

    public String getMarkerUrl() {
        return this.markerUrl;
    }

    public String getPlaceId() {
        return this.placeId;
    }

    public GeoPoint getMarkerCoordinate() {
        if (marker == null) {
            return null;
        }
        String[] array = marker.split(",,,,");
        // Same split as getEntrance: array[2], the stored floor, is ignored in favour of the
        // place's floor.
        return new GeoPoint(Double.parseDouble(array[0]),Double.parseDouble(array[1]),floor);
    }

    public Boolean isMarkerDisplay() {
        return markerDisplay;
    }

    public Double getMinZoom() {
        return minZoom;
    }

    public String getPlaceTypeId() {
        return placeTypeId;
    }

    public String getStrokeColor() {
        return strokeColor;
    }

    public Double getStrokeOpacity() {
        return strokeOpacity;
    }

    public Integer getStrokeWidth() {
        return strokeWidth;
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
        // Write order is the contract with Place(Parcel): adding or moving a field here needs the
        // same change there.
        dest.writeString(this.placeId);
        dest.writeString(this.venueId);
        dest.writeString(this.name);
        dest.writeString(this.alias);
        dest.writeString(this.markerUrl);
        dest.writeString(this.iconData);
        // The decoded Bitmap is parcelled as well, so the reading side does not decode iconData
        // again.
        dest.writeParcelable(this.icon, flags);
        dest.writeString(this.fillColor);
        dest.writeString(this.strokeColor);
        // Nullable numbers are written as a presence byte, 0 for null, or 1 followed by the value.
        if (this.fillOpacity == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(this.fillOpacity);
        }
        if (this.strokeOpacity == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(this.strokeOpacity);
        }
        if (this.strokeWidth == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.strokeWidth);
        }
        if (this.order == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.order);
        }
        if (this.floor == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(this.floor);
        }
        // Booleans use 0 for null, 1 for true and 2 for false; the reader turns any non-zero byte
        // other than 1 into false.
        dest.writeByte((byte) (searchable == null ? 0 : searchable ? 1 : 2));
        dest.writeByte((byte) (visible == null ? 0 : visible ? 1 : 2));
        dest.writeByte((byte) (clickable == null ? 0 : clickable ? 1 : 2));
        dest.writeString(this.marker);
        dest.writeString(this.entrance);
        dest.writeString(this.geometry);
        // Written as typed lists and read back through the Universe and ObjectTranslation
        // CREATORs.
        dest.writeTypedList(this.universes);
        dest.writeTypedList(this.translations);
        dest.writeByte((byte) (markerDisplay == null ? 0 : markerDisplay ? 1 : 2));
        dest.writeString(this.placeTypeId);
        // The unboxing here throws if minZoom or maxZoom is null. The public constructor never
        // allows that, since it takes primitives.
        dest.writeDouble(this.minZoom);
        dest.writeDouble(this.maxZoom);
        dest.writeStringList(this.photos);
        dest.writeString(this.phone);
        dest.writeString(this.website);
        if (this.capacity == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.capacity);
        }
        // openingHours is not written, so it is always null after unparcelling.
        dest.writeStringList(this.externalIds);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; icon comes from the parcel
     * instead of being decoded from iconData. floorDetails and openingHours are not in the parcel
     * and stay null.
     */
    protected Place(Parcel in) {
        this.placeId = in.readString();
        this.venueId = in.readString();
        this.name = in.readString();
        this.alias = in.readString();
        this.markerUrl = in.readString();
        this.iconData = in.readString();
        this.icon = in.readParcelable(Bitmap.class.getClassLoader());
        this.fillColor = in.readString();
        this.strokeColor = in.readString();
        if (in.readByte() == 0) {
            this.fillOpacity = null;
        } else {
            this.fillOpacity = in.readDouble();
        }
        if (in.readByte() == 0) {
            this.strokeOpacity = null;
        } else {
            this.strokeOpacity = in.readDouble();
        }
        if (in.readByte() == 0) {
            this.strokeWidth = null;
        } else {
            this.strokeWidth = in.readInt();
        }
        if (in.readByte() == 0) {
            this.order = null;
        } else {
            this.order = in.readInt();
        }
        if (in.readByte() == 0) {
            this.floor = null;
        } else {
            this.floor = in.readDouble();
        }
        byte tmpAccessible = in.readByte();
        this.searchable = tmpAccessible == 0 ? null : tmpAccessible == 1;
        byte tmpIndoor = in.readByte();
        this.visible = tmpIndoor == 0 ? null : tmpIndoor == 1;
        byte tmpSearchable = in.readByte();
        this.clickable = tmpSearchable == 0 ? null : tmpSearchable == 1;
        this.marker = in.readString();
        this.entrance = in.readString();
        this.geometry = in.readString();
        this.universes = in.createTypedArrayList(Universe.CREATOR);
        this.translations = in.createTypedArrayList(ObjectTranslation.CREATOR);
        byte tmpPublished = in.readByte();
        this.markerDisplay = tmpPublished == 0 ? null : tmpPublished == 1;
        this.placeTypeId = in.readString();
        // Read without a presence byte, matching the plain writeDouble calls on the writing side.
        this.minZoom = in.readDouble();
        this.maxZoom = in.readDouble();
        // photos and externalIds are created fresh before readStringList fills them, so neither is
        // null after unparcelling.
        this.photos = new ArrayList<>();
        in.readStringList(this.photos);
        this.phone = in.readString();
        this.website = in.readString();
        if (in.readByte() == 0) {
            this.capacity = null;
        } else {
            this.capacity = in.readInt();
        }
        this.externalIds = new ArrayList<>();
        in.readStringList(this.externalIds);
    }

    /**
     * Parcel readers such as readParcelable and createTypedArrayList use this to rebuild a Place;
     * newArray only allocates an array of nulls.
     */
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
