// Stand-in for Mapbox GL's Source (mapbox-android-sdk 9.2.1), whose style source lives in the map
// renderer's native library, which can't load under Robolectric. This one keeps its data in Java.
package com.mapbox.mapboxsdk.style.sources;

public abstract class Source {
    private final String id;

    Source(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
