package com.quadarix.mapssdk;

/**
 * The pixel sizes of floor plan tiles (MapControl.TILE_SIZE_X1 / X2).
 */
public enum TileSize {
    X1(MapControl.TILE_SIZE_X1),
    X2(MapControl.TILE_SIZE_X2);

    final int size;

    TileSize(int size) {
        this.size = size;
    }

    static void validate(int size) {
        if (size != MapControl.TILE_SIZE_X1 && size != MapControl.TILE_SIZE_X2) {
            throw new IllegalArgumentException("Unsupported tile size: " + size);
        }
    }
}
