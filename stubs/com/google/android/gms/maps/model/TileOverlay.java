// Stand-in for Google Maps' TileOverlay (play-services-maps 18.0.2), whose tiles Google Play
// services' renderer asks of its tile provider while drawing; nothing is drawn here.
package com.google.android.gms.maps.model;

public final class TileOverlay {
    public TileOverlay() {
    }

    public void setVisible(boolean visible) {
    }

    public void clearTileCache() {
    }

    public void remove() {
    }
}
