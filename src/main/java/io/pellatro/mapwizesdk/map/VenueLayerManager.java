/*
 * Owns a venue's map sources and layers. The constructor creates them, the setters push
 * FeatureCollections into the GeoJSON sources, and two update methods set the language of symbol
 * text. Floor changes flow from renderMarkers to LayerSourceLoader, whose callback is posted to
 * the main thread and built into a MapStyle. switchLayers then applies that style against
 * currentStyle: it keeps the sources both styles share, removes old vector layers and GeoJSON
 * sources at once, adds the new ones, and cross-fades raster layers over 500 ms before dropping
 * the old rasters. currentStyle and fadeAnimator carry state between floor changes.
 */
package io.pellatro.mapwizesdk.map;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.os.Handler;
import android.os.Looper;

import com.mapbox.geojson.FeatureCollection;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.style.expressions.Expression;
import com.mapbox.mapboxsdk.style.layers.FillExtrusionLayer;
import com.mapbox.mapboxsdk.style.layers.FillLayer;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.layers.LineLayer;
import com.mapbox.mapboxsdk.style.layers.RasterLayer;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.mapbox.mapboxsdk.style.sources.RasterSource;
import com.mapbox.mapboxsdk.style.sources.Source;


import java.util.ArrayList;
import java.util.List;

class VenueLayerManager {

    private MapboxMap map;
    private LayerSourceLoader markerRenderer;

    private MapStyle currentStyle;
    private ValueAnimator fadeAnimator;

    String venueId;

    private GeoJsonSource areaSource;
    private SymbolLayer labelLayer;

    private GeoJsonSource lineSource;
    private SymbolLayer titleLayer;

    private GeoJsonSource markerSource;
    private GeoJsonSource pointSource;
    private GeoJsonSource connectorSource;

    /**
     * switchLayers later places layers above the ids venue-layer and place-symbol-layer, so a
     * floor change expects those layers to be on the style.
     */
    VenueLayerManager(MapView mapView, MapboxMap mapboxMap, String venueId) {

        this.map = mapboxMap;
        this.markerRenderer = new LayerSourceLoader(mapView.getContext());
        this.venueId = venueId;

        // Create the venue sources and layers on the map
        this.areaSource = MapLayerFactory.createVenueSource(mapboxMap);

        this.labelLayer = MapLayerFactory.createVenueLayer(mapView.getContext(), mapboxMap);

        this.lineSource = MapLayerFactory.createPlaceSymbolSource(mapboxMap);

        this.titleLayer = MapLayerFactory.createPlaceSymbolLayer(mapView.getContext(), mapboxMap);

        MapLayerFactory.createPlaceFillLayer(mapboxMap);

        MapLayerFactory.createConnectorPlaceLayer(mapboxMap);

        MapLayerFactory.createPlaceStrokeLayer(mapboxMap);

        MapLayerFactory.createVenuePolygonLayer(mapboxMap);

        this.pointSource = MapLayerFactory.createMarkerSymbolSource(mapboxMap);

        this.markerSource = MapLayerFactory.createDirectionMarkerSource(mapboxMap);

        this.connectorSource = MapLayerFactory.createMarkerLineSource(mapboxMap);

        MapLayerFactory.createMarkerSymbolLayer(mapView.getContext(), mapboxMap, this.venueId);

        MapLayerFactory.createOneMarkerLayer(mapView.getContext(), mapboxMap, this.venueId);

        MapLayerFactory.createDirectionMarkerLayer(mapView.getContext(), mapboxMap, this.venueId);

        MapLayerFactory.createMarkerStrokeLayer(mapboxMap, this.venueId);
    }

    void clearMarkers() {
        // Clears by rendering an empty layer list, which still goes through the loader and
        // switchLayers.
        renderMarkers(new ArrayList<>());
    }

    void setAreaFeatures(FeatureCollection collection) {
        areaSource.setGeoJson(collection);
    }

    void setPointFeatures(FeatureCollection collection) {
        pointSource.setGeoJson(collection);
    }

    void setLineFeatures(FeatureCollection collection) {
        lineSource.setGeoJson(collection);
    }

    void clearLineFeatures(){
        // Raw JSON for a FeatureCollection with no features empties the line source.
        String empty = "{\"type\":\"FeatureCollection\", \"features\":[]}";
        lineSource.setGeoJson(empty);
    }

    public void setMarkerFeatures(FeatureCollection collection){
        markerSource.setGeoJson(collection);
    }
    void setConnectorFeatures(FeatureCollection collection){
        connectorSource.setGeoJson(collection);
    }


    void updateLabelLayer(String language) {
        // coalesce takes the first non-null property: the name given by MapDefaults.toCustomName,
        // then title_<language>, then title; for language fr the second one is title_fr.
        labelLayer.setProperties(PropertyFactory.textField(Expression.coalesce(Expression.get(MapDefaults.toCustomName("title_")), Expression.get("title_" + language), Expression.get("title"))));
    }

    void updateTitleLayer(String language) {
        // Uses the same fallback as the label layer, but only when the title-display value
        // converts to true; otherwise the text is an empty string.
        titleLayer.setProperties(PropertyFactory.textField(Expression.switchCase(Expression.toBool(CustomLayerFactory.createCustomStyle("title-display")), Expression.coalesce(Expression.get(MapDefaults.toCustomName("title_")), Expression.get("title_" + language), Expression.get("title")), Expression.literal(""))));
    }

    void renderMarkers(List<io.pellatro.mapwizesdk.api.Layer> renderSettings) {
        // The loader's callback receives a StyleBuilder; the style is built and applied later on
        // the main thread.
        markerRenderer.loadLayers(renderSettings, (builder) -> postFloorChange(builder));
    }

    private void switchLayers(MapStyle oldStyle, MapStyle newStyle) {

        // Animator.cancel also calls onAnimationEnd, so a fade in progress finishes at once: its
        // new rasters go to full opacity and its old rasters are removed before this switch
        // starts.
        if (fadeAnimator != null && fadeAnimator.isRunning()) {
            fadeAnimator.cancel();
        }

        List<String> commonSourceIds = MapStyle.commonSourceIds(oldStyle, newStyle);
        List<RasterLayer> oldRasterLayers = new ArrayList<>();
        List<RasterSource> oldRasterSources = new ArrayList<>();
        List<RasterLayer> newRasterLayers = new ArrayList<>();

        if (oldStyle != null) {
            for (Layer layer : oldStyle.layers) {
                // Layer ids are compared with source ids after removing the fill-, fillExtrusion-
                // and line- markers, so fill-abc belongs to source abc, and layers on shared
                // sources stay. Fill, extrusion and line layers are removed immediately, while
                // raster layers wait for the fade.
                if (newStyle != null && commonSourceIds.contains(layer.getId().replace("fill-", "").replace("fillExtrusion-", "").replace("line-", ""))) {
                    continue;
                }
                if (layer instanceof RasterLayer) {
                    oldRasterLayers.add((RasterLayer)layer);
                }

                if (layer instanceof FillLayer || layer instanceof FillExtrusionLayer || layer instanceof LineLayer) {
                    map.getStyle().removeLayer(layer.getId());
                }
            }
            for (Source source : oldStyle.sources) {
                // Shared sources are kept; GeoJSON sources are removed now, and raster sources are
                // removed after the fade, once their layers are gone.
                if (newStyle != null && commonSourceIds.contains(source.getId())) {
                    continue;
                }
                if (source instanceof RasterSource) {
                    oldRasterSources.add((RasterSource) source);
                }
                if (source instanceof GeoJsonSource) {
                    map.getStyle().removeSource(source.getId());
                }
            }
        }
        // With no old style every source and layer is added without a check; otherwise the ones
        // already on the map, which are the shared ones, are skipped.
        if (newStyle != null) {
            for (Source source : newStyle.sources) {
                if (oldStyle != null && map.getStyle().getSource(source.getId()) != null) {
                    continue; // Source already exists
                }
                map.getStyle().addSource(source);
            }
            for (Layer layer : newStyle.layers) {
                if (oldStyle != null && map.getStyle().getLayer(layer.getId()) != null) {
                    continue; // Layer already exists
                }
                if (layer instanceof RasterLayer) {
                    newRasterLayers.add((RasterLayer)layer);
                    // New rasters start invisible and fade in above venue-layer; fill and line
                    // layers also go above venue-layer, and extrusions go above
                    // place-symbol-layer.
                    layer.setProperties(PropertyFactory.rasterOpacity(0f));
                    map.getStyle().addLayerAbove(layer, "venue-layer");
                }
                if (layer instanceof FillLayer || layer instanceof LineLayer) {
                    map.getStyle().addLayerAbove(layer, "venue-layer");
                }
                if (layer instanceof FillExtrusionLayer) {
                    map.getStyle().addLayerAbove(layer, "place-symbol-layer");
                }
            }
        }

        // The fade runs even when no raster layers changed. Example: at animated value 0.25, new
        // rasters have opacity 0.25 and old ones 0.75.
        fadeAnimator = ValueAnimator.ofFloat(0, 1);
        fadeAnimator.setDuration(500);
        fadeAnimator.addUpdateListener(animation -> updateFade(newRasterLayers, oldRasterLayers, animation));
        // On end, which also follows a cancel, new rasters are fixed at full opacity and old
        // raster layers are removed before their sources.
        fadeAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                for (RasterLayer layer: newRasterLayers) {
                    layer.setProperties(PropertyFactory.rasterOpacity(1f));
                }
                for (RasterLayer layer : oldRasterLayers) {
                    map.getStyle().removeLayer(layer.getId());
                }
                for (RasterSource source: oldRasterSources) {
                    map.getStyle().removeSource(source.getId());
                }
            }
        });
        fadeAnimator.start();

        // Set before the fade ends, so the next switch compares against this style.
        currentStyle = newStyle;
    }

    private static void updateFade(List<RasterLayer> newRasterLayers, List<RasterLayer> oldRasterLayers, ValueAnimator animator) {
        float value = (float)animator.getAnimatedValue();
        float oldAlpha = 1.0f - value;
        for (RasterLayer layer: newRasterLayers) {
            layer.setProperties(PropertyFactory.rasterOpacity(value));
        }
        for (RasterLayer layer: oldRasterLayers) {
            layer.setProperties(PropertyFactory.rasterOpacity(oldAlpha));
        }
    }

    private void applyFloorChange(MapStyle.StyleBuilder builder) {
        switchLayers(currentStyle, builder.build());
    }

    private void postFloorChange(MapStyle.StyleBuilder builder) {
        // Posting to the main looper runs the style change on the main thread, whatever thread the
        // loader calls back on.
        new Handler(Looper.getMainLooper()).post(() -> {
            applyFloorChange(builder);
        });
    }

}
