// Stand-in for Mapbox GL's FillExtrusionLayer (mapbox-android-sdk 9.2.1): see Layer.
package com.mapbox.mapboxsdk.style.layers;

public class FillExtrusionLayer extends Layer {
    public FillExtrusionLayer(String layerId, String sourceId) {
        super(layerId, sourceId);
    }
}
