// Stand-in for Mapbox GL's FillLayer (mapbox-android-sdk 9.2.1): see Layer.
package com.mapbox.mapboxsdk.style.layers;

public class FillLayer extends Layer {
    public FillLayer(String layerId, String sourceId) {
        super(layerId, sourceId);
    }
}
