/*
 * Maps a travel mode name to one vehicle bit. The constants are distinct powers of two, so they
 * can be OR-ed together in edge flags.
 */
package com.quadarix.mapssdk;

import java.util.Locale;

/**
 * Travel modes as vehicle bits, as held in the route graph's edge flags.
 */
final class TravelMode {
    static final int WALKING = 1;
    static final int BICYCLING = 2;
    static final int DRIVING = 4;
    static final int TRANSIT = 8;

    private TravelMode() {}

    static int toVehicle(String travelMode) {
        if (travelMode == null) {
            return WALKING;
        }
        // Matching ignores case under the root locale, so "driving" gives 4. Null and unknown
        // names such as "flying" fall back to walking (1).
        switch (travelMode.toUpperCase(Locale.ROOT)) {
            case "BICYCLING":
                return BICYCLING;
            case "DRIVING":
                return DRIVING;
            case "TRANSIT":
                return TRANSIT;
            default:
                return WALKING;
        }
    }
}
