package io.pellatro.mapwizesdk.api;

import java.util.List;

/**
 * The id argument is accepted but not kept.
 */
public class FilterViewModel {

    private String name;
    private List<Floor2> floors;

    FilterViewModel(String name, String id, List<Floor2> floors) {
        this.name = name;
        this.floors = floors;
    }

    public String getName() {
        return name;
    }

    /**
     * Falls back to the first floor when no name matches; throws on an empty list.
     */
    public Floor2 getFloor(String code) {
        for (Floor2 floor : floors) {
            if (floor.getLanguage().equals(code)) {
                return floor;
            }
        }
        return floors.get(0);
    }
}
