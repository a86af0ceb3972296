package com.quadarix.mapssdk;

/**
 * The padding of the map view in pixels, at its start, top, end and bottom.
 */
final class MapPadding {
    final int start;
    final int top;
    final int end;
    final int bottom;

    MapPadding(int start, int top, int end, int bottom) {
        this.start = start;
        this.top = top;
        this.end = end;
        this.bottom = bottom;
    }
}
