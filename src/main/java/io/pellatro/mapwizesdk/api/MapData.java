/*
 * Bundles a GeoJSON feature collection with the icons its features use, built either from given
 * parts or from a venue list.
 */
package io.pellatro.mapwizesdk.api;

import com.mapbox.geojson.FeatureCollection;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class MapData {
    private FeatureCollection featureCollection;
    private List<EmbeddedImage> icons;

    public FeatureCollection getFeatureCollection() {
        return featureCollection;
    }

    public List<EmbeddedImage> getIcons() {
        return icons;
    }

    MapData(List<EmbeddedImage> icons, FeatureCollection featureCollection) {
        this.icons = icons;
        this.featureCollection = featureCollection;
    }

    /**
     * Adds one icon per venue in list order, then converts the venues to GeoJSON; on a
     * JSONException the stack trace is printed and featureCollection stays null.
     */
    MapData(List<Venue> venues) {
        this.icons = new ArrayList<>();
        for (Venue venue: venues) {
            icons.add(new EmbeddedImage(venue.getIcon(), venue.getIconData()));
        }
        try {
            this.featureCollection = FeatureCollection.fromJson(GeoJsonWriter.venuesToGeoJson(venues));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
