/*
 * Turns a list of map layers into source and layer specs on a background thread and hands the
 * result to a callback as a MapStyle.StyleBuilder. loadLayers cancels the previously submitted
 * task with interruption before submitting a new one. The task checks the thread's interrupt flag
 * before and after the build, so a superseded request can end without a result. Tile layers become
 * raster sources, preferring tiles stored under the app's files directory, and GeoJSON layers
 * become GeoJSON sources drawn as fill layers styled per feature class. The callback runs on the
 * executor thread, not on the caller's.
 */
package io.pellatro.mapwizesdk.map;

import android.content.Context;
import android.graphics.Color;

import com.mapbox.mapboxsdk.style.expressions.Expression;

import io.pellatro.mapwizesdk.api.Layer;
import io.pellatro.mapwizesdk.api.StyleClass;
import io.pellatro.mapwizesdk.api.StyleSheet;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

class LayerSourceLoader {

    private Context context;
    /**
     * A single worker thread, so builds run in submission order and never overlap.
     */
    private ExecutorService executor;
    /**
     * The most recently submitted build, which is the only one the next loadLayers call cancels.
     */
    private Future task;

    LayerSourceLoader(Context context) {
        this.context = context;
        executor = Executors.newSingleThreadExecutor();
    }

    class LayerBuildTask implements Runnable {

        private List<Layer> layers;
        LayersCallback callback;

        LayerBuildTask(List<Layer> layers, LayersCallback callback) {
            this.layers = layers;
            this.callback = callback;
        }

        /**
         * Cancellation is cooperative: Future.cancel(true) only sets the worker's interrupt flag,
         * which is read here without clearing it.
         */
        private boolean isCancelled() {
            return Thread.currentThread().isInterrupted();
        }

        @Override
        public void run() {
            try {
                List<MapStyle.SourceSpec> sourceList = new ArrayList<>();
                List<MapStyle.LayerSpec> layerList = new ArrayList<>();

                if (isCancelled()) {
                    return;
                }

                // Type matching is exact and case-sensitive, and layers of any other type add
                // nothing. Each accepted layer adds one source and one layer, at matching
                // positions in the two lists. A null type throws, and the catch below handles it.
                for (Layer layer:layers) {
                    if (layer.getType().equals("Tiles")) {
                        sourceList.add(createTileSource(layer));
                        layerList.add(createTileInfo(layer));
                    }
                    if (layer.getType().equals("GeoJSON")) {
                        sourceList.add(createGeoJsonInfo(layer));
                        layerList.add(createGeoJsonLayerSet(layer));
                    }
                }
                // A cancel that arrives during the loop discards the built lists here, before the
                // callback.
                if (isCancelled()) {
                    return;
                }
                if (!isCancelled()) {
                    MapStyle.StyleBuilder styleBuilder = new MapStyle.StyleBuilder(sourceList, layerList);
                    callback.onLoaded(styleBuilder);
                }
            } catch (Exception e) {
                // Any failure is only printed, and the callback is never invoked for that request.
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds match expressions keyed on each feature's class property, with one stop per style
     * class in sheet order. A class without a fill color gets white at opacity 0, so its fill is
     * invisible. A class without a stroke color gets white with line width 0. Features whose class
     * matches no style class fall back to green, with opacity 1 and width 1.
     */
    private MapStyle.FillLayerSpec createGeoJsonLayerSet(Layer layer) {
        StyleSheet styleSheet = layer.getOwner();

        Expression.Stop [] mapboxFillColors = new Expression.Stop[styleSheet.getStyleClasses().size()];
        Expression.Stop [] mapboxFillOpacity = new Expression.Stop[styleSheet.getStyleClasses().size()];
        Expression.Stop [] mapboxLineColors = new Expression.Stop[styleSheet.getStyleClasses().size()];
        Expression.Stop [] mapboxLineWidths = new Expression.Stop[styleSheet.getStyleClasses().size()];

        int index = 0;
        for (StyleClass styleClass:styleSheet.getStyleClasses()) {
            if (styleClass.getFillColor().length() > 0) {
                mapboxFillColors[index] = Expression.stop(Expression.literal(styleClass.getName()), Expression.literal(styleClass.getFillColor()));
                mapboxFillOpacity[index] = Expression.stop(Expression.literal(styleClass.getName()), Expression.literal(styleClass.getFillOpacity()));
            } else {
                mapboxFillColors[index] = Expression.stop(Expression.literal(styleClass.getName()), Expression.literal("#FFFFFF"));
                mapboxFillOpacity[index] = Expression.stop(Expression.literal(styleClass.getName()), Expression.literal(0.0f));
            }

            if (styleClass.getStrokeColor().length() > 0) {
                mapboxLineColors[index] = Expression.stop(Expression.literal(styleClass.getName()), Expression.literal(styleClass.getStrokeColor()));
                mapboxLineWidths[index] = Expression.stop(Expression.literal(styleClass.getName()), Expression.literal(styleClass.getStrokeOpacity()));
            } else {
                mapboxLineColors[index] = Expression.stop(Expression.literal(styleClass.getName()), Expression.literal("#FFFFFF"));
                mapboxLineWidths[index] = Expression.stop(Expression.literal(styleClass.getName()), Expression.literal(0.0f));
            }

            index ++;
        }

        Expression expFillColor = Expression.match(Expression.get("class"), Expression.color(Color.GREEN), mapboxFillColors);
        Expression expFillOpacity = Expression.match(Expression.get("class"), Expression.literal(1.0f), mapboxFillOpacity);
        Expression expLineColor = Expression.match(Expression.get("class"), Expression.color(Color.GREEN), mapboxLineColors);
        Expression expLineWidth = Expression.match(Expression.get("class"), Expression.literal(1.0f), mapboxLineWidths);

        return new MapStyle.FillLayerSpec(expFillColor, expFillOpacity, expLineColor, expLineWidth, layer.getLayerId(), layer.getMinZoom(), layer.getMaxZoom());
    }

    private MapStyle.GeoJsonSourceSpec createGeoJsonInfo(Layer layer) {
        return new MapStyle.GeoJsonSourceSpec(layer.getLayerId(), layer.getFeatureCollection());
    }

    private MapStyle.RasterLayerSpec createTileInfo(Layer layer) {
        return new MapStyle.RasterLayerSpec(layer.getLayerId(), layer.getMinZoom(), layer.getMaxZoom());
    }

    /**
     * The source points at a file URL of the form layers/<layerId>/{z}/{x}/{y}.png under the files
     * directory when that directory exists, and at the layer's remote template otherwise. Only the
     * directory is checked, so tiles absent from it are not fetched from the remote template.
     */
    private MapStyle.RasterSourceSpec createTileSource(Layer layer) {
        String tileUrl;
        // Prefer tiles already stored on the device over the remote template
        File directory = new File(context.getFilesDir() + "/layers/" + layer.getLayerId());
        if (directory.exists()) {
            tileUrl = "file://" + context.getFilesDir() + "/layers/" + layer.getLayerId() + "/{z}/{x}/{y}.png";
        } else {
            tileUrl = layer.getTilesUrlTemplate();
        }

        // TileSet takes the TileJSON spec version and the URL template.
        com.mapbox.mapboxsdk.style.sources.TileSet myTileSet = new com.mapbox.mapboxsdk.style.sources.TileSet("2.1.0", tileUrl);

        float north = (float)layer.getBounds().getNorthEast().getLatitude();
        float south = (float)layer.getBounds().getSouthWest().getLatitude();
        float east = (float)layer.getBounds().getNorthEast().getLongitude();
        float west = (float)layer.getBounds().getSouthWest().getLongitude();

        // setBounds takes west, south, east, north, so the two corners are split into those four
        // values, narrowed to float.
        myTileSet.setBounds(west, south, east, north);
        myTileSet.setMaxZoom(layer.getTilesMaxZoom());
        myTileSet.setMinZoom(layer.getTilesMinZoom());

        return new MapStyle.RasterSourceSpec(layer.getLayerId(), myTileSet, 256);
    }

    void loadLayers(List<Layer> layers, LayersCallback callback) {

        // Cancelling with interruption stops a running build at its next check, or keeps a queued
        // one from starting. A task that has already finished is unaffected.
        if (task != null) {
            task.cancel(true);
        }
        task = executor.submit(new LayerBuildTask(layers, callback));
    }

    interface LayersCallback {
        void onLoaded(MapStyle.StyleBuilder styleBuilder);
    }

}
