/*
 * Carries the full details of one place as a set of read-only values, filled in once through the
 * constructor. Loosely shaped data such as the place type, venue, custom data, opening hours and
 * events is kept as string-keyed maps instead of typed objects. Most fields are exposed by plain
 * getters that return the stored references, and translations are reached only through a lookup by
 * language that falls back to the first entry.
 */
package io.pellatro.mapwizesdk.api;

import java.util.List;
import java.util.Map;

/**
 *  Model class for details of a Place.
 *
 */
public class PlaceDetails {

    private String id;
    private String name;
    private Floor floor;
    private String geometry;
    private GeoPoint marker;
    /**
     * String-keyed maps hold values of any type, so callers must cast what they read from them.
     */
    private Map<String, Object> placetype;
    private Map<String, Object> venue;
    private Style style;
    private Map<String, Object> data;
    private List<ObjectTranslation> translations;
    private List<Universe> universes;
    private String calendarEmail;
    private List<String> photos;
    private List<Map<String, Object>> openingHours;
    private String phone;
    private String website;
    private Integer capacity;
    private String timezone;
    private String shareLink;
    private List<Map<String, Object>> events;
    /**
     * Final, so the reference is fixed at construction, although the list it points to can still
     * be changed.
     */
    private final List<FilterViewModel>  issueTypes;
    private List<String> externalIds;

    /**
     * Each argument is stored as given, with no copy and no null check, so a null here comes back
     * as null from its getter.
     */
    public PlaceDetails(String id, String name, Floor floor, String geometry, GeoPoint marker,
                        Map<String, Object> placetype, Map<String, Object> venue, Style style,
                        Map<String, Object> data, List<ObjectTranslation> translations, List<Universe> universes,
                        String calendarEmail, List<String> photos, List<Map<String, Object>> openingHours,
                        String phone, String website, Integer capacity, String timezone,
                        String shareLink, List<Map<String, Object>> events, List<FilterViewModel> issueTypes,
                        List<String> externalIds){
        this.id = id;
        this.name = name;
        this.floor = floor;
        this.geometry = geometry;
        this.marker = marker;
        this.placetype = placetype;
        this.venue = venue;
        this.style = style;
        this.data = data;
        this.translations = translations;
        this.universes = universes;
        this.calendarEmail = calendarEmail;
        this.photos = photos;
        this.openingHours = openingHours;
        this.phone = phone;
        this.website = website;
        this.capacity = capacity;
        this.timezone = timezone;
        this. shareLink = shareLink;
        this.events = events;
        this.issueTypes = issueTypes;
        this.externalIds = externalIds;
    }

    /**
     * Boxed, so a place with no stated capacity returns null instead of 0.
     */
    public Integer getCapacity() {
        return capacity;
    }

    /**
     * Returns the stored list itself, so a change made by the caller also changes this object.
     */
    public List<Map<String, Object>> getEvents() {
        return events;
    }

    public Floor getFloor() {
        return floor;
    }

    public String getId() {
        return id;
    }

    public List<FilterViewModel> getIssueTypes() {
        return issueTypes;
    }

    public GeoPoint getMarker() {
        return marker;
    }

    public List<Map<String, Object>> getOpeningHours() {
        return openingHours;
    }

    public String getPhone() {
        return phone;
    }

    public List<String> getPhotos() {
        return photos;
    }

    public String getShareLink() {
        return shareLink;
    }

    public Style getStyle() {
        return style;
    }

    public String getTimezone() {
        return timezone;
    }

    /**
     * Get the translation for the given language, or the first one if none matches
     */
    public ObjectTranslation findTranslation(String language){

        // Returns the first translation whose language equals the argument exactly, so "en" does
        // not match "EN". A translation with a null language throws here.
        for (ObjectTranslation floor : this.translations){
            if(floor.getLanguage().equals(language)){
                return floor;
            }
        }
        // The fallback when nothing matches. An empty list throws IndexOutOfBoundsException, and a
        // null list has already thrown in the loop above.
        return translations.get(0);
    }

    public List<Universe> getUniverses() {
        return universes;
    }

    public String getWebsite() {
        return website;
    }

    @Override
    public String toString() {
        // Prints every field, including those with no getter, such as name, geometry and
        // calendarEmail.
        return "PlaceDetails{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", floor=" + floor +
                ", geometry='" + geometry + '\'' +
                ", marker=" + marker +
                ", placetype=" + placetype +
                ", venue=" + venue +
                ", style=" + style +
                ", data=" + data +
                ", translations=" + translations +
                ", universes=" + universes +
                ", calendarEmail='" + calendarEmail + '\'' +
                ", photos=" + photos +
                ", openingHours=" + openingHours +
                ", phone='" + phone + '\'' +
                ", website='" + website + '\'' +
                ", capacity=" + capacity +
                ", timezone='" + timezone + '\'' +
                ", shareLink='" + shareLink + '\'' +
                ", events=" + events +
                ", issueTypes=" + issueTypes +
                ", externalIds=" + externalIds +
                '}';
    }
}
