/*
 * Static lookups used when picking a universe, floor or language: membership tests by id, by floor
 * number or by exact string, plus a fallback that picks the first non-negative floor.
 */
package io.pellatro.mapwizesdk.map;

import io.pellatro.mapwizesdk.api.Floor;
import io.pellatro.mapwizesdk.api.Universe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class MapSelectionUtils {
    /**
     * Returns the first floor, in list order, numbered 0 or more, or the first floor if all are
     * negative; null or empty input gives null. Example: [-2, -1, 0, 1] reverses to [1, 0, -1,
     * -2], and the walk reads indexes 3, 2, 1 and stops at floor 0.
     */
    static Floor findLastValidFloor(List<Floor> floors) {
        if (floors == null) return null;
        // Works on a copy, so the caller's list keeps its order.
        List<Floor> cloneFloors = new ArrayList<>(floors);
        Collections.reverse(cloneFloors);

        if (cloneFloors.size() > 0) {
            Floor currentFloor = cloneFloors.get(cloneFloors.size() - 1);
            int i = 2;
            while (currentFloor.getNumber() < 0.0) {
                if (i > cloneFloors.size()) {
                    return cloneFloors.get(cloneFloors.size() - 1);
                }
                currentFloor = cloneFloors.get(cloneFloors.size() - i);
                i++;
            }
            return currentFloor;
        }

        return null;
    }

    /**
     * Matches by id only. The universe and the list must be non-null.
     */
    static boolean containsUniverse(Universe universe, List<Universe> universes) {
        boolean containsUniverse = false;

        for (Universe otherUniverse : universes) {
            if (universe.getId().equals(otherUniverse.getId())) {
                containsUniverse = true;
                break;
            }
        }

        return containsUniverse;
    }

    static boolean containsFloor(Double floor, List<Floor> floors) {
        boolean containsFloor = false;

        if (floor == null) {
            return false;
        }

        for (Floor otherFloor : floors) {
            // Double.equals compares exactly, so 0.0 does not match -0.0.
            if (floor.equals(otherFloor.getNumber())) {
                containsFloor = true;
                break;
            }
        }

        return containsFloor;
    }

    static boolean containsLanguage(String language, List<String> languages) {
        boolean containsLanguage = false;

        for (String otherLanguage : languages) {
            if (language.equals(otherLanguage)) {
                containsLanguage = true;
                break;
            }
        }

        return containsLanguage;
    }
}
