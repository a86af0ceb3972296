// Stand-in for Mapbox GL's LineLayer (mapbox-android-sdk 9.2.1): see Layer.
package com.mapbox.mapboxsdk.style.layers;

public class LineLayer extends Layer {
    public LineLayer(String layerId, String sourceId) {
        super(layerId, sourceId);
    }
}
