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
 * Holds the current building, floor and language selection, checked against the buildings, floors,
 * places and languages supplied to it.
 */
class MapSelectionState {
    List<String> restrictedIds;
    private Venue universe;
    private List<Universe> buildings;
    private Universe building;
    private Double floor;
    private String language;
    private Map<String, List<Floor>> floorsByBuilding;
    private Map<String, StyleSheet> levelsById;
    private Map<String, List<DirectionMode>> placesByBuilding;

    MapSelectionState(Venue universe, List<Universe> buildings, Map<String, List<Floor>> floorsByBuilding, Map<String, StyleSheet> levelsById, Map<String, List<DirectionMode>> placesByBuilding, List<String> restrictedIds) {
        this.universe = universe;
        this.buildings = buildings;
        this.floorsByBuilding = floorsByBuilding;
        this.levelsById = levelsById;
        this.placesByBuilding = placesByBuilding;
        this.restrictedIds = restrictedIds;
    }

    List<Universe> getBuildings() {
        return buildings;
    }

    void setBuildings(List<Universe> buildings) {
        this.buildings = buildings;
    }

    void setFloorsByBuilding(Map<String, List<Floor>> floorsByBuilding) {
        this.floorsByBuilding = floorsByBuilding;
    }

    /**
     * A null building is always accepted and clears the selection. A non-null one is stored only
     * if a loaded building has the same id; otherwise nothing changes and false is returned.
     */
    boolean selectBuilding(Universe building) {
        if (building!= null && !MapSelectionUtils.containsBuilding(building, buildings)) {
            return false;
        }
        this.building = building;
        return true;
    }

    /**
     * A null number clears the floor. A number not among the current building's floors, or equal
     * to the floor already stored, returns false and leaves the state as it is, so true means the
     * stored floor changed.
     */
    boolean selectFloor(Double floorNumber) {
        // getFloors goes through getCurrentBuilding, so with no building selected this check
        // selects the first loaded building.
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
     * Only a language listed by the universe is stored; otherwise the previous language stays. A
     * null language fails inside containsLanguage.
     */
    boolean selectLanguage(String language) {
        if (MapSelectionUtils.containsLanguage(language, universe.getSupportedLanguages())) {
            this.language = language;
            return true;
        }
        return false;
    }

    public StyleSheet getLevelById(String id) {
        return levelsById.get(id);
    }

    /**
     * Returns an empty list when no building is selected, but null when the selected building has
     * no entry in the map.
     */
    List<DirectionMode> getPlaces() {
        if (building == null) {
            return new ArrayList<>();
        }
        return placesByBuilding.get(building.getId());
    }

    public void setPlacesByBuilding(Map<String, List<DirectionMode>> placesByBuilding) {
        this.placesByBuilding = placesByBuilding;
    }

    /**
     * Needs a selected building. When the building has no floor list, or the stored number matches
     * none of its floors, a floor numbered 0.0 named "Default" is returned.
     */
    Floor getCurrentFloor() {
        if (floor == null) {
            // Never selected a floor
            Floor defaultFloor = null;
            List<Floor> buildingFloors = floorsByBuilding.get(building.getId());
            if (buildingFloors != null) {
                // If several floors carry the default number, the last one in the list wins.
                for (Floor f : buildingFloors) {
                    if (f.getNumber().equals(universe.getDefaultFloor())) {
                        defaultFloor = f;
                    }
                }
            }
            if (defaultFloor == null) {
                defaultFloor = MapSelectionUtils.findLastValidFloor(floorsByBuilding.get(building.getId()));
            }
            if (defaultFloor != null) {
                floor = defaultFloor.getNumber();
            }
        }
        List<Floor> buildingFloors = floorsByBuilding.get(building.getId());
        if (buildingFloors == null) {
            return new Floor(0.0, "Default");
        }
        for (Floor f : buildingFloors) {
            if (f.getNumber().equals(this.floor)) {
                return f;
            }
        }
        return new Floor(0.0, "Default");
    }

    List<Floor> getFloors() {
        return floorsByBuilding.get(getCurrentBuilding().getId());
    }

    String getLanguage() {
        // The first read fills in the universe's default language.
        if (language == null) {
            language = universe.getDefaultLanguage();
        }
        return language;
    }

    /**
     * With nothing selected, the first loaded building becomes the selection, so an empty building
     * list fails here.
     */
    Universe getCurrentBuilding() {
        if (building == null) {
            building = buildings.get(0);
        }
        if (building.getName().length() == 0) {
            building = buildings.get(buildings.indexOf(building));
        }
        return building;
    }

    public List<String> getRestrictedIds() {
        return restrictedIds;
    }

    Venue getUniverse() {
        return universe;
    }

}
