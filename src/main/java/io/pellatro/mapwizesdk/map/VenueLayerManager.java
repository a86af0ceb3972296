package io.pellatro.mapwizesdk.map;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.os.Handler;
import android.os.Looper;

import com.mapbox.geojson.FeatureCollection;
import com.mapbox.mapboxsdk.maps.l_2;
import com.mapbox.mapboxsdk.maps.m_2;
import com.mapbox.mapboxsdk.style.layers.FillExtrusionLayer;
import com.mapbox.mapboxsdk.style.layers.FillLayer;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.layers.LineLayer;
import com.mapbox.mapboxsdk.style.layers.RasterLayer;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.mapbox.mapboxsdk.style.layers.c_2;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.mapbox.mapboxsdk.style.sources.RasterSource;
import com.mapbox.mapboxsdk.style.sources.Source;

import io.pellatro.mapwizesdk.api.Layer2;
import p6.a_2;

import java.util.ArrayList;
import java.util.List;

class VenueLayerManager {

    private m_2 map;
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
     * Creates the sources and layers in a fixed order. Later layers are drawn above earlier ones,
     * and the layer IDs "venue-layer" and "place-symbol-layer" must exist before switchLayers
     * inserts below them.
     */
    VenueLayerManager(l_2 mapView, m_2 mapboxMap, String venueId) {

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
        renderMarkers(new ArrayList<>());
    }

    void setAreaFeatures(FeatureCollection collection) {
        areaSource.b(collection);
    }

    void setPointFeatures(FeatureCollection collection) {
        pointSource.b(collection);
    }

    void setLineFeatures(FeatureCollection collection) {
        lineSource.b(collection);
    }

    void clearLineFeatures(){
        // An empty FeatureCollection clears the source without removing it from the map.
        String empty = "{\"type\":\"FeatureCollection\", \"features\":[]}";
        lineSource.c(empty);
    }

    public void setMarkerFeatures(FeatureCollection collection){
        markerSource.b(collection);
    }
    void setConnectorFeatures(FeatureCollection collection){
        connectorSource.b(collection);
    }


    void updateLabelLayer(String language) {
        // Label text falls back in order: the custom title, then the title for the given language,
        // then the plain "title" property.
        labelLayer.i(c_2.O(a_2.d(a_2.j(MapDefaults.toCustomName("title_")), a_2.j("title_" + language), a_2.j("title"))));
    }

    void updateTitleLayer(String language) {
        // The same fallback as the label layer, but it shows an empty string unless the
        // "title-display" custom style evaluates to true.
        titleLayer.i(c_2.O(a_2.G(a_2.I(CustomLayerFactory.createCustomStyle("title-display")), a_2.d(a_2.j(MapDefaults.toCustomName("title_")), a_2.j("title_" + language), a_2.j("title")), a_2.u(""))));
    }

    void renderMarkers(List<Layer2> renderSettings) {
        // The loader callback may run off the main thread. postFloorChange moves the style switch
        // onto the main looper.
        markerRenderer.loadStyle(renderSettings, (builder) -> postFloorChange(builder));
    }

    /**
     * Swaps the map from the old style to the new one. Either style may be null. Layers and
     * sources shared by both styles stay in place. Raster layers cross-fade over 500 ms, and old
     * rasters are removed only when the fade ends.
     */
    private void switchLayers(MapStyle oldStyle, MapStyle newStyle) {

        // Cancelling a running fade triggers its onAnimationEnd, which finishes that fade's
        // cleanup before the new one starts.
        if (fadeAnimator != null && fadeAnimator.isRunning()) {
            fadeAnimator.cancel();
        }

        List<String> commonSourceIds = MapStyle.commonSourceIds(oldStyle, newStyle);
        List<RasterLayer> oldRasterLayers = new ArrayList<>();
        List<RasterSource> oldRasterSources = new ArrayList<>();
        List<RasterLayer> newRasterLayers = new ArrayList<>();

        if (oldStyle != null) {
            for (Layer layer : oldStyle.layers) {
                // Layer IDs are their source ID with a type prefix added. Removing the prefix lets
                // them be matched against the shared source IDs.
                if (newStyle != null && commonSourceIds.contains(layer.c().replace("fill-", "").replace("fillExtrusion-", "").replace("line-", ""))) {
                    continue;
                }
                if (layer instanceof RasterLayer) {
                    oldRasterLayers.add((RasterLayer)layer);
                }

                if (layer instanceof FillLayer || layer instanceof FillExtrusionLayer || layer instanceof LineLayer) {
                    // Old raster layers are not removed here. They stay until the fade-out
                    // finishes.
                    map.w().r(layer.c());
                }
            }
            for (Source source : oldStyle.sources) {
                if (newStyle != null && commonSourceIds.contains(source.getId())) {
                    continue;
                }
                if (source instanceof RasterSource) {
                    oldRasterSources.add((RasterSource) source);
                }
                if (source instanceof GeoJsonSource) {
                    map.w().s(source.getId());
                }
            }
        }
        if (newStyle != null) {
            for (Source source : newStyle.sources) {
                // Skipping IDs the map already has avoids adding a duplicate, which would fail.
                // This covers the shared sources.
                if (oldStyle != null && map.w().l(source.getId()) != null) {
                    continue; // Source already exists
                }
                map.w().g(source);
            }
            for (Layer layer : newStyle.layers) {
                if (oldStyle != null && map.w().j(layer.c()) != null) {
                    continue; // Layer already exists
                }
                if (layer instanceof RasterLayer) {
                    newRasterLayers.add((RasterLayer)layer);
                    // New raster layers start fully transparent, so they can fade in.
                    layer.i(c_2.H(0f));
                    map.w().f(layer, "venue-layer");
                }
                if (layer instanceof FillLayer || layer instanceof LineLayer) {
                    map.w().f(layer, "venue-layer");
                }
                if (layer instanceof FillExtrusionLayer) {
                    map.w().f(layer, "place-symbol-layer");
                }
            }
        }

        // The fade runs even when there are no rasters. The animator is still needed to run the
        // end-of-fade cleanup.
        fadeAnimator = ValueAnimator.ofFloat(0, 1);
        fadeAnimator.setDuration(500);
        fadeAnimator.addUpdateListener(animation -> updateFade(newRasterLayers, oldRasterLayers, animation));
        fadeAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                for (RasterLayer layer: newRasterLayers) {
                    layer.i(c_2.H(1f));
                }
                for (RasterLayer layer : oldRasterLayers) {
                    map.w().r(layer.c());
                }
                for (RasterSource source: oldRasterSources) {
                    map.w().s(source.getId());
                }
            }
        });
        fadeAnimator.start();

        // Updated right away rather than at the end of the fade, so the next switch diffs against
        // this style.
        currentStyle = newStyle;
    }

    private static void updateFade(List<RasterLayer> newRasterLayers, List<RasterLayer> oldRasterLayers, ValueAnimator animator) {
        float value = (float)animator.getAnimatedValue();
        float oldAlpha = 1.0f - value;
        for (RasterLayer layer: newRasterLayers) {
            layer.i(c_2.H(value));
        }
        for (RasterLayer layer: oldRasterLayers) {
            layer.i(c_2.H(oldAlpha));
        }
    }

    private void applyFloorChange(MapStyle.StyleBuilder builder) {
        switchLayers(currentStyle, builder.build());
    }

    private void postFloorChange(MapStyle.StyleBuilder builder) {
        // Style and animator calls must happen on the main thread.
        new Handler(Looper.getMainLooper()).post(() -> {
            applyFloorChange(builder);
        });
    }

}
