package com.quadarix.mapssdk;

import android.util.Range;

import java.util.regex.Pattern;

/**
 * Patterns shared by routing and location parsing.
 */
final class RoutePatterns {
    // Highways that take the traveller up or down a level
    static final Pattern pattern = Pattern.compile("(?i)(steps|stairs|escalator|elevator|ramp)");
    // A floor given as a whole number
    static final Pattern floorPattern = Pattern.compile("-?\\d+");
    // z-indices given to area polygons, smallest areas on top
    static final Range<Integer> zIndexRange = new Range<>(10, 100);

    private RoutePatterns() {}
}
