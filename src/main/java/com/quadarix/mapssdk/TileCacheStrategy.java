package com.quadarix.mapssdk;

/**
 * How floor plan tiles are cached (MapControl.TILE_CACHESCHEME_*); a higher level keeps more.
 */
enum TileCacheStrategy {
    NONE(MapControl.TILE_CACHESCHEME_NONE),
    TEMPORARY(MapControl.TILE_CACHESCHEME_TEMPORARY),
    PERSISTENT(MapControl.TILE_CACHESCHEME_PERSISTENT),
    OFFLINE(MapControl.TILE_CACHESCHEME_OFFLINE);

    final int level;

    TileCacheStrategy(int level) {
        this.level = level;
    }

    static TileCacheStrategy fromValue(int value) {
        for (TileCacheStrategy s : values()) {
            if (s.level == value) return s;
        }
        return PERSISTENT;
    }
}
