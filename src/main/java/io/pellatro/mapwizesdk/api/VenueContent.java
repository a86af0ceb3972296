/*
 * Bundles everything loaded for one venue: the venue itself, its universes, floors and direction
 * modes keyed by universe id, embedded images, keywords and style sheets. The style sheets are
 * indexed by id once, at construction, so they can be looked up directly.
 */
package io.pellatro.mapwizesdk.api;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VenueContent {

    private Venue venue;
    private List<Universe> universes;
    private Map<String, List<Floor>> floorsByUniverse;
    private List<EmbeddedImage> images;
    /**
     * Filled only by the constructor. If two style sheets share an id, the later one replaces the
     * earlier; an empty list leaves the map empty.
     */
    private Map<String, StyleSheet> styleSheetsById = new HashMap<>();
    private Map<String, List<DirectionMode>> directionModes;
    private List<String> keywords;

    VenueContent(Venue venue, List<Universe> universes, Map<String, List<Floor>> floorsByUniverse, List<EmbeddedImage> images, List<StyleSheet> styleSheets, Map<String, List<DirectionMode>> directionModes, List<String> keywords) {
        this.venue = venue;
        this.universes = universes;
        this.floorsByUniverse = floorsByUniverse;
        this.images = images;
        // A null style sheet list throws NullPointerException here, because the for-each loop
        // dereferences it.
        for (StyleSheet styleSheet: styleSheets) {
            styleSheetsById.put(styleSheet.getId(), styleSheet);
        }
        this.directionModes = directionModes;
        this.keywords = keywords;
    }

    public List<Universe> getUniverses() {
        return universes;
    }

    public Map<String, List<Floor>> getFloorsByUniverse() {
        return floorsByUniverse;
    }

    public List<EmbeddedImage> getImages() {
        return images;
    }

    public Map<String, List<DirectionMode>> getDirectionModes() {
        return directionModes;
    }

    public List<String> getKeywords() {
        return keywords;
    }

    public Map<String, StyleSheet> getStyleSheets() {
        // Returns the internal map itself, so changes made by a caller are seen by every later
        // reader.
        return styleSheetsById;
    }

    public Venue getVenue() {
        return venue;
    }

}
