// Stand-in for Mapbox GL's GeoJsonSource (mapbox-android-sdk 9.2.1): see Source.
package com.mapbox.mapboxsdk.style.sources;

import com.mapbox.geojson.FeatureCollection;

public class GeoJsonSource extends Source {
    /**
     * Only kept here; the SDK passes it to the native renderer.
     */
    private FeatureCollection data;

    public GeoJsonSource(String id) {
        super(id);
    }

    public GeoJsonSource(String id, String geoJson) {
        super(id);
        setGeoJson(geoJson);
    }

    public void setGeoJson(FeatureCollection features) {
        data = features;
    }

    public void setGeoJson(String geoJson) {
        data = FeatureCollection.fromJson(geoJson);
    }
}
