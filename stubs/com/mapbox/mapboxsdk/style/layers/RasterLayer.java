// Stand-in for Mapbox GL's RasterLayer (mapbox-android-sdk 9.2.1): see Layer.
package com.mapbox.mapboxsdk.style.layers;

public class RasterLayer extends Layer {
    public RasterLayer(String layerId, String sourceId) {
        super(layerId, sourceId);
    }
}
