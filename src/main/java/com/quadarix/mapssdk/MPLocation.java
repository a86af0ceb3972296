/*
 * Wraps a Location record for the map, normalizing its property record into bit flags and derived
 * fields, and lazily caching values derived from its geometry: point, LatLng, area and an
 * MILocation. A Builder either starts a new location from an id or copies a source MPLocation to
 * make an update. In update mode, the geometry setters record geometry-changed and animation bits,
 * and the two-argument constructor moves them into viewFlags and animationDuration. Every
 * constructor runs applyProperties, which runs a fixed chain of normalization steps and ORs their
 * change effects together. In cacheFlags a set bit marks a stale cached value; a getter recomputes
 * the value and then clears the bit. View requests such as visibility, alpha, info window and
 * animation go straight to an attached LocationView, or are held in viewFlags and pendingViewFlags
 * until attachView replays them.
 */
package com.quadarix.mapssdk;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.google.android.gms.maps.model.LatLng;
import com.quadarix.livesdk.LiveUpdate;
import com.mapspeople.micommon.MIBaseType;
import com.mapspeople.micommon.MICoordinate;
import com.mapspeople.micommon.MICoordinateBounds;
import com.mapspeople.micommon.MIGeometry;
import com.mapspeople.micommon.MILocation;
import com.mapspeople.micommon.MILocationStatus;
import com.mapspeople.micommon.MITextProperty;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Wraps a {@link Location Location}, caching values used on the Map and providing additional
 * information about it.
 */

public class MPLocation
{
    /**
     * Log tag used for the developer-mode warning that getProperty writes for an unknown key.
     */
    static final String TAG = "MPLocation";

    /**
     * These annotation types have no members and SOURCE retention, so the compiler discards them
     * and they have no effect at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface PropertyChangedFlags { }

    @Retention(RetentionPolicy.SOURCE)
    @interface PropertyFlags { }

    @Retention(RetentionPolicy.SOURCE)
    @interface SetupFlags { }

    @Retention(RetentionPolicy.SOURCE)
    @interface HeldChangesFlags { }

    @Retention(RetentionPolicy.SOURCE)
    @interface HeldChangedPropertyFlags { }

    @Retention(RetentionPolicy.SOURCE)
    @interface RuntimeStatusFlags { }

    /**
     * Divisor that turns System.currentTimeMillis() into whole seconds, so the time comparison in
     * buildMILocation uses seconds.
     */
    private final static long MS_PER_SEC = 1000;
    /**
     * Shared by all instances: the millisecond reading that currentSeconds was last derived from.
     */
    static long lastMillis;
    /**
     * Shared seconds value, recomputed in buildMILocation only when the millisecond clock reading
     * differs from lastMillis.
     */
    static long currentSeconds;

    /**
     * Order in which buildMILocation emits text properties: the name first, then the external id,
     * then each field.
     */
    private final static String[] FIELD_NAMES = {"name", "externalId", "fields"};

    /**
     * Returns a fresh (0, 0) coordinate, used three times to build the fallback MIGeometry when no
     * point can be resolved.
     */
    private static MICoordinate createOriginCoordinate() {
        return new MICoordinate(0.0, 0.0);
    }


    /**
     * Has two modes. The id constructor starts an empty record, and build then produces a location
     * with no view state. The source constructor sets isUpdate, so the built object keeps the
     * source's floorIndex, rank, view and categories, and takes over the geometry-change bits.
     */
    public static final class Builder {
        Location location;
        MPIconInfo iconInfo;
        Object tag;
        LocationView locationView;
        int floorIndex;
        int rank;
        int extraFlags;
        int builderFlags;
        /**
         * Zeroed by the copy constructor and handed to the built MPLocation's pendingViewFlags on
         * an update build.
         */
        int pendingViewFlags;
        /**
         * Animation length in milliseconds from a timed setPosition call. The constructor uses it
         * only if VIEWFLAG_ANIMATED_GEOMETRY_CHANGE is still set in builderFlags.
         */
        int pendingDuration;
        MPLocation source;
        boolean isUpdate = false;

        /**
         * Only the id constructor chains here. The copy constructor instead reuses the source's
         * Location.
         */
        private Builder() {
            location = new Location();
        }

        public Builder(String id) {
            this();
            // A null or empty id is replaced by Utils.generateId(), so every new Builder has an
            // id.
            location.id = TextUtils.isEmpty(id) ? Utils.generateId() : id;
            // Defaults the type to "poi". The first setProperty call also creates the
            // PropertyData, so later setters never see null properties.
            setProperty("locationType", "poi");
        }

        /**
         * Shares the source's Location instance rather than copying it. Setters therefore write
         * into the same record and PropertyData that the source still references.
         */
        public Builder(MPLocation source) {
            isUpdate = true;
            builderFlags = 0;
            pendingViewFlags = 0;

            this.source = source;
            // Because location is the source's object, setPosition and setProperty calls mutate
            // the source's geometry and properties as well.
            location = source.location;
            floorIndex = source.floorIndex;
            rank = source.rank;
            tag = source.tag;
            iconInfo = source.iconInfo;
            locationView = source.locationView;
            extraFlags = source.extraFlags;
        }

        /**
         * Passing isUpdate selects the constructor path that keeps floorIndex, rank, the view,
         * categories and the geometry-change bits.
         */
        public final MPLocation build() {
            return new MPLocation(this, isUpdate);
        }

        /** Sets name of the location
         *
         * @param name name of the location
         * @return result of the operation
         */
        public final Builder setName(String name) {
            setProperty("name", name);
            return this;
        }

        /**
         * Set the bounds/geometry of the location. This will clear any animations settings.
         *
         * @param geometry a polygon
         * @return result of the operation
         */
        public final Builder setGeometry(PolygonGeometry geometry) {
            // Stores the given polygon object itself. In update mode markGeometryChanged also
            // cancels any timed move requested earlier.
            location.geometry = geometry;

            markGeometryChanged();

            return this;
        }

        /**
         * Set the position/geometry of the location. This will clear any animations settings.
         *
         * @param geometry a point
         * @return result of the operation
         */
        public final Builder setGeometry(Point geometry) {
            Point p = geometry;
            // Builds a new Point from the latitude and longitude, so the caller's Point object is
            // not the one stored.
            location.geometry = new Point(p.getLat(), p.getLng());

            markGeometryChanged();

            return this;
        }

        /**
         * Sets an arbitrary object to be attached to the location.
         *
         * @param tag the object to attach
         * @return result of the operation
         */
        public final Builder setTag(Object tag) {
            this.tag = tag;
            return this;
        }

        /**
         * Every icon setter goes through getOrCreateIconInfo, so they all edit one MPIconInfo. On
         * an update builder this is the source's iconInfo when it has one, so the source sees the
         * change too.
         */
        public final Builder setIconAnchor(float x, float y) {
            MPIconInfo info = getOrCreateIconInfo();
            info.setAnchor(x, y);

            return this;
        }

        public final Builder setTint(int color) {
            MPIconInfo info = getOrCreateIconInfo();
            info.setTintColor(color);

            return this;
        }

        public final Builder setBitmapIcon(Bitmap bitmap) {
            MPIconInfo info = getOrCreateIconInfo();
            info.setBitmap(bitmap);

            return this;
        }

        public final Builder setBitmapDrawableIcon(int id) {
            MPIconInfo info = getOrCreateIconInfo();
            info.setIconIndex(id);

            return this;

        }

        public final Builder setBitmapIcon(Bitmap bitmap, int width, int height) {
            MPIconInfo info = getOrCreateIconInfo();
            info.setBitmapWithOffset(bitmap, width, height);

            return this;
        }

        public final Builder setBitmapDrawableIcon(int id, int width, int height) {
            MPIconInfo info = getOrCreateIconInfo();
            info.setIndexWithOffset(id, width, height);

            return this;
        }

        public final Builder setVectorDrawableIcon(int code) {
            MPIconInfo info = getOrCreateIconInfo();
            info.setIconCode(code);

            return this;
        }

        public final Builder setVectorDrawableIcon(int code, int width, int height) {
            MPIconInfo info = getOrCreateIconInfo();
            info.setCodeWithOffset(code, width, height);

            return this;
        }

        /**
         * Untimed move. In update mode markGeometryChanged clears any animation bit and duration
         * that an earlier timed setPosition left behind.
         */
        public final Builder setPosition(LatLng latLng) {
            if (isUpdate) {
                location.geometry = new Point(latLng.latitude, latLng.longitude);
            }
            else {
                location.geometry = new Point(latLng.latitude, latLng.longitude);
            }

            markGeometryChanged();

            return this;
        }

        public final Builder setPosition(LatLng latLng, int durationMs) {
            // Negative durations are reported through checkDeveloperArgument before the geometry
            // is replaced.
            Preconditions.checkDeveloperArgument(durationMs >= 0, " Error: durationMs can't be negative");

            if (isUpdate) {
                location.geometry = new Point(latLng.latitude, latLng.longitude);
            }
            else {
                location.geometry = new Point(latLng.latitude, latLng.longitude);
            }

            // Example: on an update builder, setPosition(latLng, 500) leaves pendingDuration at
            // 500 with both geometry bits set. The constructor then sets animationDuration to 500
            // and drops the animated bit from viewFlags. On a new builder the duration is not
            // recorded at all.
            setDurationFlags(durationMs);

            return this;
        }

        public final Builder setPosition(Point point) {
            Point p = point;

            if (isUpdate) {
                location.geometry = new Point(p.getLat(), p.getLng());
            }
            else {
                location.geometry = new Point(p.getLat(), p.getLng());
            }

            markGeometryChanged();

            return this;
        }

        public final Builder setPosition(Point point, int durationMs) {
            Preconditions.checkDeveloperArgument(durationMs >= 0, " Error: durationMs can't be negative");

            Point p = point;

            if (isUpdate) {
                location.geometry = new Point(p.getLat(), p.getLng());
            }
            else {
                location.geometry = new Point(p.getLat(), p.getLng());
            }

            setDurationFlags(durationMs);

            return this;
        }

        public final Builder setPosition(double lat, double lng) {
            if (isUpdate) {
                location.geometry = new Point(lat, lng);
            }
            else {
                location.geometry = new Point(lat, lng);
            }

            markGeometryChanged();

            return this;
        }

        public final Builder setPosition(double lat, double lng, int durationMs) {
            Preconditions.checkDeveloperArgument(durationMs >= 0, " Error: durationMs can't be negative");

            if (isUpdate) {
                location.geometry = new Point(lat, lng);
            }
            else {
                location.geometry = new Point(lat, lng);
            }

            setDurationFlags(durationMs);

            return this;
        }

        /**
         * Specifies type of location
         *
         * @param locationType type of location
         * @return result of the operation
         */
        public final Builder setLocationType(String locationType) {
            // Switching on a null string throws NullPointerException, so locationType must not be
            // null.
            switch(locationType) {
                case "poi":
                case "room":
                case "area":
                case "building":
                case "venue":
                case "floor":
                case "asset":
                    // Accepted values match the cases in parseLocationType and buildMILocation, so
                    // each one maps to its own type flag and MIBaseType.
                    setProperty("locationType", locationType);
                    break;
                default:
                    if (dbglog.isDeveloperMode()) {
                        Preconditions.checkDeveloperArgument(false, "Unknown locationType: " + locationType);
                    }
                    // An unknown value is stored as "poi". In developer mode it is first reported
                    // through checkDeveloperArgument.
                    setProperty("locationType", "poi");
                    break;
            }
            return this;
        }

        /**
         * Specifies external id of the location
         *
         * @param externalId external id of the location
         * @return result of the operation
         */
        public final Builder setExternalId(String externalId) {
            setProperty("externalId", externalId);
            return this;
        }

        /**
         * Specifies external id of the location
         *
         * @param externalId external id of the location
         * @return result of the operation
         * @deprecated Use {@link #setExternalId(String)} instead.
         */
        @Deprecated
        public final Builder setRoomId(String externalId) {
            return setExternalId(externalId);
        }

        /**
         * Specifies type of the location
         *
         * @param type type of the location
         * @return result of the operation
         */
        public final Builder setType(String type) {
            setProperty("type", type);
            return this;
        }

        /**
         * Specifies building id where location is located
         *
         * @param building id for building
         * @return result of the operation
         */
        public final Builder setBuilding(String building) {
            setProperty("building", building);
            return this;
        }

        /**
         * Specifies floor where location is located
         *
         * @param floor floor name
         * @return result of the operation
         */
        public final Builder setFloor(int floor) {
            // Stored as a decimal string. parseFloor turns it back into an int only if it matches
            // RoutePatterns.floorPattern and the location has a building.
            setProperty("floor", String.valueOf(floor));
            return this;
        }

        /**
         * Specifies floor name for floor
         *
         * @param floorName floor name
         * @return result of the operation
         */
        public final Builder setFloorName(String floorName) {
            setProperty("floorName", floorName);
            return this;
        }

        /**
         * Specifies venue
         *
         * @param venueId venue id
         * @return result of the operation
         */
        public final Builder setVenue(String venueId) {
            setProperty("venue", venueId);
            return this;
        }

        /**
         * Specifies categories of the location
         *
         * @param categories categories for the location
         * @return result of the operation
         */
        public final Builder setCategories(List<String> categories) {
            // Each category becomes a key with an empty value, so duplicates collapse. A null list
            // throws in the loop, and an empty list ends up stored as null by setProperty.
            HashMap<String, String> result = new HashMap<String, String>(4);
            for (String category : categories) {
                result.put(category, "");
            }
            setProperty("categories", result);
            return this;
        }

        /**
         * Specifies location's status
         *
         * @param statusFlags status of the location
         * @return result of the operation
         */
        public final Builder setStatus(Integer statusFlags) {
            // Null is allowed. isActive and isSearchable then both return true. Otherwise bit 1
            // means active and bit 2 means searchable.
            setProperty("status", statusFlags);
            return this;
        }

        /**
         * Specifies location's aliases
         *
         * @param aliases aliases for the location
         * @return result of the operation
         */
        public final Builder setAliases(String[] aliases) {
            setProperty("aliases", aliases);
            return this;
        }

        /**
         * Specifies location's description
         *
         * @param description the description of the location
         * @return result of the operation
         */
        public final Builder setDescription(String description) {
            setProperty("description", description);
            return this;
        }

        /**
         * Specifies contact information for the location
         *
         * @param contact information for the location
         * @return result of the operation
         */
        public final Builder setContact(HashMap<String, DataField> contact) {
            setProperty("contact", contact);
            return this;
        }


        /**
         * Specifies location's display activation condition
         *
         * @param from unix time of when location should be activated
         * @return result of the operation
         */
        public final Builder setActiveFrom(long from) {
            // buildMILocation compares this value with the current time in whole seconds, so it
            // must be given in seconds, not milliseconds.
            setProperty("activeFrom", from);
            return this;
        }

        /**
         * Specifies location's display deactivation condition
         *
         * @param to unix time of when location should be deactivated
         * @return result of the operation
         */
        public final Builder setActiveTo(long to) {
            setProperty("activeTo", to);
            return this;
        }

        /**
         * Specifies location's fields
         *
         * @param fields fields of the location
         * @return result of the operation
         */
        public final Builder setFields(HashMap<String, DataField> fields) {
            setProperty("fields", fields);
            return this;
        }

        /**
         * Only update builders record anything. Any geometry setter without a duration wins over
         * an earlier timed move. For example, setPosition(p, 300) followed by setGeometry(polygon)
         * builds with animationDuration 0 and no animated bit.
         */
        private void markGeometryChanged() {
            if (isUpdate) {
                extraFlags = extraFlags | F_GEOMETRY;
                int f = builderFlags;
                f |= VIEWFLAG_MARK_GEOMETRY_CHANGED;
                builderFlags = f;
                // Dropping the animated bit and resetting the duration together keeps the
                // constructor from animating toward a geometry that has since been replaced.
                if ((f & VIEWFLAG_ANIMATED_GEOMETRY_CHANGE) != 0) {
                    pendingDuration = 0;
                    builderFlags = f & ~VIEWFLAG_ANIMATED_GEOMETRY_CHANGE;
                }
            }
        }

        /**
         * Lazily creates the MPIconInfo that all icon setters share, so setting a tint and then a
         * bitmap edits one object.
         */
        private MPIconInfo getOrCreateIconInfo() {
            if (this.iconInfo == null) {
                this.iconInfo = new MPIconInfo();
            }

            return iconInfo;
        }

        /**
         * Update mode only. Marks the geometry changed, and for a positive duration also records
         * it and sets the animated bit.
         */
        private void setDurationFlags(int millis) {
            if (isUpdate) {
                extraFlags |= F_GEOMETRY;

                int f = builderFlags;
                f |= VIEWFLAG_MARK_GEOMETRY_CHANGED;

                // With zero milliseconds the duration is reset, but an animated bit that is
                // already set in builderFlags is left as it is.
                if (millis > 0) {
                    pendingDuration = millis;
                    f = f | VIEWFLAG_ANIMATED_GEOMETRY_CHANGE;
                }
                else {
                    pendingDuration = 0;
                }

                builderFlags = f;
            }
        }

        /**
         * Central writer for the property record; keys that do not match any case are ignored.
         * Values are cast to the type each field expects, so a wrong type throws
         * ClassCastException.
         */
        private void setProperty(String key, Object value) {
            // Creates the record on first use. Both constructors reach this through the
            // setProperty call in the id constructor or through a copied source record.
            if (location.properties == null) {
                location.properties = new PropertyData();
            }

            switch (key) {
                case "aliases": {
                    if (value != null) {
                        String[] aliases = (String[]) value;

                        // Empty arrays and maps are stored as null throughout this switch, so
                        // readers only need a null check.
                        if (aliases.length > 0) {
                            location.properties.aliases = aliases;
                        } else {
                            location.properties.aliases = null;
                        }
                    } else {
                        location.properties.aliases = null;
                    }
                    break;
                }
                case "building":  {
                    location.properties.building = (String) value;
                    break;
                }
                case "categories": {
                    if (value != null) {
                        HashMap<String, String> categories = ((HashMap<String, String>) value);

                        if (categories.size() > 0) {
                            location.properties.categories = categories;
                        } else {
                            location.properties.categories = null;
                        }
                    } else {
                        location.properties.categories = null;
                    }
                    break;
                }
                case "contact": {
                    if (value != null) {
                        HashMap<String, DataField> contact = (HashMap<String, DataField>) value;
                        if (contact.size() > 0) {
                            location.properties.contact = contact;
                        } else {
                            location.properties.contact = null;
                        }
                    } else {
                        location.properties.contact = null;
                    }
                    break;
                }
                case "anchor": {
                    location.properties.anchor = (Point) value;
                    break;
                }
                case "description": {
                    location.properties.description = (String) value;
                    break;
                }
                case "externalId": {
                    location.properties.externalId = (String) value;
                    break;
                }
                case "fields": {
                    if (value != null) {
                        HashMap<String, DataField> fields = (HashMap<String, DataField>) value;
                        if (fields.size() > 0) {
                            location.properties.fields = fields;
                        } else {
                            location.properties.fields = null;
                        }
                    } else {
                        location.properties.fields = null;
                    }
                    break;
                }
                case "floor":{
                    location.properties.floor = (String) value;
                    break;
                }
                case "floorName": {
                    location.properties.floorName = (String) value;
                    break;
                }
                case "imageURL": {
                    location.properties.imageurl = (String) value;
                    break;
                }
                case "locationType": {
                    location.properties.locationType = (String) value;
                    break;
                }
                case "name": {
                    // A null name is stored as the empty string, so buildMILocation always gets a
                    // non-null name from the Builder path.
                    location.properties.name = value != null ? value.toString() : "";
                    break;
                }
                case "status": {
                    location.properties.status = (Integer) value;
                    break;
                }
                case "type": {
                    location.properties.type = (String) value;
                    break;
                }
                case "venue": {
                    location.properties.venue = (String) value;
                    break;
                }
                case "displayRule": {
                    location.properties.displayRule = (DisplayRule) value;
                    break;
                }
                case "activeTo": {
                    location.properties.activeTo = (Long) value;
                    break;
                }
                case "activeFrom": {
                    location.properties.activeFrom = (Long) value;
                    break;
                }
            }
        }

        @Override
        public final String toString() {
            return super.toString();
        }
    }

    /**
     * Taken from location.id at construction and returned by getId.
     */
    String id;
    /**
     * The wrapped record. Its properties object is the one applyProperties normalizes in place.
     */
    Location location;
    /**
     * Starts as the same reference as location.geometry. setPointGeometry replaces only this
     * field, leaving location.geometry as it was.
     */
    Geometry geometry;
    /**
     * Set at the end of applyProperties to the same object that was passed in. It stays null when
     * that object was null, as hasProperties reports.
     */
    PropertyData properties;

    // view changes held until a LocationView is attached
    int viewFlags;
    // values of the held view changes (visible, info window shown, animated)
    int pendingViewFlags;

    // cache storage
    int cacheFlags;
    /**
     * cachedPoint is valid only while CACHE_GEOMETRY_POINTS is clear in cacheFlags, and
     * cachedLatLng only while CACHE_GEOMETRY_LATLNGS is clear. Both are null after a failed
     * geometry resolution.
     */
    Point cachedPoint;
    LatLng cachedLatLng;
    private float cachedArea;

    // Flags property changed
    int pendingFlags;
    /**
     * Holds F_GEOMETRY once the geometry has been replaced, either by setPointGeometry or carried
     * over from an update builder.
     */
    int extraFlags;

    // setup flags (display rule, type, floor, building)
    int flags;

    /**
     * Type string seen by the last checkTypeChanged call. A later update compares it with the new
     * value to report CHANGED_TYPE.
     */
    private String previousType;

    /**
     * -1 means no index has been assigned. buildMILocation reads this field from the building's or
     * venue's own MPLocation.
     */
    int floorIndex;
    /**
     * Integer.MAX_VALUE after the no-argument or Builder constructor until parseFloor stores a
     * parsed floor. clearEmptyBuilding sets it to 0 for locations outside a building.
     */
    int floor;
    int rank;
    /**
     * Length in milliseconds of the next geometry animation. It is 0 when the geometry should
     * change without animation.
     */
    int animationDuration;

    //For view:
    LocationView locationView;
    MPIconInfo iconInfo;
    /**
     * Alpha as a 0 to 100 byte, held only while no view is attached. attachView applies it.
     */
    private byte alpha;
    private boolean isUpdate;

    /**
     * One entry per domain type. setLiveUpdate keeps the entry with the newest last-modified
     * timestamp.
     */
    HashMap<String,LiveUpdate> liveUpdates = new HashMap<String, LiveUpdate>();

    Object tag;
    /**
     * Built and cached by buildMILocation. It is rebuilt only while CACHE_MILOC is set in
     * cacheFlags.
     */
    MILocation miLocation;
    /**
     * The record the normalization steps read and write during applyProperties, before it is
     * published as properties.
     */
    private PropertyData rawProperties;

    // category keys, taken from the properties
    String[] categories;

    // label cache
    String pendingLabel;

    /**
     * Never reports failure. The cached point is the geometry's own Point object, and setZ changes
     * that object in place.
     */
    private boolean updatePointGeometry(final int cacheFlags) {
        Point point = (Point) geometry;

        // If the coordinates are 2D (x,y), then set z (=floor) to what's set in the location object.
        if(point.coordinates.length<=2) {
            point.setZ(getFloor());
        }

        // Only the cache named in the argument is refreshed. getPoint and getLatLng each pass just
        // their own bit.
        if ((cacheFlags & CACHE_GEOMETRY_POINTS) != 0) {
            cachedPoint = point;
        }

        if ((cacheFlags & CACHE_GEOMETRY_LATLNGS) != 0) {
            cachedLatLng = point.getLatLng();
        }

        return false;
    }

    /**
     * Uses the anchor property when there is one, and otherwise the polygon's own position. It
     * fails, returning true, only when both are null.
     */
    private boolean updatePolygonGeometry(final int cacheFlags) {
        Point position = properties.anchor;
        boolean failure = false;
        if (position != null) {
            if ((cacheFlags & CACHE_GEOMETRY_POINTS) != 0) {
                // With a parsed floor, a new Point gets the floor as z. The Point constructor
                // takes latitude first, so coordinates[1] is passed as latitude and coordinates[0]
                // as longitude.
                cachedPoint = hasFloorFlag() ? new Point(position.coordinates[1], position.coordinates[0],floor) : position;
            }

            if ((cacheFlags & CACHE_GEOMETRY_LATLNGS) != 0) {
                cachedLatLng = position.getLatLng();
            }
        }
        else {
            // Fallback used when the location has no anchor. A null position here makes
            // updateCachedGeometry clear both caches.
            position = ((PolygonGeometry) geometry).getPosition();

            if (position != null) {
                if ((cacheFlags & CACHE_GEOMETRY_POINTS) != 0) {
                    cachedPoint = hasFloorFlag() ? new Point(position.coordinates[1], position.coordinates[0],floor) : position;
                }

                if ((cacheFlags & CACHE_GEOMETRY_LATLNGS) != 0) {
                    cachedLatLng = position.getLatLng();
                }
            }
            else {
                failure = true;
            }
        }

        return failure;
    }

    /**
     * Same resolution as updatePolygonGeometry: the anchor first, then the multipolygon's
     * position, and failure only when both are null.
     */
    private boolean updateMultiPolygonGeometry(final int cacheFlags) {
        Point position = properties.anchor;
        boolean failure = false;
        if (position != null) {
            if ((cacheFlags & CACHE_GEOMETRY_POINTS) != 0) {
                cachedPoint = hasFloorFlag() ? new Point(position.coordinates[1], position.coordinates[0],floor) : position;
            }

            if ((cacheFlags & CACHE_GEOMETRY_LATLNGS) != 0) {
                cachedLatLng = position.getLatLng();
            }
        }
        else {
            position = ((MultiPolygonGeometry) geometry).getPosition();

            if (position != null) {
                if ((cacheFlags & CACHE_GEOMETRY_POINTS) != 0) {
                    cachedPoint = hasFloorFlag() ? new Point(position.coordinates[1], position.coordinates[0],floor) : position;
                }

                if ((cacheFlags & CACHE_GEOMETRY_LATLNGS) != 0) {
                    cachedLatLng = position.getLatLng();
                }
            }
            else {
                failure = true;
            }
        }

        return failure;
    }

    /**
     * Returns CHANGED_TYPE only in update mode and only when the type differs from the previous
     * one. The new type is recorded either way, ready for the next comparison.
     */
    private int checkTypeChanged() {
        PropertyData p = rawProperties;
        int effects = 0;

        if (p != null) {
            String newType = p.type;

            // Every constructor passes false to applyProperties, so construction only records the
            // type and reports no change.
            if (isUpdate && !previousType.equals(newType))
                effects = CHANGED_TYPE;

            previousType = newType;
        }

        return effects;
    }

    /**
     * Derives display-rule bits. The effects are computed by XOR against the current flags before
     * the new bits are ORed in. Bits are only ever added here, never removed.
     */
    private int updateDisplayFlags() {
        PropertyData p = rawProperties;
        int effects = 0, newFlags = 0, newCache = 0;

        if (p != null) {
            DisplayRule rule = p.displayRule;
            // update flags
            if (rule != null) {
                if (rule.imageSize != null) {
                    newFlags = F_HAS_DISPLAY_RULE | F_ICON_SIZE;
                }
                else {
                    newFlags = F_HAS_DISPLAY_RULE;
                }

                String label = rule.label;

                // Only an empty label counts. A null label leaves F_LABEL_EMPTY unset.
                if (label != null && label.isEmpty()) {
                    newFlags |= F_LABEL_EMPTY;
                }

                // A display rule marks the icon cache stale. setIcon clears this bit again.
                newCache = CACHE_ICON;
            }

            // trigger updates if flags have changed
            if (isUpdate) {
                // Example: flags 0 and a rule with imageSize give newFlags 7. The XOR sets
                // F_HAS_DISPLAY_RULE and the icon-size bits, so the effect is
                // CHANGED_DISPLAY_RULE.
                int xor = flags ^ newFlags;

                if ((xor & F_HAS_DISPLAY_RULE) != 0) {
                    effects = CHANGED_DISPLAY_RULE;
                }

                if ((xor & F_ICON_SIZE) != 0) {
                    effects |= CHANGED_DISPLAY_RULE;
                }

                if ((xor & F_LABEL_EMPTY) != 0) {
                    effects |= CHANGED_DISPLAY_RULE;
                }
            }

            // OR rather than assignment, so type, building and held bits that are already in flags
            // survive.
            flags |= newFlags;
            cacheFlags |= newCache;
        }

        return effects;
    }

    /**
     * Turns an empty venue into null, so getVenue and the venue lookup in buildMILocation treat
     * missing and empty venues alike.
     */
    private int clearEmptyVenue() {
        PropertyData p = rawProperties;

        if (p != null && TextUtils.isEmpty(p.venue)) {
            rawProperties.venue = null;
        }

        return 0;
    }

    /**
     * Must run before parseFloor. A missing or empty building sets F_NOT_IN_BUILDING, and
     * parseFloor then skips parsing. In that case floor is 0 and floorName becomes null.
     */
    private int clearEmptyBuilding() {
        PropertyData p = rawProperties;

        if (p != null && TextUtils.isEmpty(p.building)) {
            rawProperties.building = null;

            // Once set, this bit makes isInsideABuilding return false and makes buildMILocation
            // pass floor 0.
            flags |= F_NOT_IN_BUILDING;
            floor = 0;
        }

        return 0;
    }

    /**
     * Parses the floor string into the floor field only inside a building, and sets
     * F_FLOOR_SAME_AS_FLOORINDEX when it does. Example: building "b1", floor "2" and an empty
     * floorName give floor 2 and floorName "2".
     */
    private int parseFloor() {
        PropertyData p = rawProperties;

        if (p != null) {
            String floor = p.floor;

            // The pattern check must succeed before Integer.parseInt is called. A string that
            // fails the check leaves floor at its earlier value.
            if (!TextUtils.isEmpty(floor) && floor != null && RoutePatterns.floorPattern.matcher(floor).matches()) {
                if (isInsideABuilding()) {
                    this.floor = Integer.parseInt(floor);
                    flags |= F_FLOOR_SAME_AS_FLOORINDEX;
                }
            }

            // A non-empty floorName is kept. An empty one is filled from the floor string only
            // when the floor parsed, and is otherwise set to null.
            if (TextUtils.isEmpty(rawProperties.floorName)) {
                if (hasFloorFlag()) {
                    rawProperties.floorName = rawProperties.floor;
                } else {
                    rawProperties.floorName = null;
                }
            }
        }

        return 0;
    }

    /**
     * Sets one F_TYPE_* bit from locationType. A null type sets none, so all isLocationOfType*
     * checks return false for it.
     */
    private int parseLocationType() {
        PropertyData p = rawProperties;

        if (p != null) {

            String locType = p.locationType;

            // A null locationType is skipped here, whereas buildMILocation maps the same null to
            // MIBaseType.POI.
            if (locType != null) {
                switch (locType) {
                    case "poi":
                        flags |= F_TYPE_POI;
                        break;
                    case "room":
                        flags |= F_TYPE_ROOM;
                        break;
                    case "area":
                        flags |= F_TYPE_AREA;
                        break;
                    case "floor":
                        flags |= F_TYPE_FLOOR;
                        break;
                    case "building":
                        flags |= F_TYPE_BUILDING;
                        break;
                    case "venue":
                        flags |= F_TYPE_VENUE;
                        break;
                    case "asset":
                        flags |= F_TYPE_ASSET;
                        break;
                    // Unknown strings count as POI, matching the fallback in setLocationType.
                    default:
                        flags |= F_TYPE_POI;
                        break;
                }
            }

        }

        return 0;
    }

    /**
     * Copies the category keys into the categories array and then sets the map in the record to
     * null. getProperty("categories") therefore returns the array. A key equal to "building",
     * ignoring case, sets F_CLUSTER.
     */
    private int parseCategories() {
        PropertyData p = rawProperties;

        if(p!=null) {
            HashMap<String, String> categories = p.categories;
            if (categories != null && !categories.isEmpty()) {
                // The array follows HashMap key order. A null or empty map leaves the previous
                // array in place.
                this.categories = categories.keySet().toArray(new String[0]);

                for (String c:this.categories) {
                    if (c.equalsIgnoreCase("building")) {
                        flags |= F_CLUSTER;
                        break;
                    }
                }
            }
            // The map is cleared from the shared record itself, so another MPLocation built on the
            // same Location sees no categories map.
            rawProperties.categories = null;
        }

        return 0;
    }

    /**
     * Turns an empty aliases array into null. setProperty already does the same, so this covers
     * records that did not come through the Builder.
     */
    private int clearEmptyAliases() {
        PropertyData p = rawProperties;

        if (p != null) {
            String[] aliases = p.aliases;
            if (aliases != null && (aliases.length == 0)) {
                p.aliases = null;
            }
        }

        return 0;
    }

    /**
     * Turns an empty contact map into null, so getContact and getProperty("contact") return null
     * instead of an empty map.
     */
    private int clearEmptyContact() {
        PropertyData p = rawProperties;

        if (p != null) {
            HashMap<String, DataField> contact = p.contact;
            if (contact != null && contact.isEmpty()) {
                rawProperties.contact = null;
            }
        }

        return 0;
    }

    /**
     * Turns an empty fields map into null, so getField and buildMILocation can use a plain null
     * check.
     */
    private int clearEmptyFields() {
        PropertyData p = rawProperties;

        if (p != null) {
            HashMap<String, DataField> fields = p.fields;
            if (fields != null && fields.isEmpty()) {
                rawProperties.fields = null;
            }
        }

        return 0;
    }

    public Geometry getGeometry() {
        return geometry;
    }

    /**
     * Returns whether a display rule was present when the properties were applied. It reads only
     * F_HAS_DISPLAY_RULE.
     */
    final boolean isGeometryDirty() {
        return (flags & F_HAS_DISPLAY_RULE) != 0;
    }

    /**
     * Clears the given bits and keeps the others. Example: with pendingFlags 5, passing
     * PENDING_STYLE (1) leaves 4.
     */
    final void clearPendingFlags(final int flags) {
        pendingFlags = ~flags & pendingFlags;
    }

    final boolean isLabelEmpty() {
        return (flags & F_LABEL_EMPTY) != 0;
    }

    /**
     * F_HELD is set and cleared only through setHeld.
     */
    final boolean isHeld() {
        return (flags & F_HELD) != 0;
    }

    final void setHeld(boolean held) {
        if (held) {
            flags |= F_HELD;
        }
        else {
            flags &= ~F_HELD;
        }
    }

    /**
     * Requires an MPIconInfo that reports itself as set. An iconInfo created by the Builder but
     * never filled does not count.
     */
    final boolean hasIcon() {
        return iconInfo != null && !iconInfo.isUnset();
    }

    private boolean hasFloorFlag() {
        return (flags & F_FLOOR_SAME_AS_FLOORINDEX) != 0;
    }

    /**
     * Builds the list by walking the array from its end, so the order is reversed: ["a","b","c"]
     * becomes [c, b, a]. Null aliases give an empty list.
     */
    private ArrayList<String> getAliasList() {
        String[] aliases = getAliases();

        if (aliases == null) {
            return new ArrayList<String>(0);
        }

        int l = aliases.length;
        ArrayList<String> aliasList = new ArrayList<String>(l);

        // The pre-decrement loop visits indexes l-1 down to 0 exactly once each.
        while(--l >= 0) {
            aliasList.add(aliases[l]);
        }

        return aliasList;
    }

    /**
     * Maps category names to the ids known to LocationService, also in reverse array order. Empty
     * names and names that resolve to -1 are left out.
     */
    private ArrayList<Integer> getCategoryIds() {
        if (categories == null) {
            return new ArrayList<Integer>(0);
        }

        ArrayList<Integer> categoryIds;
        int l = categories.length;
        LocationService service = LocationService.getInstance();
        categoryIds = new ArrayList<Integer>(l);

        while (--l >= 0) {
            String cat = categories[l];
            if (!TextUtils.isEmpty(cat)) {
                int id = service.getCategoryId(cat);
                // -1 is the value that marks a category name LocationService does not know, so it
                // is dropped rather than passed on.
                if (id != -1) {
                    categoryIds.add(id);
                }
            }
        }

        return categoryIds;
    }

    /**
     * Runs the steps in this order on the record, changing it in place. The isUpdate flag gates
     * only the change detection in the first two steps, and it is reset afterwards. With a null
     * record every step does nothing and properties ends up null.
     */
    final int applyProperties(final PropertyData props, boolean isUpdate) {
        int propertyEffects = 0;

        this.rawProperties = props;
        this.isUpdate = isUpdate;

        propertyEffects |= checkTypeChanged();
        propertyEffects |= updateDisplayFlags();
        propertyEffects |= clearEmptyVenue();
        // clearEmptyBuilding must run before parseFloor. Otherwise the floor would be parsed while
        // the building check still passes, and would then be reset to 0 with its flag left set.
        propertyEffects |= clearEmptyBuilding();
        propertyEffects |= parseFloor();
        propertyEffects |= parseLocationType();
        propertyEffects |= parseCategories();
        propertyEffects |= clearEmptyAliases();
        propertyEffects |= clearEmptyContact();
        propertyEffects |= clearEmptyFields();

        // Publishes the normalized record only after all steps have run, so readers never see it
        // half processed.
        properties = rawProperties;
        // Reset so that a later direct call is not treated as an update unless it says so.
        this.isUpdate = false;

        return propertyEffects;
    }

    /**
     * Initial values: floorIndex -1 means unassigned, floor Integer.MAX_VALUE means not parsed,
     * and all four geometry and MILocation caches are stale.
     */
    MPLocation() {
        floorIndex = -1;
        floor = Integer.MAX_VALUE;
        cacheFlags = CACHE_ALL;
        pendingFlags = 0;
    }

    /**
     * Wraps an existing record directly. There is no icon, tag or view state, and the record's
     * properties are normalized in place.
     */
    MPLocation(Location location) {
        this();
        this.location = location;
        id = location.id;
        geometry = location.geometry;
        applyProperties(location.properties, false);
    }

    /**
     * Same setup as a non-update build, and also takes the Builder's icon and tag.
     */
    MPLocation(Builder builder) {
        floorIndex = -1;
        floor = Integer.MAX_VALUE;
        cacheFlags = CACHE_ALL;
        pendingFlags = 0;
        Location location = builder.location;
        this.location = location;
        id = location.id;
        geometry = location.geometry;
        applyProperties(location.properties, false);
        iconInfo = builder.iconInfo;
        tag = builder.tag;
    }

    /**
     * build always uses this constructor. With isUpdate false it behaves like the Builder
     * constructor. With true it keeps the source's placement and view, and turns the builder's
     * geometry bits into viewFlags.
     */
    MPLocation(Builder builder, boolean isUpdate) {
        if (!isUpdate) {
            floorIndex = -1;
            floor = Integer.MAX_VALUE;
        }
        cacheFlags = CACHE_ALL;
        pendingFlags = 0;
        Location location = builder.location;
        this.location = location;
        this.id = location.id;
        this.geometry = location.geometry;
        applyProperties(location.properties, false);
        iconInfo = builder.iconInfo;
        tag = builder.tag;

        if (isUpdate) {
            this.locationView = builder.locationView;
            floorIndex = builder.floorIndex;
            rank = builder.rank;
            // Runs after applyProperties, so on an update build the source's category array
            // replaces the one parseCategories just derived.
            categories = builder.source.categories;
            int builderExtraFlags = builder.extraFlags;
            // The builder starts with the source's extraFlags, so a zero value keeps this object's
            // own default of 0.
            if (builderExtraFlags != 0) {
                extraFlags = builderExtraFlags;
            }
        }

        if (isUpdate) {
            int f = builder.builderFlags;
            viewFlags = f;
            pendingViewFlags = builder.pendingViewFlags;

            // When the animated bit is set, the duration moves to animationDuration and the bit is
            // removed from viewFlags, leaving only the geometry-changed mark.
            if ((f & (VIEWFLAG_ANIMATED_GEOMETRY_CHANGE | VIEWFLAG_MARK_GEOMETRY_CHANGED)) != 0) {
                if ((f & VIEWFLAG_ANIMATED_GEOMETRY_CHANGE) != 0) {
                    animationDuration = builder.pendingDuration;
                    viewFlags = f & ~VIEWFLAG_ANIMATED_GEOMETRY_CHANGE;
                }
            } else if ((f & VIEWFLAG_ANIMATED_GEOMETRY_CHANGE) == 0) {
                animationDuration = 0;
            }

            final LocationView view = this.locationView;

            // Clearing appliedRule makes an attached view reapply everything, since this object
            // replaces the one the view last saw.
            if (view != null) {
                view.appliedRule = null;
                view.addStateFlags(32);
            }
        }
    }

    /**
     * Chooses the resolver by geometry type. In developer mode a failed resolution throws, and in
     * other builds both cached values are set to null. Point geometry never fails.
     */
    private void updateCachedGeometry(int cacheFlags) {
        boolean failed;

        switch (this.geometry.iType) {
            case GEOMETRY_TYPE_POINT:
                failed = updatePointGeometry(cacheFlags);
                break;
            case GEOMETRY_TYPE_POLYGON:
                failed = updatePolygonGeometry(cacheFlags);
                // A polygon fails only when it has neither an anchor nor a position of its own.
                if (failed && dbglog.isDeveloperMode()) {
                    throw new IllegalArgumentException(dbglog.GENERAL_TAG + "updateCachedGeometry() ERROR - MPLocation w/id " + this.getId());
                }
                break;
            case GEOMETRY_TYPE_MULTIPOLYGON:
                failed = updateMultiPolygonGeometry(cacheFlags);
                if (failed && dbglog.isDeveloperMode()) {
                    throw new IllegalArgumentException(dbglog.GENERAL_TAG + "updateCachedGeometry() ERROR - MPLocation w/id " + this.getId());
                }
                break;
            // Unknown geometry types always count as failures.
            default: {
                failed = true;
                if (dbglog.isDeveloperMode()) {
                    throw new IllegalArgumentException(dbglog.GENERAL_TAG + "updateCachedGeometry() ERROR: Unknown geometry type " + this.geometry.iType);
                }
            }
        }

        // A failure clears both cached values, even when only one was requested.
        if (failed) {
            this.cachedPoint = null;
            this.cachedLatLng = null;
        }
    }

    /**
     * @hide
     */
    public String getId() {
        return id;
    }

    /**
     * @hide
     */
    public Object getTag() {
        return tag;
    }

    /**
     * @hide
     */
    public void setTag(Object tag) {
        this.tag = tag;
    }

    /**
     * Gets external id of location
     *
     * @return external id
     */
    public String getExternalId() {
        // Like the other property getters here, this reads the record directly and requires
        // properties to be non-null, which hasProperties reports.
        return properties.externalId;
    }

    /**
     * Gets external id of location
     *
     * @return external id
     * @deprecated Use {@link #getExternalId()} instead.
     */
    @Deprecated
    public String getRoomId() {
        return properties.externalId;
    }

    /**
     * Gets location type as defined by CMS
     *
     * @return CMS type
     */
    @Deprecated
    public String getCMSType() {
        return properties.type;
    }

    /**
     * Gets building it is located at
     *
     * @return building id
     */
    public String getBuilding() {
        return properties.building;
    }

    /**
     * Gets floor it is located at
     *
     * @return floor
     * @deprecated Use {@link #getFloor()} instead.
     */
    @Deprecated
    public int getFloorIndex() {
        // Returns the parsed floor number, the same value as getFloor, and not the floorIndex
        // field.
        return floor;
    }

    /**
     * Gets type of location
     *
     * @return type of the location
     */
    final boolean hasProperties() {
        // False when the wrapped Location had no properties record. In that case the property
        // getters cannot be used.
        return properties != null;
    }

    /**
     * Returns the "type" property, not locationType.
     */
    public String getType() {
        return properties.type;
    }

    /**
     * Checks whether the location POI type.
     *
     * @return true if location is POI of type; false otherwise
     */
    public boolean isLocationOfTypePOI() {
        // parseLocationType sets at most one F_TYPE_* bit in each applyProperties call.
        return (flags & F_TYPE_POI) != 0;
    }

    /**
     * Checks whether the location room type.
     *
     * @return true if location is room of type; false otherwise
     */
    public boolean isLocationOfTypeRoom() {
        return (flags & F_TYPE_ROOM) != 0;
    }

    /**
     * Checks whether the location area type.
     *
     * @return true if location is area of type; false otherwise
     */
    public boolean isLocationOfTypeArea() {
        return (flags & F_TYPE_AREA) != 0;
    }

    /**
     * Checks whether the location floor type.
     *
     * @return true if location is floor of type; false otherwise
     */
    public boolean isLocationOfTypeFloor() {
        return (flags & F_TYPE_FLOOR) != 0;
    }

    /**
     * Checks whether the location building type.
     *
     * @return true if location is building of type; false otherwise
     */
    public boolean isLocationOfTypeBuilding() {
        return (flags & F_TYPE_BUILDING) != 0;
    }

    /**
     * Checks whether the location venue type.
     *
     * @return true if location is venue of type; false otherwise
     */
    public boolean isLocationOfTypeVenue() {
        return (flags & F_TYPE_VENUE) != 0;
    }

    /**
     * Checks whether the location asset type.
     *
     * @return true if location is asset of type; false otherwise
     */
    public boolean isLocationOfTypeAsset() {
        return (flags & F_TYPE_ASSET) != 0;
    }

    /**
     * Get the name to be shown for a floor as set in CMS
     *
     * @return the name of the floor
     */
    public String getFloorName() {
        return properties.floorName;
    }

    /**
     * The status of the location.
     *
     * @return the status of the location
     */
    public Integer getStatus() {
        return properties.status;
    }

    /**
     * Gets aliases for the location.
     *
     * @return aliases
     */
    public String[] getAliases() {
        return properties.aliases;
    }

    /**
     * Gets description of the location
     *
     * @return description of the location
     */
    public String getDescription() {
        return properties.description;
    }

    /**
     * Gets contact information
     *
     * @return key-value contact info
     */
    public DataField getContact(String key) {
        // Exact-case key lookup. Either a null key or a missing contact map gives null.
        HashMap<String, DataField> contact = properties.contact;

        if (contact == null || key == null) {
            return null;
        }

        return contact.get(key);
    }
    /**
     * Gets the value of a property by its name
     *
     * @return the property value, or null if the key is unknown
     */
    public Object getProperty(String key) {
        // Switching on a null key throws NullPointerException. An unknown key returns null, just
        // as an unset property does.
        Object result = null;
        switch (key) {
            case "name":
                result = properties.name;
                break;
            case "type":
                result = properties.type;
                break;
            case "locationType":
                result = properties.locationType;
                break;
            case "externalId":
            // "roomId" reads the same externalId value.
            case "roomId"://old keyword
                result = properties.externalId;
                break;
            case "status":
                result = properties.status;
                break;
            // Returns the String[] built by parseCategories, not the map, which parseCategories
            // has already set to null.
            case "categories":
                result = categories;
                break;
            case "description":
                result = properties.description;
                break;
            case "aliases":
                result = properties.aliases;
                break;
            case "imageURL":
                result = properties.imageurl;
                break;
            case "activeTo":
                result = properties.activeTo;
                break;
            case "activeFrom":
                result = properties.activeFrom;
                break;
            case "displayRule":
                result = properties.displayRule;
                break;
            case "floorName":
                result = properties.floorName;
                break;
            case "floor":
                result = properties.floor;
                break;
            case "building":
                result = properties.building;
                break;
            case "venue":
                result = properties.venue;
                break;
            case "bookable":
                result = properties.bookable;
                break;
            case "contact":
                result = properties.contact;
                break;
            case "fields":
                result = properties.fields;
                break;
            case "anchor":
                result = properties.anchor;
                break;
            // Unknown keys are logged only in developer mode. Either way the result stays null.
            default:
                if (dbglog.isDeveloperMode()) {
                    dbglog.LogW(TAG, "getProperty( " + key + " ) -> Unknown property key");
                }
        }

        return result;
    }

    /**
     * Gets field information. The key lookup is case insensitive.
     * @param key The name of the field
     *
     * @return the field, or null if not found
     */
    public DataField getField(String key) {
        DataField field = null;

        // A null key or a missing fields map gives null without a lookup.
        HashMap<String, DataField> fieldsMap = properties.fields;
        if(fieldsMap != null && key != null)
        {
            field = fieldsMap.get(key);
            if(field == null)
            {
                // Runs only when the exact-case lookup misses. It returns the first entry in
                // HashMap iteration order whose key matches ignoring case.
                for (Map.Entry<String, DataField> entry: properties.fields.entrySet()) {
                    if(key.equalsIgnoreCase(entry.getKey()))
                    {
                        field = entry.getValue();
                        break;
                    }
                }
            }
        }

        return field;
    }

    /**
     * Tells whether the location is active as per its status
     *
     * @return true if location is active, false otherwise.
     */
    public boolean isActive() {
        Integer status = properties.status;
        // A null status counts as active. Otherwise only bit 1 is tested, so status 2 is
        // searchable but not active.
        return status == null || (status & STATUS_ACTIVE) != 0;
    }

    /**
     * Tells whether the location is searchable or not
     *
     * @return true if location is searchable, false otherwise.
     */
    public boolean isSearchable()
    {
        Integer status = properties.status;
        // A null status counts as searchable. Otherwise bit 2 is tested, so status 1 is active but
        // not searchable.
        return status == null || (status & STATUS_SEARCHABLE) != 0;
    }

    /**
     * is assigned to the provided category
     *
     * @return true if location is assigned to the provided category, false otherwise.
     */
    public boolean isOfCategory(String category) {
        if(category == null || categories == null)
            return false;

        boolean isOfCategory = false;

        // Case-insensitive match against the array built by parseCategories.
        for (String cat: categories) {
            if(cat.equalsIgnoreCase(category)) {
                isOfCategory = true;
                break;
            }
        }

        return isOfCategory;
    }

    /**
     * Gets activation date
     *
     * @return unix time
     */
    public Long getActiveFrom() {
        return properties.activeFrom;
    }

    /**
     * Gets location's deactivation date
     *
     * @return unix time
     */
    public Long getActiveTo() {
        return properties.activeTo;
    }

    /**
     * Gets location's description image url
     *
     * @return image url
     */
    public String getImageURL() {
        return properties.imageurl;
    }

    /**
     * Gets floor it is located at
     *
     * @return floor
     */
    public int getFloor() {
        // Integer.MAX_VALUE after a non-update construction whose floor did not parse inside a
        // building, and 0 outside a building. setLiveUpdate can overwrite it.
        return floor;
    }

    /**
     * Find out whether the Location is inside a Building
     *
     * @return true if inside Building, false otherwise
     */
    public boolean isInsideABuilding() {
        // True unless clearEmptyBuilding flagged a missing building, so it is also true when the
        // properties record was null.
        return (flags & F_NOT_IN_BUILDING) == 0;
    }

    /**
     * Returns the venue that the location is placed in or null if not placed inside a venue.
     *
     * @return venue or null if not placed inside a venue.
     */
    public String getVenue() {
        return properties.venue;
    }

    /**
     * Tell whether this MPLocation has a property with the given name
     *
     * @param key The name of the property to query
     * @return true if the property identified by "key" exists
     */
    public boolean has(String key) {
        // Because it relies on getProperty, an unknown key and an unset property both give false.
        return getProperty(key) != null;
    }

    /** @hide */
    final MILocation buildMILocation() {
        // Rebuilds only while CACHE_MILOC is set, and otherwise returns the cached MILocation.
        // setPointGeometry sets the bit again after a geometry change.
        if ((cacheFlags & CACHE_MILOC) != 0) {
            // Every text property gets the QuadaRix language, or the default language when none is
            // set.
            String language = QuadaRix.getLanguage();
            if (language == null) {
                language = LanguageManager.getDefaultLanguage();
            }

            int venueIndex = -1;
            int buildingIndex = -1;

            // The name is always emitted, the external id only when it is non-empty, and each
            // field only when its value is non-empty, with the field key lowercased.
            ArrayList<MITextProperty> textProperties = new ArrayList<MITextProperty>(FIELD_NAMES.length);

            for (String field : FIELD_NAMES) {
                switch (field) {
                    case "name": {
                        // The name may be null when the record did not come through the Builder,
                        // which turns a null name into the empty string.
                        textProperties.add(new MITextProperty(language, "name", properties.name));
                        break;
                    }
                    case "externalId": {
                        String externalId = properties.externalId;

                        if (!TextUtils.isEmpty(externalId)) {
                            textProperties.add(new MITextProperty(language, "externalId", externalId));
                        }
                        break;
                    }
                    case "fields": {
                        HashMap<String, DataField> fields = properties.fields;

                        if (fields != null && !fields.isEmpty()) {
                            for (Map.Entry<String, DataField> entry : fields.entrySet()) {
                                DataField f = entry.getValue();
                                String value = f.getValue();

                                // Fields with empty values are skipped, so they do not add empty
                                // text entries.
                                if (!value.isEmpty()) {
                                    String key = entry.getKey();
                                    // Keys are lowercased, so for example a field "Floor" becomes
                                    // the text property "floor".
                                    textProperties.add(new MITextProperty(language, key.toLowerCase(), value));
                                }
                            }
                        }

                        break;
                    }
                }
            }

            // inherit floor
            LocationService locationService = LocationService.getInstance();
            {
                // Resolves the building by its admin id, and from it the building's own
                // MPLocation, to read the floorIndex it was given. A missing collection, building
                // or location leaves buildingIndex at -1.
                BuildingCollection quadaRixBuildingCollection = QuadaRix.peekInstance().getBuildingCollectionOrNull();
                String buildingId = this.getBuilding();

                if (quadaRixBuildingCollection != null && buildingId != null) {
                    // The lookup uses the building property string, while getLocationById uses the
                    // Building's id.
                    Building building = quadaRixBuildingCollection.getBuildingByAdminId(buildingId);
                    MPLocation l = null;
                    if (building != null) {
                        l = locationService.getLocationById(building.getId());
                    }

                    if (l != null) {
                        buildingIndex = l.floorIndex;
                    }
                }
            }

            {
                // Same lookup for the venue, which is found by name. The venue's MPLocation
                // supplies venueIndex.
                VenueCollection venueCollection = QuadaRix.peekInstance().getVenueCollectionOrNull();
                String venueId = this.getVenue();

                if (venueCollection != null && venueId != null) {
                    Venue venue = venueCollection.getVenueByName(venueId);
                    MPLocation l = null;
                    if( venue != null ) {
                        l = locationService.getLocationById(venue.getId());
                    }

                    if (l != null) {
                        venueIndex = l.floorIndex;
                    }
                }
            }

            // the building's index wins over the venue's, falling back to our own
            int floorIndex = buildingIndex != -1 ? buildingIndex : venueIndex == -1 ? this.floorIndex : venueIndex;

            // Example of the index choice above: buildingIndex -1 and venueIndex 3 give 3, and
            // both at -1 give this.floorIndex. The local variable hides the field, and both are
            // passed to MILocation.
            ArrayList<String> aliases = getAliasList();
            ArrayList<Integer> categories = getCategoryIds();

            // Starts empty. ACTIVE, FORCEINACTIVE and SEARCHABLE are added independently, so
            // ACTIVE and FORCEINACTIVE can both be present.
            EnumSet<MILocationStatus> s = EnumSet.noneOf(MILocationStatus.class);

            if (isActive()) {
                s.add(MILocationStatus.ACTIVE);
            }

            {
                Long from = getActiveFrom();
                Long to = getActiveTo();

                // recompute the seconds only when the clock has moved
                long currentTimeMillis = System.currentTimeMillis();

                // The seconds value is derived again only when the millisecond reading differs
                // from the last one seen by any instance.
                if (MPLocation.lastMillis != currentTimeMillis) {
                    MPLocation.lastMillis = currentTimeMillis;
                    MPLocation.currentSeconds = currentTimeMillis / MS_PER_SEC;
                }

                long currentSeconds = MPLocation.currentSeconds;
                // The window is inclusive at both ends, and a null bound is open. Example: from
                // 100, to 200 and now 250 make onZone false.
                boolean onZone = (from == null || currentSeconds >= from);

                if (onZone) {
                    onZone = to == null || currentSeconds <= to;
                }

                // Outside the window the location is forced inactive, even when its status bit
                // says active.
                if (!onZone) {
                    s.add(MILocationStatus.FORCEINACTIVE);
                }
            }

            if (isSearchable()) {
                s.add(MILocationStatus.SEARCHABLE);
            }

            MIBaseType miLocationType;
            // Same string-to-type mapping as parseLocationType, except that a null type also maps
            // to POI here.
            String locationType = properties.locationType;
            if (locationType != null) {
                switch (locationType) {
                    case "poi":
                        miLocationType = MIBaseType.POI;
                        break;
                    case "room":
                        miLocationType = MIBaseType.ROOM;
                        break;
                    case "area":
                        miLocationType = MIBaseType.AREA;
                        break;
                    case "floor":
                        miLocationType = MIBaseType.FLOOR;
                        break;
                    case "building":
                        miLocationType = MIBaseType.BUILDING;
                        break;
                    case "venue":
                        miLocationType = MIBaseType.VENUE;
                        break;
                    case "asset":
                        miLocationType = MIBaseType.ASSET;
                        break;
                    default:
                        miLocationType = MIBaseType.POI;
                        break;
                }
            } else {
                miLocationType = MIBaseType.POI;
            }

            // Resolving the point here fills the point cache if it is stale. It can be null when
            // geometry resolution failed, in which case the origin geometry below is used.
            Point p = this.getPoint();

            MIGeometry miGeometry;
            // Selecting -1 when no point resolved sends a location with a failed geometry to the
            // origin fallback instead of calling toMICoordinate on null.
            switch (p != null ? this.geometry.getIType() : -1) {
                case GEOMETRY_TYPE_POINT: {
                    miGeometry = new MIGeometry(p.toMICoordinate(), ((Point) (this.geometry)).getCoordinateBounds());
                    break;
                }
                case GEOMETRY_TYPE_POLYGON: {
                    miGeometry = new MIGeometry(p.toMICoordinate(), ((PolygonGeometry) this.geometry).getCoordinateBounds());
                    break;
                }
                case GEOMETRY_TYPE_MULTIPOLYGON: {
                    miGeometry = new MIGeometry(p.toMICoordinate(), ((MultiPolygonGeometry) this.geometry).getCoordinateBounds());
                    break;
                }
                default:
                    miGeometry = new MIGeometry(MPLocation.createOriginCoordinate(), new MICoordinateBounds(MPLocation.createOriginCoordinate(), MPLocation.createOriginCoordinate()));
            }

            // Locations outside a building report floor 0. For those, clearEmptyBuilding has
            // already set the field to 0.
            float floor = isInsideABuilding() ? this.floor : 0;

            // The type id is looked up from the "type" property, not from locationType.
            int typeOrdinal = LocationService.getInstance().getTypeId(getType());

            // The last argument is true only for a non-empty building id. The record's own
            // floorIndex and the resolved parent index are passed as separate arguments.
            this.miLocation = new MILocation(this.floorIndex, floorIndex, aliases, categories, s, miLocationType, textProperties, miGeometry, floor, typeOrdinal, rank, getBuilding() != null && getBuilding() != null && !getBuilding().isEmpty());

            // Clearing the bit makes later calls return this instance until geometry changes mark
            // it stale again.
            cacheFlags &= ~CACHE_MILOC;
        }

        return miLocation;
    }

    public void setAlpha(float alpha) {
        // Expects 0 to 1 and scales to 0 to 100: 0.5 gives 50. Above 1.27 the narrowing wraps, so
        // 1.5 gives -106.
        byte a = (byte) (alpha * 100);

        if (locationView != null) {
            // Off the main thread the view's setAlpha is used instead of setAlphaValue.
            if (ThreadManager.isMainThread()) {
                locationView.setAlphaValue(a);
            } else {
                locationView.setAlpha(a);
            }
        } else {
            // With no view, the value is held and the alpha-changed bit set, so attachView applies
            // it later.
            viewFlags = viewFlags | VIEWFLAG_ALPHA_CHANGED;
            this.alpha = a;
        }
    }

    public void setLiveUpdate(LiveUpdate liveUpdate)
    {
        // A null update or an empty domain type is ignored.
        if(liveUpdate == null)
            return;

        String domainType = liveUpdate.getDomainType();

        if(TextUtils.isEmpty(domainType))
        {
            return;
        }

        LiveUpdate currentUpdate = liveUpdates.get(domainType);
        if(currentUpdate!=null)
        {
            // An older update is dropped. An equal timestamp still replaces the stored entry.
            if(currentUpdate.getLastModifiedTimestamp() > liveUpdate.getLastModifiedTimestamp())
            {
                return;
            }
        }

        liveUpdates.put(domainType,liveUpdate);

        // A position update changes this location itself: it sets the floor from the update and
        // then replaces the geometry.
        if(
            domainType.equals("position"))
        {
            Point point = liveUpdate.getPositionProperty().getPoint();
            int currentFloor = getFloor();
            if(currentFloor != liveUpdate.getPositionProperty().getFloor())
            {
                floor = liveUpdate.getPositionProperty().getFloor();
            }

            // Replaces the point geometry with a one-second animation. setPointGeometry also marks
            // the point, LatLng and MILocation caches stale.
            setPointGeometry(point, 1000);
        }

    }

    public LiveUpdate getLiveUpdate(String domainType)
    {
        // An empty or unknown domain type gives null.
        if(!TextUtils.isEmpty(domainType))
        {
            if(liveUpdates.containsKey(domainType))
            {
                return liveUpdates.get(domainType);
            }
        }

        return null;
    }

    public Object getLiveValueForKey(String key, String label)
    {
        // Null when no update is stored for the domain. Otherwise the stored update resolves the
        // label.
        if(getLiveUpdate(key)!=null)
            return getLiveUpdate(key).getLiveValueForKey(label);

        return null;
    }

    public HashMap<String,LiveUpdate> getLiveUpdates()
    {
        // Returns the live map itself, not a copy, so changes made by callers affect what
        // setLiveUpdate compares against.
        return liveUpdates;
    }

    /**
     * @hide
     */
    public String getName() {
        return properties.name;
    }
    /**
     * @hide
     */
    public Point getAnchor() {
        return this.properties.anchor;
    }
    /**
     * @hide
     */
    public Bitmap getMarkerBitmap() {
        Bitmap bitmap = null;

        // Without a view there is no bitmap, so the result is null.
        if(locationView != null) {
            MarkerIcon labelInfo = locationView.labelInfo;
            if(labelInfo!=null) {
                bitmap =  labelInfo.scaledBitmap;
            }
            else {
                // Used only when the view has no label icon. The icon then comes from the
                // effective display rule.
                LocationDisplayRule rule = locationView.getEffectiveDisplayRule();
                if(rule!=null) {
                    bitmap = rule.getIcon();
                }
            }
        }

        return bitmap;
    }
    /**
     * @hide
     */
    public String[] getCategories() {
        return this.categories;
    }

    /**
     * @hide
     *
     * Gets the bookable
     * @return the bookable value
     */
    public Boolean getBookable()
    {
        Boolean bookable = properties.bookable;
        // A missing bookable value reads as false.
        return bookable == null ? false : bookable;
    }
    /**
     * @hide
     */
    public float getGeometryArea() {
        // Computed once while CACHE_GEOMETRY_AREA is set. Polygon types use their computed area,
        // and the listed other types get a fixed 0.5.
        if ((cacheFlags & CACHE_GEOMETRY_AREA) != 0) {
            switch (geometry.getIType()) {
                case GEOMETRY_TYPE_POINT:
                // For types not listed in this switch, the previous cachedArea is kept, which
                // starts at 0.
                case 1:
                case 2:
                case 3:
                case 6: {
                    cachedArea = 0.5f;
                    break;
                }
                case GEOMETRY_TYPE_POLYGON: {
                    cachedArea = (float) ((PolygonGeometry) geometry).getArea();
                    break;
                }
                case GEOMETRY_TYPE_MULTIPOLYGON: {
                    cachedArea = (float) ((MultiPolygonGeometry) geometry).getArea();
                    break;
                }
            }

            // Clearing the bit makes later calls return the stored area without recomputing it.
            cacheFlags = cacheFlags & ~CACHE_GEOMETRY_AREA;
        }

        return cachedArea;
    }
    /**
     * @hide
     */
    public int getGeometryType() {
        return geometry.getIType();
    }
    /**
     * @hide
     */
    public void hideInfoWindow() {
        // With a view, the info window is refreshed now. Without one, the touch-changed bit is
        // held with V_DISABLE_TOUCH cleared, so attachView calls setInteractive(false).
        if (locationView != null) {
            viewFlags &= ~VIEWFLAG_DISABLE_TOUCH_CHANGED;
            this.locationView.refreshInfoWindow();
        } else {
            // The held bit tells attachView to apply the interactive state stored in
            // pendingViewFlags.
            viewFlags |= VIEWFLAG_DISABLE_TOUCH_CHANGED;
            pendingViewFlags &= ~V_DISABLE_TOUCH;
        }
    }

    final void detachView() {
        // Held view bits are dropped along with the marker, so nothing is replayed when a new view
        // is attached.
        if (this.locationView != null) {
            this.viewFlags = 0;
            this.locationView.removeMarker();
            this.locationView = null;
        }
    }

    /**
     * With no view, the requested visibility is held together with the visibility-changed bit, for
     * attachView to apply.
     */
    final void setViewVisible(boolean visible) {
        // With no view, visibility is held as VIEWFLAG_VISIBILITY_CHANGED plus the V_VISIBLE
        // value, and attachView passes it to setVisibleFlag.
        if (this.locationView != null) {
            this.locationView.updateMarkerVisibility(visible);
        } else {
            viewFlags |= VIEWFLAG_VISIBILITY_CHANGED;
            int f = pendingViewFlags;
            f = visible ? f | V_VISIBLE : f & ~V_VISIBLE;
            pendingViewFlags = f;
        }
    }
    /**
     * @hide
     */
    public boolean isVisible() {
        // Always false while no view is attached, even if a visibility change is being held.
        return this.locationView != null && this.locationView.isMarkerShown();
    }
    /**
     * @hide
     */
    public boolean isInfoWindowShown() {
        // Always false while no view is attached.
        return this.locationView != null && this.locationView.updateInfoWindowState();
    }

    /**
     * @hide
     *
     * */
    public void showInfoWindow() {
        if (locationView != null) {
            viewFlags &= ~VIEWFLAG_DISABLE_TOUCH_CHANGED;
            locationView.showInfoWindow();
        } else {
            // Clearing and then setting the same bit leaves it set. With V_DISABLE_TOUCH set,
            // attachView later calls setInteractive(true).
            int f = viewFlags;
            f &= ~VIEWFLAG_DISABLE_TOUCH_CHANGED;
            f |= VIEWFLAG_DISABLE_TOUCH_CHANGED;
            viewFlags = f;

            f = pendingViewFlags;
            f |= V_DISABLE_TOUCH;
            pendingViewFlags = f;
            }
    }

    /**
     * @hide
     */
    public LatLng getLatLng() {
        // Refreshes only cachedLatLng and clears only its own bit. A failed resolution still sets
        // both cached values to null.
        if ((cacheFlags & CACHE_GEOMETRY_LATLNGS) != 0) {
            updateCachedGeometry(CACHE_GEOMETRY_LATLNGS);
            cacheFlags = cacheFlags & ~CACHE_GEOMETRY_LATLNGS;
        }

        return cachedLatLng;
    }
    /**
     * @hide
     */
    public Point getPoint() {
        // Point geometry keeps its own object as the cached point, while polygon types keep their
        // anchor or computed position.
        if ((cacheFlags & CACHE_GEOMETRY_POINTS) != 0) {
            updateCachedGeometry(CACHE_GEOMETRY_POINTS);
            cacheFlags = cacheFlags & ~CACHE_GEOMETRY_POINTS;
        }

        return cachedPoint;
    }

    /**
     * @hide
     */
    final void setPointGeometry(Point p, int durationMs) {
        // Replaces only this object's geometry, so location.geometry keeps the old shape.
        geometry = p;
        // Marks the point, LatLng and MILocation caches stale. The area cache is not marked, so
        // getGeometryArea keeps its stored value.
        cacheFlags = cacheFlags | CACHE_GEOMETRY_POINTS | CACHE_GEOMETRY_LATLNGS | CACHE_MILOC;
        extraFlags = extraFlags | F_GEOMETRY;

        // Sets the geometry-changed bit in viewFlags and keeps the result in f for the animated
        // case.
        int f = viewFlags |= VIEWFLAG_MARK_GEOMETRY_CHANGED;

        // A positive duration sets the animated bit. Zero only resets animationDuration and leaves
        // any animated bit that is already set.
        if (durationMs > 0) {
            animationDuration = durationMs;
            viewFlags = f | VIEWFLAG_ANIMATED_GEOMETRY_CHANGE;
        } else {
            animationDuration = 0;
        }

        final LocationView view = this.locationView;

        if (view != null) {
            view.addStateFlags(1056);
        }
    }

    final void setAnimated(final boolean animated, final boolean held) {
        // PENDING_ANIMATED in pendingFlags follows the requested state whether or not a view is
        // attached.
        if (animated) {
            addPendingFlags(PENDING_ANIMATED);

            final LocationView view = this.locationView;

            if (view != null) {
                view.updateState(true, held);
                viewFlags = viewFlags & ~VIEWFLAG_ANIMATION_CHANGED;

                pendingViewFlags = pendingViewFlags & ~V_ANIMATE;
            } else {
                // With no view, both the changed bit and the V_ANIMATE value are held, so
                // attachView can replay the request.
                viewFlags = viewFlags | VIEWFLAG_ANIMATION_CHANGED;
                pendingViewFlags = pendingViewFlags | V_ANIMATE;
            }
        } else {
            // Stopping the animation clears V_ANIMATE in both branches. Without a view, the
            // changed bit still makes attachView report it.
            clearPendingFlags(PENDING_ANIMATED);

            final LocationView view = this.locationView;

            if (view != null) {
                view.updateState(false, held);
                viewFlags = viewFlags & ~VIEWFLAG_ANIMATION_CHANGED;
                pendingViewFlags = pendingViewFlags & ~V_ANIMATE;
            } else {
                viewFlags = viewFlags | VIEWFLAG_ANIMATION_CHANGED;
                pendingViewFlags = pendingViewFlags & ~V_ANIMATE;
            }
        }
    }

    final void addPendingFlags(int flags) {
        pendingFlags = flags | pendingFlags;
    }

    final void clearViewFlags() {
        // Has an effect only when a view is attached. Without one, held changes are kept for
        // attachView.
        final LocationView view = this.locationView;

        if (view != null) {
            viewFlags = 0;
            view.addStateFlags(4096);
        }
    }

    final void attachView(LocationView element) {
        // apply the changes held while no view was attached
        if (locationView == null) {
            // Replays held changes only on the first attach, in a fixed order: label, visibility,
            // alpha, interactivity, animation. Each bit is cleared once applied.
            locationView = element;

            // A changed label with a null pendingLabel is dropped, but the bit is still cleared.
            if ((viewFlags & VIEWFLAG_LABEL_CHANGED) != 0) {
                if (pendingLabel != null) {
                    element.labelText = pendingLabel;

                    element.addStateFlags(8);
                    pendingLabel = null;
                }

                viewFlags = viewFlags & ~VIEWFLAG_LABEL_CHANGED;
            }

            // Applies the value last requested through setViewVisible while no view was attached.
            if ((viewFlags & VIEWFLAG_VISIBILITY_CHANGED) != 0) {
                boolean status = (pendingViewFlags & V_VISIBLE) != 0;
                locationView.setVisibleFlag(status);
                viewFlags = viewFlags & ~VIEWFLAG_VISIBILITY_CHANGED;
            }

            if ((viewFlags & VIEWFLAG_ALPHA_CHANGED) != 0) {
                locationView.setAlpha(this.alpha);
                viewFlags = viewFlags & ~VIEWFLAG_ALPHA_CHANGED;
            }

            // Applies the state from showInfoWindow (interactive true) or hideInfoWindow
            // (interactive false).
            if ((viewFlags & VIEWFLAG_DISABLE_TOUCH_CHANGED) != 0) {
                boolean status = (pendingViewFlags & V_DISABLE_TOUCH) != 0;

                locationView.setInteractive(status);
                viewFlags = viewFlags & ~VIEWFLAG_DISABLE_TOUCH_CHANGED;
            }

            // V_ANIMATE in pendingViewFlags sets or clears the matching pending-change bit on the
            // view.
            if ((viewFlags & VIEWFLAG_ANIMATION_CHANGED) != 0) {
                boolean held = (pendingViewFlags & V_ANIMATE) != 0;

                final LocationView view = this.locationView;

                view.addStateFlags(8192);
                if (held) {
                    view.pendingChanges |= 4;
                }
                else {
                    view.pendingChanges &= ~4;
                }

                viewFlags &= ~VIEWFLAG_ANIMATION_CHANGED;
            }


        } else {
            // A second attach only swaps the view. Anything held in viewFlags stays held.
            locationView = element;
        }
    }

    /**
     * Clears the stale icon bit and the pending style bit once a bitmap is set, then asks an
     * attached view to redraw.
     */
    final void setIcon(Bitmap quadaRixIcon, int width, int height) {
        int f = cacheFlags;
        if ((f & CACHE_ICON) != 0) {
            cacheFlags = f & ~CACHE_ICON;
        }

        if (iconInfo == null) {
            iconInfo = new MPIconInfo();
        }

        // Creates the MPIconInfo lazily and stores the bitmap with its width and height, like
        // Builder.setBitmapIcon with a size.
        iconInfo.setBitmapWithOffset(quadaRixIcon, width, height);
        clearPendingFlags(PENDING_STYLE);

        if(locationView != null) {
           locationView.addStateFlags(32);
        }
    }

    /**
     * Returns a string representation of MPLocation
     * @return description string
     */
    @Override
    public String toString() {
        // Only in developer mode, and only for a record with an id, is the wrapped Location's text
        // used.
        return dbglog.isDeveloperMode() && location != null && location.id != null ? location.toString() : super.toString();
    }

    // setup flags
    private static final int F_HAS_DISPLAY_RULE = 1;
    /**
     * Spans two bits (value 6), so the XOR in updateDisplayFlags detects a change in either of
     * them.
     */
    private static final int F_ICON_SIZE = 1 << 1 | 1 << 2;
    private static final int F_LABEL_EMPTY = 1 << 4;
    /**
     * Set by parseFloor when the floor string parsed. The geometry resolvers then put the floor
     * into z.
     */
    private static final int F_FLOOR_SAME_AS_FLOORINDEX = 1 << 5;

    /**
     * True if the location is not located inside a building
     */
    private static final int F_NOT_IN_BUILDING = 1 << 6;

    /**
     * Set when a category named "building", ignoring case, is present.
     */
    private static final int F_CLUSTER = 1 << 7;
    private static final int F_TYPE_POI = 1 << 8;
    private static final int F_TYPE_ROOM = 1 << 9;
    private static final int F_TYPE_AREA = 1 << 10;
    private static final int F_TYPE_BUILDING = 1 << 11;
    private static final int F_TYPE_VENUE = 1 << 12;
    private static final int F_TYPE_FLOOR = 1 << 13;
    private static final int F_TYPE_ASSET = 1 << 14;
    /**
     * Kept in the same flags word as the setup bits, and changed only through setHeld.
     */
    private static final int F_HELD = 1 << 15;

    // location property flags
    private static final int F_GEOMETRY = 1;

    // status bits
    private static final int STATUS_ACTIVE = 1;
    /**
     * Example: status 3 makes a location both active and searchable.
     */
    private static final int STATUS_SEARCHABLE = 1 << 1;

    // geometry types
    private static final int GEOMETRY_TYPE_POINT = 0;
    /**
     * Geometry iType values handled by updateCachedGeometry and buildMILocation. Any other value
     * counts as a resolution failure.
     */
    private static final int GEOMETRY_TYPE_POLYGON = 4;
    private static final int GEOMETRY_TYPE_MULTIPOLYGON = 5;

    // view changes held until a view is attached
    private static final int VIEWFLAG_LABEL_CHANGED = 1;
    /**
     * Each changed bit pairs with a V_* value in pendingViewFlags where the change carries a
     * value.
     */
    private static final int VIEWFLAG_VISIBILITY_CHANGED = 1 << 1;
    private static final int VIEWFLAG_ALPHA_CHANGED = 1 << 2;
    private static final int VIEWFLAG_ANIMATION_CHANGED = 1 << 3;
    private static final int VIEWFLAG_DISABLE_TOUCH_CHANGED = 1 << 4;
    /**
     * On a Builder it marks a pending timed move. The update constructor strips it after taking
     * the duration, while setPointGeometry leaves it set.
     */
    private static final int VIEWFLAG_ANIMATED_GEOMETRY_CHANGE = 1 << 5;
    /**
     * Set by every geometry change in update mode and by setPointGeometry.
     */
    private static final int VIEWFLAG_MARK_GEOMETRY_CHANGED = 1 << 6;

    // values of the held view changes
    private static final int V_VISIBLE = 1;
    /**
     * attachView passes this value to setInteractive.
     */
    private static final int V_DISABLE_TOUCH = 1 << 1;
    private static final int V_ANIMATE = 1 << 2;

    /**
     * Bits of pendingFlags. setIcon clears PENDING_STYLE, and setAnimated sets or clears
     * PENDING_ANIMATED.
     */
    private static final int PENDING_STYLE = 1;
    private static final int PENDING_ANIMATED = 1 << 2;

    /**
     * In cacheFlags a set bit means the cached value is stale and must be recomputed on the next
     * read.
     */
    private static final int CACHE_GEOMETRY_AREA = 1;
    private static final int CACHE_GEOMETRY_POINTS = 2;
    private static final int CACHE_GEOMETRY_LATLNGS = 4;
    private static final int CACHE_MILOC = 8;
    /**
     * Not part of CACHE_ALL. It is set only by updateDisplayFlags when there is a display rule,
     * and cleared by setIcon.
     */
    private static final int CACHE_ICON = 1 << 4;

    /**
     * Every constructor starts with these four caches stale, so the first read of each computes
     * it.
     */
    private static final int CACHE_ALL = CACHE_GEOMETRY_AREA | CACHE_GEOMETRY_POINTS | CACHE_GEOMETRY_LATLNGS | CACHE_MILOC;

    // effects returned by applyProperties
    private static final int CHANGED_DISPLAY_RULE = 1;
    /**
     * OR-combined by applyProperties, so one call can report both a display-rule and a type
     * change.
     */
    private static final int CHANGED_TYPE = 1 << 1;
}
