package com.quadarix.mapssdk;

/**
 * Names the turn for a bearing change in degrees [0;360], clockwise from straight ahead.
 */
final class Maneuver {
    private Maneuver() {}

    static String getManeuver(float bearing) {
        if (bearing < 25f || bearing > 335f) return "straight";
        if (bearing < 60f) return "turn-slight-right";
        if (bearing < 120f) return "turn-right";
        if (bearing < 165f) return "turn-sharp-right";
        if (bearing <= 195f) return "uturn";
        if (bearing <= 240f) return "turn-sharp-left";
        if (bearing <= 300f) return "turn-left";
        return "turn-slight-left";
    }
}
