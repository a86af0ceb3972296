package io.pellatro.mapwizesdk.map;

import io.pellatro.mapwizesdk.api.DirectionMode;
import io.pellatro.mapwizesdk.api.Floor;
import io.pellatro.mapwizesdk.api.StyleSheet;
import io.pellatro.mapwizesdk.api.Universe;
import io.pellatro.mapwizesdk.api.Venue;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Holds the current universe, floor and language selection in a venue, checked against the
 * universes, floors and languages supplied to it.
 */
class MapSelectionState {
    List<String> externalIdPrefixes;
    private Venue venue;
    private List<Universe> universes;
    private Universe universe;
    private Double floor;
    private String language;
    private Map<String, List<Floor>> floorsByUniverse;
    private Map<String, StyleSheet> styleSheetsById;
    private Map<String, List<DirectionMode>> directionModesByUniverse;

    MapSelectionState(Venue venue, List<Universe> universes, Map<String, List<Floor>> floorsByUniverse, Map<String, StyleSheet> styleSheetsById, Map<String, List<DirectionMode>> directionModesByUniverse, List<String> externalIdPrefixes) {
        this.venue = venue;
        this.universes = universes;
        this.floorsByUniverse = floorsByUniverse;
        this.styleSheetsById = styleSheetsById;
        this.directionModesByUniverse = directionModesByUniverse;
        this.externalIdPrefixes = externalIdPrefixes;
    }

    List<Universe> getUniverses() {
        return universes;
    }

    void setUniverses(List<Universe> universes) {
        this.universes = universes;
    }

    void setFloorsByUniverse(Map<String, List<Floor>> floorsByUniverse) {
        this.floorsByUniverse = floorsByUniverse;
    }

    /**
     * A null universe is always accepted and clears the selection. A non-null one is stored only
     * if a loaded universe has the same id; otherwise nothing changes and false is returned.
     */
    boolean selectUniverse(Universe universe) {
        if (universe!= null && !MapSelectionUtils.containsUniverse(universe, universes)) {
            return false;
        }
        this.universe = universe;
        return true;
    }

    /**
     * A null number clears the floor. A number not among the current universe's floors, or equal
     * to the floor already stored, returns false and leaves the state as it is, so true means the
     * stored floor changed.
     */
    boolean selectFloor(Double floorNumber) {
        // getFloors goes through getCurrentUniverse, so with no universe selected this check
        // selects the first loaded universe.
        if (floorNumber != null && !MapSelectionUtils.containsFloor(floorNumber, getFloors())) {
            return false;
        }
        if (floorNumber != null && this.floor != null && this.floor.equals(floorNumber)) {
            return false;
        }
        this.floor = floorNumber;
        return true;
    }

    /**
     * Only a language listed by the venue is stored; otherwise the previous language stays. A
     * null language fails inside containsLanguage.
     */
    boolean selectLanguage(String language) {
        if (MapSelectionUtils.containsLanguage(language, venue.getSupportedLanguages())) {
            this.language = language;
            return true;
        }
        return false;
    }

    public StyleSheet getStyleSheetById(String id) {
        return styleSheetsById.get(id);
    }

    /**
     * Returns an empty list when no universe is selected, but null when the selected universe has
     * no entry in the map.
     */
    List<DirectionMode> getDirectionModes() {
        if (universe == null) {
            return new ArrayList<>();
        }
        return directionModesByUniverse.get(universe.getId());
    }

    public void setDirectionModes(Map<String, List<DirectionMode>> directionModesByUniverse) {
        this.directionModesByUniverse = directionModesByUniverse;
    }

    /**
     * Needs a selected universe. When the universe has no floor list, or the stored number matches
     * none of its floors, a floor numbered 0.0 named "Default" is returned.
     */
    Floor getCurrentFloor() {
        if (floor == null) {
            // Never selected a floor
            Floor defaultFloor = null;
            List<Floor> universeFloors = floorsByUniverse.get(universe.getId());
            if (universeFloors != null) {
                // If several floors carry the default number, the last one in the list wins.
                for (Floor f : universeFloors) {
                    if (f.getNumber().equals(venue.getDefaultFloor())) {
                        defaultFloor = f;
                    }
                }
            }
            if (defaultFloor == null) {
                defaultFloor = MapSelectionUtils.findLastValidFloor(floorsByUniverse.get(universe.getId()));
            }
            if (defaultFloor != null) {
                floor = defaultFloor.getNumber();
            }
        }
        List<Floor> universeFloors = floorsByUniverse.get(universe.getId());
        if (universeFloors == null) {
            return new Floor(0.0, "Default");
        }
        for (Floor f : universeFloors) {
            if (f.getNumber().equals(this.floor)) {
                return f;
            }
        }
        return new Floor(0.0, "Default");
    }

    List<Floor> getFloors() {
        return floorsByUniverse.get(getCurrentUniverse().getId());
    }

    String getLanguage() {
        // The first read fills in the venue's default language.
        if (language == null) {
            language = venue.getDefaultLanguage();
        }
        return language;
    }

    /**
     * With nothing selected, the first loaded universe becomes the selection, so an empty universe
     * list fails here.
     */
    Universe getCurrentUniverse() {
        if (universe == null) {
            universe = universes.get(0);
        }
        if (universe.getName().length() == 0) {
            universe = universes.get(universes.indexOf(universe));
        }
        return universe;
    }

    public List<String> getExternalIdPrefixes() {
        return externalIdPrefixes;
    }

    Venue getVenue() {
        return venue;
    }

}
