package io.pellatro.mapwizesdk.map;

import io.pellatro.mapwizesdk.api.GeoPoint;
import io.pellatro.mapwizesdk.api.Place;

import java.util.UUID;

/**
 * Identify a map session
 */
public class MapSession {

    /**
     * Always non-null after construction, because the constructor generates an id when given null.
     */
    private final String identifier;
    private final GeoPoint config;
    private final MarkerOptions options;

    MapSession(String identifier, GeoPoint config, MarkerOptions options) {
        // A null identifier is replaced by a fresh random UUID string, so callers may pass null to
        // get a new id.
        if (identifier == null) {
            this.identifier = generateId();
        } else {
            this.identifier = identifier;
        }
        this.config = config;
        this.options = options;
    }

    /**
     * Create a new map session
     * @param geoPoint config of the map session. This parameter could be null
     * @param options options of this map session, or null for the default options
     * @return the new map session
     */
    public static MapSession create(GeoPoint geoPoint, MarkerOptions options) {
        // The factories always pass a generated id, so every session created through them gets a
        // new identifier.
        String id = generateId();
        // A null options argument is replaced by a builder default, so getOptions() is non-null
        // for sessions built here.
        if (options == null) {
            options = new MarkerOptions.MarkerOptionsBuilder().build();
        }
        return new MapSession(id, geoPoint, options);
    }

    /**
     * Create a new map session
     * @param place place whose marker is used as config
     * @param options options of this map session, or null for the default options
     * @return the new map session
     */
    public static MapSession createFrom(Place place, MarkerOptions options) {
        String id = generateId();
        if (options == null) {
            options = new MarkerOptions.MarkerOptionsBuilder().build();
        }
        // The config is taken from the place's marker, so place must be non-null.
        return new MapSession(id, place.getMarkerCoordinate(), options);
    }

    /**
     * Random UUID text, for example 36 characters with hyphens; uniqueness relies on UUID
     * randomness, not on a registry.
     */
    static protected String generateId(){
        return UUID.randomUUID().toString();
    }

    /********************** Getters *******************/

    /**
     * Get the config of this mapSession
     * @return
     */
    public GeoPoint getConfig() {
        return config;
    }

    /**
     * Get the options of this mapSession
     * @return
     */
    public MarkerOptions getOptions() {
        return options;
    }

    /**
     * Get the identifier of this map session
     * @return
     */
    public String getIdentifier() {
        return identifier;
    }
}
