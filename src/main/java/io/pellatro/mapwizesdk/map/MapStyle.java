/*
 * Turns lists of plain source and layer specs into Mapbox source and layer objects, and compares
 * built styles by source id. Callers give a StyleBuilder SourceSpec and LayerSpec instances.
 * build() maps each spec to Mapbox objects, keeps the list order, and wraps the results in a
 * MapStyle. commonSourceIds then takes two such styles and reports which source ids they share.
 */
package io.pellatro.mapwizesdk.map;

import com.mapbox.mapboxsdk.style.expressions.Expression;
import com.mapbox.mapboxsdk.style.layers.FillExtrusionLayer;
import com.mapbox.mapboxsdk.style.layers.FillLayer;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.layers.LineLayer;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.mapbox.mapboxsdk.style.layers.RasterLayer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.mapbox.mapboxsdk.style.sources.RasterSource;
import com.mapbox.mapboxsdk.style.sources.Source;
import com.mapbox.mapboxsdk.style.sources.TileSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Contains the sources and layers of a MapStyle. It can be created from a StyleBuilder.
 *
 */
class MapStyle {

    /**
     * Both lists are stored as passed in, not copied, and the layers stay in the order build()
     * added them.
     */
    List<Source> sources;
    List<Layer> layers;

    public MapStyle(List<Source> sources, List<Layer> layers) {
        this.sources = sources;
        this.layers = layers;
    }


    /**
     * Returns the ids of the sources that are present in both styles.
     */
    static List<String> commonSourceIds(MapStyle oldMapStyle, MapStyle newMapStyle) {
        // A null style on either side yields an empty list rather than an exception.
        List<String> commonSourceIds = new ArrayList<>();
        if (oldMapStyle == null || newMapStyle == null) {
            return commonSourceIds;
        }
        boolean containsSource;
        // Ids come out in the order of oldMapStyle's sources. An id listed twice there that is
        // also present in newMapStyle appears twice. Each old id is checked against every new
        // source, so the cost grows with the product of both list sizes.
        for (Source newSource : oldMapStyle.sources) {
            containsSource = false;
            for (Source oldSource : newMapStyle.sources) {
                if (newSource.getId().equals(oldSource.getId())) {
                    containsSource = true;
                }
            }
            if (containsSource) {
                commonSourceIds.add(newSource.getId());
            }
        }

        return commonSourceIds;

    }

    /**
     *
     * Contains the specs of a FillLayer. Can be added to a StyleBuilder
     *
     */
    static class FillLayerSpec implements LayerSpec {

        /**
         * fillColor feeds both the flat fill and the extrusion colour. minZoom and maxZoom are
         * optional, and null leaves the built layers at their default zoom range.
         */
        Expression fillColor;
        Expression fillOpacity;
        Expression lineColor;
        Expression lineWidth;
        String sourceId;
        Float minZoom;
        Float maxZoom;

        FillLayerSpec(Expression fillColor, Expression fillOpacity, Expression lineColor, Expression lineWidth, String sourceId, Float minZoom, Float maxZoom) {
            this.fillColor = fillColor;
            this.fillOpacity = fillOpacity;
            this.lineColor = lineColor;
            this.lineWidth = lineWidth;
            this.sourceId = sourceId;
            this.minZoom = minZoom;
            this.maxZoom = maxZoom;
        }
    }

    /**
     * Contains the specs of a RasterLayer. Can be added to a StyleBuilder
     *
     */
    static class RasterLayerSpec implements LayerSpec {

        /**
         * Used by build() as both the layer id and the id of the source the layer reads from.
         */
        String layerId;
        Float minZoom;
        Float maxZoom;

        RasterLayerSpec(String layerId, Float minZoom, Float maxZoom) {
            this.layerId = layerId;
            this.minZoom = minZoom;
            this.maxZoom = maxZoom;
        }


    }

    interface LayerSpec {
    }

    interface SourceSpec {
    }

    /**
     * Contains the specs of a GeoJsonSource. Can be added to a StyleBuilder
     *
     */
    static class GeoJsonSourceSpec implements SourceSpec {

        String sourceId;
        /**
         * Passed straight to the GeoJsonSource constructor as its data string.
         */
        String data;

        GeoJsonSourceSpec(String sourceId, String data) {
            this.sourceId = sourceId;
            this.data = data;
        }
    }

    /**
     * Contains the specs of a RasterSource. Can be added to a StyleBuilder
     *
     */
    static class RasterSourceSpec implements SourceSpec {

        String sourceId;
        /**
         * Handed as-is to the RasterSource constructor together with tileSize.
         */
        TileSet options;
        int tileSize;

        RasterSourceSpec(String sourceId, TileSet options, int tileSize) {
            this.sourceId = sourceId;
            this.options = options;
            this.tileSize = tileSize;
        }


    }

    /**
     * Builds a MapStyle from source specs and layer specs
     */
    static class StyleBuilder {

        /**
         * Read only by build(), which walks both lists in order.
         */
        List<SourceSpec> sourceSpecs;
        List<LayerSpec> layerSpecs;

        public StyleBuilder(List<SourceSpec> sourceSpecs, List<LayerSpec> layerSpecs) {
            this.sourceSpecs = sourceSpecs;
            this.layerSpecs = layerSpecs;
        }

        /**
         * Build the MapStyle from the source specs and layer specs
         *
         * @return the MapStyle object
         */
        MapStyle build() {

            List<Source> sources = new ArrayList<>();
            List<Layer> layers = new ArrayList<>();
            // Specs of any type other than the two handled here are skipped without error, and the
            // sources keep their spec order.
            for (SourceSpec sourceSpec : sourceSpecs) {
                if (sourceSpec instanceof RasterSourceSpec) {
                    RasterSourceSpec rasterSourceSpec = (RasterSourceSpec) sourceSpec;
                    sources.add(new RasterSource(rasterSourceSpec.sourceId, rasterSourceSpec.options, rasterSourceSpec.tileSize));
                } else if (sourceSpec instanceof GeoJsonSourceSpec) {
                    GeoJsonSourceSpec geoJsonSourceSpec = (GeoJsonSourceSpec) sourceSpec;
                    sources.add(new GeoJsonSource(geoJsonSourceSpec.sourceId, geoJsonSourceSpec.data));
                }
            }

            for (LayerSpec layerSpec : this.layerSpecs) {

                if (layerSpec instanceof RasterLayerSpec) {
                    RasterLayerSpec rasterLayerSpec = (RasterLayerSpec) layerSpec;
                    // The layer id is reused as the source id, so the layer draws from the source
                    // whose sourceId equals layerId. For example, a RasterLayerSpec with layerId
                    // "base" reads the RasterSourceSpec with sourceId "base".
                    Layer layer = new RasterLayer(rasterLayerSpec.layerId, rasterLayerSpec.layerId);
                    // Zoom limits are applied only when given, so null keeps the layer's defaults.
                    if (rasterLayerSpec.minZoom != null) {
                        layer.setMinZoom(rasterLayerSpec.minZoom);
                    }
                    if (rasterLayerSpec.maxZoom != null) {
                        layer.setMaxZoom(rasterLayerSpec.maxZoom);
                    }
                    layers.add(layer);
                } else if (layerSpec instanceof FillLayerSpec) {
                    FillLayerSpec fillLayerSpec = (FillLayerSpec) layerSpec;


                    // One fill spec expands to three layers whose ids are prefixed copies of the
                    // source id. For example, sourceId "floor" gives "fill-floor",
                    // "fillExtrusion-floor" and "line-floor". Two fill specs on the same source
                    // therefore produce the same layer ids.
                    FillLayer fillLayer = new FillLayer("fill-" + fillLayerSpec.sourceId, fillLayerSpec.sourceId);
                    fillLayer.setProperties(
                            PropertyFactory.fillColor(fillLayerSpec.fillColor),
                            PropertyFactory.fillOpacity(fillLayerSpec.fillOpacity)
                    );
                    if (fillLayerSpec.minZoom != null) {
                        fillLayer.setMinZoom(fillLayerSpec.minZoom);
                    }
                    if (fillLayerSpec.maxZoom != null) {
                        fillLayer.setMaxZoom(fillLayerSpec.maxZoom);
                    }
                    layers.add(fillLayer);

                    FillExtrusionLayer fillExtrusionLayer = new FillExtrusionLayer("fillExtrusion-" + fillLayerSpec.sourceId, fillLayerSpec.sourceId);
                    // Only features that carry a height property are extruded, to that property's
                    // value and at full opacity. Features without it are drawn only by the flat
                    // fill and line layers.
                    fillExtrusionLayer.setFilter(Expression.has("height"));
                    fillExtrusionLayer.setProperties(
                            PropertyFactory.fillExtrusionColor(fillLayerSpec.fillColor),
                            PropertyFactory.fillExtrusionOpacity(1f),
                            PropertyFactory.fillExtrusionHeight(Expression.get("height"))
                    );
                    // The same optional zoom limits are copied onto each of the three layers so
                    // they appear and disappear together.
                    if (fillLayerSpec.minZoom != null) {
                        fillExtrusionLayer.setMinZoom(fillLayerSpec.minZoom);
                    }
                    if (fillLayerSpec.maxZoom != null) {
                        fillExtrusionLayer.setMaxZoom(fillLayerSpec.maxZoom);
                    }
                    layers.add(fillExtrusionLayer);

                    // Added after the fill and extrusion layers, so it comes last of the three in
                    // the layers list and takes its colour from lineColor.
                    LineLayer lineLayer = new LineLayer("line-" + fillLayerSpec.sourceId, fillLayerSpec.sourceId);
                    lineLayer.setProperties(
                            PropertyFactory.lineColor(fillLayerSpec.lineColor),
                            PropertyFactory.lineOpacity(fillLayerSpec.lineWidth)
                    );
                    if (fillLayerSpec.minZoom != null) {
                        lineLayer.setMinZoom(fillLayerSpec.minZoom);
                    }
                    if (fillLayerSpec.maxZoom != null) {
                        lineLayer.setMaxZoom(fillLayerSpec.maxZoom);
                    }
                    layers.add(lineLayer);
                }
            }

            // The returned style holds lists freshly built here, and the builder's own spec lists
            // are left unchanged.
            return new MapStyle(sources, layers);
        }
    }


}
