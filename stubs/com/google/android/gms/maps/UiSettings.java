// Stand-in for Google Maps' UiSettings (play-services-maps 18.0.2), the settings of the map's own
// controls drawn by Google Play services' renderer; the map stand-in draws no controls.
package com.google.android.gms.maps;

public final class UiSettings {
    UiSettings() {
    }

    public void setMapToolbarEnabled(boolean enabled) {
    }

    public void setIndoorLevelPickerEnabled(boolean enabled) {
    }
}
