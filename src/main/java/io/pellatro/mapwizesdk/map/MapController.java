/*
 * Declares what a map controller offers on top of a Mapbox map: selecting venues, buildings (as
 * Universe objects), floors and places; moving the camera; showing places and directions; and
 * setting style, options, language and tracking mode. State changes reach callers through the
 * nested listener interfaces. getMapConfig hands its result to a MapConfigCallback instead of
 * returning it.
 */
package io.pellatro.mapwizesdk.map;

import com.mapbox.mapboxsdk.maps.MapboxMap;

import io.pellatro.mapwizesdk.api.Direction;
import io.pellatro.mapwizesdk.api.DirectionMode;
import io.pellatro.mapwizesdk.api.Floor;
import io.pellatro.mapwizesdk.api.HasLocation;
import io.pellatro.mapwizesdk.api.PellatroApi;
import io.pellatro.mapwizesdk.api.Place;
import io.pellatro.mapwizesdk.api.Universe;
import io.pellatro.mapwizesdk.api.Venue;

import java.util.List;

public interface MapController {
    String getLanguage();
    void fetchVenues(final Place place);
    Universe getSelectedBuilding();
    Direction getSelectedPlace();
    void addFloorsListener(FloorsListener listener);
    void stopNavigation();
    void moveCamera(CameraPosition position, int duration);
    /**
     * Returns a MapLocation, which also implements HasLocation and so can serve as a routing
     * point.
     */
    MapLocation getUserLocation();
    void setStyle(StyleSource style);
    void setVenueLoadListener(VenueListener listener);
    void setUserTrackingMode(TrackingMode mode);
    MapboxMap getMapboxMap();
    void reset();
    void setMapOptions(MapOptions options);
    void setApis(List<MapSession> apis);
    void getMapConfig(MapConfigCallback callback);
    void setLocationListener(location.LocationSource listener);
    void addBuildingListener(MapController.BuildingListener listener);
    void setLanguageListener(MapController.LanguageListener listener);
    void setConfigListener(MapConfigListener listener);
    void selectBuilding(Universe building);
    void addFloorListener(FloorListener listener);
    /**
     * Takes the floor number as a boxed Double, the same form MapOptions uses for its floor.
     */
    void setFloor(Double floor);
    void setDirectionOptions(DirectionOptions directionOptions);
    void setVenueSelectedListener(VenueClickListener venueSelectedListener);
    void clearMarkers();
    void clearPlaces();
    void showPlace(Direction direction, DirectionOptions directionOptions);
    void selectBuildingInVenue(Universe building, Venue venue);
    void selectVenue(Venue venue,int delay);
    void selectPlaceById(String placeId, Venue callback);
    PellatroApi getApi();
    TrackingMode getUserTrackingMode();
    void fetchPlaces(Place place, final int mode);

    /**
     * The destination can be any HasLocation, such as a MapLocation or a StyleSource; each builds
     * its own DirectionPointWrapper.
     */
    void showDirections(HasLocation destination, DirectionMode directionMode, DirectionOptions directionOptions, OnNavigationUpdateListener navigationUpdateListener) throws NoUserLocationException;

    /**
     * Reports three venue events: a load failure with its cause, a finished load, and a selection.
     * It is registered through setVenueLoadListener.
     */
    interface VenueListener {
        void onVenueError(Venue venue, Throwable t);
        void onVenueLoaded(Venue venue);
        void onVenueSelected(Venue venue);
    }

    /**
     * Building events carry Universe objects; addBuildingListener registers one of these.
     */
    interface BuildingListener {
        void onBuildingsLoaded(List<Universe> buildings);

        void onBuildingError(Universe building, Throwable t);

        void onBuildingSelected(Universe building);

        void onBuildingDeselected(Universe building);
    }

    /**
     * Reports floor changes as Floor objects, with a Throwable on failure; addFloorListener
     * registers one.
     */
    interface FloorListener {
        void onFloorSelected(Floor floor);

        void onFloorDeselected(Floor floor);

        void onFloorError(Floor floor, Throwable t);
    }

    interface ApiListener {
        void onApi(MapSession api);
    }

    interface PlacesListener {
        void onPlacesLoaded(List<DirectionMode> places);
    }

    interface FloorsListener {
        void onFloorsLoaded(List<Floor> floors);
    }

    interface LanguagesListener {
        void onLanguagesLoaded(List<String> languages);
    }

    interface LanguageListener {
        void onLanguageChanged(String language);
    }

    /**
     * Receiver passed to getMapConfig; MapConfigListener is the kind registered through
     * setConfigListener.
     */
    interface MapConfigCallback {
        void onMapConfig(MapConfig model);
    }

    interface MapConfigListener {
        void onMapConfigChanged(MapConfig model);
    }

    interface VenueClickListener {
        void onVenueClicked(Venue venue);
    }

    interface TrackingListener {
        void onTrackingModeChanged(TrackingMode mode);
    }
}
