/*
 * Groups one universe's map layers with the GeoJSON features to draw on them, and exposes both
 * through getters.
 */
package io.pellatro.mapwizesdk.api;

import com.mapbox.geojson.FeatureCollection;

import java.util.List;

public class UniverseContent {

    private List<Layer> layers;
    private FeatureCollection features;

    UniverseContent(String venueId, String universeId, Double floor, List<Layer> layers, FeatureCollection features) {
        this.layers = layers;
        this.features = features;
    }


    public FeatureCollection getFeatures() {
        return features;
    }

    public List<Layer> getLayers() {
        return layers;
    }
}
