/*
 * Picks which polygon feature to highlight for a map position and reports changes of that choice
 * by feature _id, doing the work off the caller's thread. submitHighlight cancels the
 * still-pending task with interruption and queues a new HighlightTask on a single-thread executor,
 * so tasks run one at a time. Each task filters features by zoom and keeps the current highlight
 * while the position stays inside it. Otherwise it prefers a polygon containing the position over
 * one that only intersects the bounds. highlightedFeature carries the choice between tasks, and
 * the listener fires only when that choice changes.
 */
package io.pellatro.mapwizesdk.map;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.Point;
import com.mapbox.geojson.Polygon;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;

import geo.GeoUtils;
import io.pellatro.mapwizesdk.api.GeoPoint;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

class FeatureHighlighter {

    private ExecutorService executor;
    /**
     * Handle of the latest submitted task; it is the one cancelled on the next submit.
     */
    private Future pendingTask;

    /**
     * Last feature reported to the listener, or null when nothing is highlighted; read and written
     * by tasks on the executor thread.
     */
    private Feature highlightedFeature;

    FeatureHighlighter() {
        this.executor = Executors.newSingleThreadExecutor();
    }

    /**
     * Converts only the outer ring (index 0), turning GeoJSON's longitude-latitude points into
     * LatLng's latitude-longitude order; inner rings are ignored.
     */
    private List<LatLng> toLatLngRing(Polygon polygon) {
        List<Point> points = polygon.coordinates().get(0);
        List<LatLng> ring = new ArrayList<>();
        for (Point point: points) {
            ring.add(new LatLng(point.latitude(), point.longitude()));
        }
        return ring;
    }

    /**
     * Holds one highlight request and reads and updates the outer highlighter's
     * highlightedFeature.
     */
    class HighlightTask implements Runnable {

        HighlightListener listener;
        FeatureCollection features;
        LatLngBounds bounds;
        GeoPoint position;
        Double zoom;

        HighlightTask(FeatureCollection features, LatLngBounds bounds, GeoPoint position, Double zoom, HighlightListener listener) {
            this.features = features;
            this.bounds = bounds;
            this.position = position;
            this.zoom = zoom;
            this.listener = listener;
        }

        @Override
        public void run() {

            List<Feature> features = new ArrayList<>();

            // Keep only polygons whose entering-zoom is below the current zoom
            // (polygons without entering-zoom need a zoom of 15 or more):
            for (int i = 0; i < this.features.features().size(); i++) {
                Feature feature = this.features.features().get(i);
                // Point features are never highlighted; every feature that passes is later cast to
                // Polygon.
                if (feature.geometry() instanceof Point) {
                    continue;
                }
                // With entering-zoom 17, a zoom of 17 is dropped (>=) and 17.2 is kept; zoom is
                // unboxed here, so a null zoom throws.
                if (feature.hasNonNullValueForProperty("entering-zoom") && feature.getNumberProperty("entering-zoom").doubleValue() >= zoom) {
                    continue;
                }
                if (!feature.hasNonNullValueForProperty("entering-zoom") && zoom < 15) {
                    continue;
                }
                features.add(feature);
            }

            // Nothing is visible at this zoom: clear an existing highlight once, and stay silent
            // if none was set.
            if (features.size() == 0) {
                if (FeatureHighlighter.this.highlightedFeature != null) {
                    FeatureHighlighter.this.highlightedFeature = null;
                    this.listener.onHighlighted(null);
                }
                return;
            }

            // Interrupt checks between stages let a task cancelled by submitHighlight stop without
            // reporting stale results.
            if (Thread.currentThread().isInterrupted()) {
                return;
            }

            // Check if it possible to conserve highlighted feature and it is the same feature
            boolean highlightedFeatureStillValid = false;
            if (FeatureHighlighter.this.highlightedFeature != null) {
                for (Feature feature: features) {
                    if (FeatureHighlighter.this.highlightedFeature.hasNonNullValueForProperty("_id") && feature.hasNonNullValueForProperty("_id")) {
                        if (FeatureHighlighter.this.highlightedFeature.getStringProperty("_id").equals(feature.getStringProperty("_id"))) {
                            highlightedFeatureStillValid = true;
                            break;
                        }
                    }
                }
                // The same _id is still visible, so containment is re-tested against the stored
                // feature's geometry; if the position is still inside, the highlight is kept and
                // the search is skipped.
                if (highlightedFeatureStillValid) {
                    Polygon polygon = (Polygon)FeatureHighlighter.this.highlightedFeature.geometry();
                    List<LatLng> ring = FeatureHighlighter.this.toLatLngRing(polygon);

                    if (GeoUtils.containsLocation(this.position, ring)) {
                        return;
                    }
                }
            }

            if (Thread.currentThread().isInterrupted()) {
                return;
            }

            // Get features near position
            List<Feature> intersectingFeatures = new ArrayList<>();
            List<Feature> roughHighlightedFeature = new ArrayList<>();
            for (int i = 0; i < features.size(); i++) {
                Feature feature = features.get(i);
                if (feature.geometry() instanceof Point) {
                    continue;
                }
                Polygon polygon = (Polygon)feature.geometry();
                if (polygon == null) {
                    return;
                }

                if (Thread.currentThread().isInterrupted()) {
                    return;
                }

                List<LatLng> ring = new ArrayList<>();
                for (Point point: polygon.coordinates().get(0)) {
                    ring.add(new LatLng(point.latitude(), point.longitude()));
                }
                LatLngBounds polygonBounds = new LatLngBounds.Builder().includes(ring).build();
                // intersect returns null when the polygon's bounding box and the given bounds
                // share no area.
                if (bounds.intersect(polygonBounds) != null) {
                    intersectingFeatures.add(feature);
                }
                ring = FeatureHighlighter.this.toLatLngRing(polygon);
                if (GeoUtils.containsLocation(this.position,ring)) {
                    roughHighlightedFeature.add(feature);
                }
            }

            if (Thread.currentThread().isInterrupted()) {
                return;
            }

            // The position is inside no polygon, so the first visible polygon whose box meets the
            // bounds is used, in collection order. Example: A and B intersect, neither contains
            // the position, and B is highlighted: A is chosen and reported.
            if (intersectingFeatures.size() > 0 && roughHighlightedFeature.size() == 0) {
                if (FeatureHighlighter.this.highlightedFeature  == null || !(FeatureHighlighter.this.highlightedFeature.hasNonNullValueForProperty("_id") && FeatureHighlighter.this.highlightedFeature.getStringProperty("_id").equals(intersectingFeatures.get(0).getStringProperty("_id")))) {
                    FeatureHighlighter.this.highlightedFeature = intersectingFeatures.get(0);
                    this.listener.onHighlighted(FeatureHighlighter.this.highlightedFeature.getStringProperty("_id"));
                }
                return;
            }

            // A containing polygon wins; if several overlap, the first in collection order is
            // used, and the listener fires only when its _id differs from the current one.
            if (roughHighlightedFeature.size() > 0) {
                if (FeatureHighlighter.this.highlightedFeature == null || !(FeatureHighlighter.this.highlightedFeature.hasNonNullValueForProperty("_id") && FeatureHighlighter.this.highlightedFeature.getStringProperty("_id").equals(roughHighlightedFeature.get(0).getStringProperty("_id")))) {
                    FeatureHighlighter.this.highlightedFeature = roughHighlightedFeature.get(0);
                    this.listener.onHighlighted(FeatureHighlighter.this.highlightedFeature.getStringProperty("_id"));
                }
                return;
            }

            // No polygon touches the bounds or holds the position: clear any highlight.
            if (FeatureHighlighter.this.highlightedFeature != null) {
                FeatureHighlighter.this.highlightedFeature = null;
                this.listener.onHighlighted(null);
            }
        }
    }

    interface HighlightListener {
        void onHighlighted(String featureId);
    }

    /**
     * Each call supersedes the previous one: cancel(true) interrupts that task if it is running or
     * drops it if it is still queued, and then the new task is queued.
     */
    void submitHighlight(FeatureCollection features, LatLngBounds bounds, GeoPoint position, Double zoom, HighlightListener listener) {
        if (this.pendingTask != null) {
            this.pendingTask.cancel(true);
        }
        this.pendingTask = this.executor.submit(new HighlightTask(features, bounds, position, zoom, listener));
    }
}
