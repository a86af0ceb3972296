/*
 * Recomputes which map locations are shown for the current camera, floor and selection, then lays
 * out their markers on screen. run() first updates the visible set from the given list (flags 8)
 * or clears it (flags 16). It then picks candidates, either from an extent query or from the given
 * or visible list, and applies display rules to each. It creates a LocationView the first time a
 * location is seen and queues each changed location in mapLayerState.recycledLocations, keyed by
 * floorIndex. Next it reconciles staleLocations and calls layoutLabels, which projects, clusters,
 * scales, hit-tests and fades markers. Last, it processes the queue or signals readyListener, and
 * reports bounds and staleLocations to onUpdateListener.
 */
package com.quadarix.mapssdk;

import android.graphics.RectF;
import android.util.SparseArray;

import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;
import com.mapspeople.micommon.MIObjectBoundingboxHittester;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Holds the inputs for one refresh pass. Results are written into mapLayerState and the
 * MapViewState from stateCallbacks; the only working state kept here is mergedPairs and
 * selectedIndex, both used by layoutLabels.
 */
final class MapLocationsUpdateTask implements Runnable {

    /**
     * run() tests for exact equality: 8 replaces and diffs the visible set, 16 clears it, and any
     * other value does neither.
     */
    final int flags;
    /**
     * With flags 8 and a non-null value this replaces mapState.visibleLocations. It is also the
     * render list when run does not query by extent; when null, that path falls back to
     * mapState.visibleLocations.
     */
    final List<MPLocation> locations;

    @SuppressWarnings( "unused" )
    final AtomicBoolean cancelled = new AtomicBoolean();
    static final String TAG = MapLocationsUpdateTask.class.getSimpleName();
    /**
     * Shared renderer state; run, layoutLabels and the helpers read and write its location lists,
     * per-location maps and the recycledLocations render queue.
     */
    LocationMapRenderer mapLayerState;
    OnUpdateMapLocationsReady onUpdateListener;
    ReadyListener readyListener;
    /**
     * Cluster pairs matched between the previous and the new clustering; reused across calls and
     * emptied once the pairs have been applied.
     */
    List<ClusterPair> mergedPairs;
    private DisplayRuleManager displayRuleManager;
    private MPLocationClusteringEngine clusteringEngine;
    private StateCallbacks stateCallbacks;
    /**
     * Position in the sorted pendingLocations of the first entry whose floorIndex matches the
     * selected location, or -1. applyVisibility uses it as a list position.
     */
    private int selectedIndex;

    /**
     * Stores references only; nothing is computed until run().
     */
    MapLocationsUpdateTask(final List<MPLocation> locations, int flags,
                           OnUpdateMapLocationsReady onUpdateMapLocationsReady, ReadyListener readyListener,
                           StateCallbacks stateCallbacks, DisplayRuleManager ruleManager,
                           MPLocationClusteringEngine clusteringEngine,
                           LocationMapRenderer mapLayerState) {
        this.locations = locations;
        this.flags = flags;
        this.onUpdateListener = onUpdateMapLocationsReady;
        this.readyListener = readyListener;
        this.stateCallbacks = stateCallbacks;
        this.mapLayerState = mapLayerState;
        this.displayRuleManager = ruleManager;
        this.clusteringEngine = clusteringEngine;
    }

    /**
     * Called by run once staleLocations holds this pass's visible locations. Copies them into
     * pendingLocations and projects each to screen. When clustering is on, it swaps clustered
     * members for their clusters. It then sorts by screen y and, for each location, registers a
     * tilt-scaled hit box and writes an alpha into locationStates; hideOverlappingLabels and
     * applyVisibility consume both. Returns with nothing laid out if the hittester, container or
     * highlightState is missing, or if the container has zero size.
     */
    private synchronized void layoutLabels() {

        final MapViewState mapState = stateCallbacks.getMapState();
        // A fresh hittester each pass, so boxes from the previous layout take no part in this
        // pass's overlap tests.
        mapLayerState.boundingboxHittester = MIObjectBoundingboxHittester.create();
        if (mapLayerState.boundingboxHittester == null || mapLayerState.mapContainer == null ||
            mapLayerState.highlightState == null) {
            return;
        }
        final int screenWidth = mapLayerState.mapContainer.getWidth();
        final int screenHeight = mapLayerState.mapContainer.getHeight();

        // A zero-size container gives no usable projection, and normalizeY below divides by the
        // height.
        if (screenWidth == 0 || screenHeight == 0) {
            return;
        }
        // Rebuilt from staleLocations, which run has just set to the locations that passed its
        // filters.
        mapLayerState.pendingLocations.clear();
        mapLayerState.pendingLocations.addAll(mapLayerState.staleLocations);

        Projection projection = mapState.projection;

        VisibleRegion vregion = projection.getVisibleRegion();

        final LatLng left = vregion.farLeft;
        final LatLng right = vregion.farRight;
        final LatLng nearLeft = vregion.nearLeft;
        final LatLng nearRight = vregion.nearRight;

        // Ground widths of the far (top) and near (bottom) screen edges; when the camera is
        // tilted, the far edge spans more ground than the near one.
        final double far = mapLayerState.sphericalUtils.manhattanDistance(left, right);
        final double near = mapLayerState.sphericalUtils.manhattanDistance(nearLeft, nearRight);

        // Middle screen row, used as the zero point for vertical scaling and fading; e.g. a height
        // of 1080 gives 540.
        final int halfHeight = screenHeight >> 1;
        final LatLng mapStart = projection.fromScreenLocation(new android.graphics.Point(0, halfHeight));
        final LatLng mapEnd = projection.fromScreenLocation(new android.graphics.Point(screenWidth - 1, halfHeight));

        if (mapStart == null || mapEnd == null) {
            return;
        }

        // Width at mid-screen relative to each edge. For example, center 200, near 100 and far 400
        // give nearBottomDiff 2 and farTopDiff 0.5: markers grow toward the bottom and shrink
        // toward the top.
        double center = mapLayerState.sphericalUtils.manhattanDistance(mapStart, mapEnd);
        final double nearBottomDiff = center / near;
        final double farTopDiff = center / far;
        final float cameraTilt = mapState.cameraPosition.tilt;
        // Falls linearly as tilt rises; it drops below 0.9, which turns on label fading below,
        // once the tilt exceeds about 6.75 degrees.
        final float tiltFactor = 1f - (0.014814815f * cameraTilt);

        // we want to avoid scaling markers if map is below a relatively high tilt angle
        final boolean shouldApplyMarkerScale = cameraTilt > 20;

        mapLayerState.locationPoints.clear();

        // 2 / height, so (y - halfHeight) * normalizeY runs from about -1 at the top edge to +1 at
        // the bottom.
        final float normalizeY = 1f / (float) screenHeight * 2;

        // First projection pass: stores the anchor and screen point only for locations that
        // already have a view.
        for (int i = 0; i < mapLayerState.pendingLocations.size(); ++i) {
            MPLocation loc = mapLayerState.pendingLocations.get(i);
            android.graphics.Point point = projection.toScreenLocation(loc.getLatLng());
            final LocationView lv = loc.locationView;
            if (lv != null) {
                lv.anchorPoint = point;
                mapLayerState.locationPoints.put(loc, point);
            }
        }

        //get clusters
        if (mapLayerState.highlightState.clusteringEnabled) {
            final List<MPLocationCluster> clusters = clusteringEngine
                .computeClusters(mapLayerState.pendingLocations, mapState.selectedLocation,
                    mapLayerState.clusterImageAdapter);

            // Reuses the list from an earlier call when one exists; otherwise allocates it, sized
            // to the cluster count.
            if (mergedPairs != null) {
                mergedPairs.clear();
            } else if (clusters != null) {
                mergedPairs = new ArrayList<>(clusters.size());
            } else {
                mergedPairs = new ArrayList<>();
            }

            // Each matched previous cluster is removed from list so it cannot match twice, and
            // each matched new cluster is dropped from clusters because the previous one stands in
            // for it. Previous clusters that stay unmatched are retired by applyClusters(list,
            // false).
            if (mapState.clusters.size() > 0) {
                List<MPLocationCluster> list = new ArrayList<>(mapState.clusters);
                if (clusters != null) {
                    for (MPLocationCluster cluster : clusters) {
                        ClusterPair pair = ClusterPairFinder.findMatchingPair(cluster, list);
                        if (pair != null) {
                            mergedPairs.add(pair);
                            mergeClusterPair(pair);
                            list.remove(pair.previousCluster);
                        }
                    }
                }

                if (clusters != null) {
                    for (ClusterPair pair : mergedPairs) {
                        clusters.remove(pair.newCluster);
                    }
                }
                applyClusters(list, false);
                list.clear();
                mapState.clusters.clear();
            }

            // Unmatched new clusters enter pendingLocations in place of their members.
            // mapState.clusters then records both these and the reused previous clusters, for
            // matching on the next pass.
            if (clusters != null) {
                applyClusters(clusters, true);
                mapState.clusters.addAll(clusters);
                for (ClusterPair pair : mergedPairs) {
                    mapState.clusters.add(pair.previousCluster);
                }
                mergedPairs.clear();
            }

            // Second projection pass, needed because pendingLocations now holds clusters and no
            // longer holds their members. Anchors set in the first pass are kept, and unlike that
            // pass, points are recorded even for locations without a view.
            mapLayerState.locationPoints.clear();

            for (int i = 0; i < mapLayerState.pendingLocations.size(); ++i) {
                MPLocation loc = mapLayerState.pendingLocations.get(i);
                android.graphics.Point point = projection.toScreenLocation(loc.getLatLng());
                final LocationView lv = loc.locationView;
                if (lv != null) {
                    if (lv.anchorPoint == null) {
                        lv.anchorPoint = point;
                    }
                }
                mapLayerState.locationPoints.put(loc, point);
            }
        }

        // -1 means no selection; haveSelectedFloor guards every comparison with it.
        int selectedFloorIndex = -1;
        if (mapState.selectedLocation != null) {
            selectedFloorIndex = mapState.selectedLocation.floorIndex;
        }
        selectedIndex = -1;
        boolean selectedLocationFound = false;
        boolean haveSelectedFloor = selectedFloorIndex >= 0;

        // The sort must come before boxes are registered. The index i passed to the hittester is a
        // position in this sorted list, and hideOverlappingLabels and compareByArea use hit
        // results as indexes into it.
        Collections.sort(mapLayerState.pendingLocations, MapLocationsUpdateTask::compareByScreenY);

        for (int i = 0; i < mapLayerState.pendingLocations.size(); ++i) {

            MPLocation loc = mapLayerState.pendingLocations.get(i);

            LocationView lv = loc.locationView;
            if (lv == null) {
                continue;
            }

            // A rule set explicitly on the view wins over the applied one; a location with neither
            // gets no box and no alpha entry.
            final LocationDisplayRule rule = lv.displayRule != null ? lv.displayRule : lv.appliedRule;
            if (rule == null) {
                continue;
            }

            final int floorIndex = loc.floorIndex;

            if (!selectedLocationFound && haveSelectedFloor && floorIndex == selectedFloorIndex) {
                selectedLocationFound = true;
                selectedIndex = i;
            }

            // Priority is cached per floorIndex while the stored value is 0: ten times the
            // geometry area, truncated. For example, area 2.35 gives 23. An area under 0.1 gives
            // 0, so it is recomputed on later passes. compareByArea sorts by this value.
            if (mapLayerState.locationIndexes.get(floorIndex) == 0) {
                float geometryArea = loc.getGeometryArea();
                final int priority = (int) (10 * geometryArea);
                mapLayerState.locationIndexes.put(floorIndex, priority);
            }

            android.graphics.Point point = mapLayerState.locationPoints.get(loc);
            if (point == null) {
                continue;
            }
            // normY stays 1 and sizes stay unscaled unless the tilt is above 20 and the point is
            // more than 0.1 away from mid-screen.
            float normY = 1.0f;
            boolean resizeIcon = false;

            // Bottom half: normY 0.5 with nearBottomDiff 2 gives 0.5 * 1 + 1 = 1.5. Top half:
            // normY -0.5 with farTopDiff 0.5 gives -0.5 * 0.5 + 1 = 0.75.
            if (shouldApplyMarkerScale) {
                normY = normalizeY * (float) (point.y - halfHeight);

                if (normY > 0.1) {
                    normY = (float) (normY * (nearBottomDiff - 1) + 1);
                    resizeIcon = true;
                } else if (normY < -0.1) {
                    normY = (float) (normY * (1 - farTopDiff) + 1);
                    resizeIcon = true;
                }
            }

            // A view without a marker icon gets one created here, so every location that reaches
            // the hittester has a width and height.
            MarkerIcon iconInfo = lv.labelInfo;
            if (iconInfo == null) {
                iconInfo = MarkerIcon.createMarker();
                lv.labelInfo = iconInfo;
                iconInfo.options = MarkerIcon.createMarkerOptions(iconInfo, loc);
            }

            // Unscaled unless resizeIcon. A positive factor multiplies the size, a negative factor
            // with magnitude 1 or more uses its absolute value, and any other negative factor
            // shrinks the box to 0.001 of the icon size.
            float w = resizeIcon == false ? iconInfo.width : normY > 0.0f ? iconInfo.width * normY : Math.abs(normY) >= 1.0f ? iconInfo.width * Math.abs(normY) : iconInfo.width * 0.001f;
            float h = resizeIcon == false ? iconInfo.height : normY > 0.0f ? iconInfo.height * normY : Math.abs(normY) >= 1.0f ? iconInfo.height * Math.abs(normY) : iconInfo.height * 0.001f;
            // The box is built with top at y + h and bottom at y, then shifted by the anchor
            // fractions. For example, width 40 with anchorX 0.5 moves it 20 left, centring it
            // horizontally on the point. Its index i is the sorted-list position.
            RectF bounds = new RectF(point.x, point.y + h, point.x + w, point.y);

            bounds.offset(-(w * iconInfo.anchorX), -(h * iconInfo.anchorY));
            mapLayerState.boundingboxHittester.addObjectWithBoundingBox(bounds.top, bounds.right, bounds.bottom,
                    bounds.left, i);

            mapLayerState.locationBounds.put(loc, bounds);

            // Default alpha is 100. When tilted, anchors in the upper half fade toward the top.
            // For example, height 1000 and anchorY 200 give 200 * 0.002 * 100 + 20 = 60 before
            // clampAlpha.
            byte labelState = (byte) 100;
            if (tiltFactor < 0.9) {
                final int anchorY = lv.anchorPoint.y;
                // Fade labels in the upper half of the screen when the map is tilted
                if (anchorY < halfHeight) {
                    labelState = (byte) (int) (anchorY * normalizeY * 100.0f + 20.0f);
                }
                labelState = MathUtil.clampAlpha(labelState);
            }

            mapLayerState.locationStates.put(loc, labelState);

        }

        // Must run after every box is registered and every alpha written, since it reads both.
        if (mapLayerState.highlightState.hideOnIconOverlap) {
            hideOverlappingLabels(selectedFloorIndex, haveSelectedFloor);
        }

        // Runs last, so the alphas it pushes to views already include the overlap decisions.
        applyVisibility(haveSelectedFloor);
    }

    /**
     * Used only by run's branch where nothing is queued; there it is posted through
     * ThreadManager.postCustom rather than called directly.
     */
    private void flushRender() {
        mapLayerState.updatePolygonStyles();
    }

    final void cancel() {
        this.cancelled.set(true);
    }

    /**
     * Filters and updates the location views for the current camera, then runs layoutLabels and
     * hands results to the listeners. setPendingState marks progress with values 1 to 7 in order
     * through the pass.
     */
    @Override
    public final void run() {

        mapLayerState.setPendingState(1);

        final MapViewState mapState = stateCallbacks.getMapState();

        // A renderer state of 6 selects the path that filters by visible bounds (isClustering);
        // any other state takes the extent-query path (clustering).
        final int state = mapLayerState.getState();
        boolean isClustering = state == 6;
        boolean clustering = !isClustering;

        boolean clean = (flags == 16);

        // Diffs the old visible set against the new one. Removed locations become hidden and
        // non-interactive; added ones get alpha 100. Each location whose view changed is queued by
        // floorIndex.
        if ((flags == 8)) {
            Set<MPLocation> prev = new HashSet<>(mapState.visibleLocations);

            if (locations != null) {
                mapState.visibleLocations.clear();
                mapState.visibleLocations.addAll(locations);
            }

            Set<MPLocation> curr = new HashSet<>(mapState.visibleLocations);
            Set<MPLocation> added = new HashSet<>(curr);
            added.removeAll(prev);
            Set<MPLocation> removed = new HashSet<>(prev);
            removed.removeAll(curr);

            final SparseArray<MPLocation> locationsToRender = mapLayerState.recycledLocations;

            for (MPLocation location : removed) {
                LocationView lv = location.locationView;
                if (lv != null) {
                    lv.setInteractive(false);
                    lv.setVisibleFlag(false);
                    locationsToRender.put(location.floorIndex, location);
                }
            }

            final int newState = 100;
            final int numVisible = mapState.visibleLocations.size();

            for (MPLocation location : added) {
                LocationView lv = location.locationView;
                if (lv != null) {
                    if (lv.setAlpha((byte) newState)) {
                        locationsToRender.put(location.floorIndex, location);
                    }
                    // After a floor change that leaves exactly one visible location, that location
                    // is also made interactive.
                    if (mapState.floorChanged && numVisible == 1 && added.size() == 1) {
                        lv.setInteractive(true);
                        locationsToRender.put(location.floorIndex, location);
                    }
                }
            }
        }

        // With flags 16 and a null locations list, the path that does not query by extent then
        // renders this now-empty set.
        if (clean) {
            mapState.visibleLocations.clear();
        }

        float zoomLevel = mapState.getZoom();
        mapState.zoomLevel = zoomLevel;
        mapLayerState.setPendingState(2);

        final int level = mapState.getCurrentFloor();
        final LatLngBounds bounds = mapState.getVisibleBounds();

        MPLocation selected = mapState.selectedLocation;

        LatLngBounds.Builder builder = null;
        List<MPLocation> toRender = locations;

        // Bounds are widened outward to three decimals (east and north rounded up, south and west
        // rounded down). For example, east 12.34561 becomes 12.346 and west 12.30049 becomes
        // 12.300, so the query never covers less than the visible area.
        if (clustering) {
            MapExtend extend = new MapExtend(bounds);
            extend.east = Math.ceil(extend.east * 1000) / 1000;
            extend.north = Math.ceil(extend.north * 1000) / 1000;
            extend.south = Math.floor(extend.south * 1000) / 1000;
            extend.west = Math.floor(extend.west * 1000) / 1000;
            toRender = QuadaRix.peekInstance().getLocationsInExtent(extend, level);

            // The selected location is appended when no result shares its floorIndex and its
            // position lies inside the extent, so it is still considered when the query omitted
            // it.
            if (selected != null) {
                int idx = selected.floorIndex;
                boolean added = false;
                for (MPLocation l : toRender) {
                    if (l.floorIndex == idx) {
                        added = true;
                        break;
                    }
                }
                if (!added && extend.isInside(selected.getLatLng())) {
                    toRender.add(selected);
                }
            }
        } else {
            if (toRender == null) {
                toRender = mapState.visibleLocations;
            }
            // Only this path collects bounds, from locations inside the visible bounds, for
            // onUpdateListener.
            builder = new LatLngBounds.Builder();
        }

        final int selectedFloor = selected != null ? selected.floorIndex : -1;

        mapLayerState.setPendingState(3);

        // markerLocations and visibleLocations are rebuilt each pass; recycledLocations is not
        // cleared here, so entries queued earlier in this pass stay in it.
        mapLayerState.markerLocations.clear();
        final SparseArray<MPLocation> visible = mapLayerState.markerLocations;
        mapLayerState.visibleLocations.clear();
        final SparseArray<MPLocation> locationsToRender = mapLayerState.recycledLocations;

        // Set from the camera target before layoutLabels computes manhattanDistance with
        // sphericalUtils.
        mapLayerState.sphericalUtils.updateReferenceLatitude(mapState.cameraPosition.target.latitude);

        if (!toRender.isEmpty()) {

            boolean applyRules = clustering;

            mapLayerState.setPendingState(4);

            final DisplayRuleManager displayRuleManager = stateCallbacks.getDisplayRuleManager();
            @SuppressWarnings("unused") LocationIconResolver iconResolver = LocationIconResolver.getInstance();

            // Only when staleLocations from the previous pass is non-empty.
            if (mapLayerState.staleLocations.size() != 0) {
                LocationMapRenderer.registerLocations(toRender);
            }

            // Milliseconds since stateCallbacks' creation time, narrowed to int; stored with each
            // new view in a LocationTimestamp.
            final int now = (int) (System.currentTimeMillis() - stateCallbacks.getCreationTime());

            int size = toRender.size();

            // Walks toRender from the end, skipping null entries.
            while (--size >= 0) {
                MPLocation loc = toRender.get(size);
                if (loc == null) {
                    continue;
                }

                boolean discard = false;

                if (isClustering) {
                    LatLng point = loc.getLatLng();
                    if (bounds.contains(point)) {
                        builder.include(point);
                    } else {
                        discard = true;
                    }
                }

                if (!discard) {

                    int locFloor = loc.floorIndex;

                    // If the manager holds a rule for this floorIndex, the location-specific rule
                    // is used. Otherwise the type rule is used, and a location without one is
                    // skipped entirely: it is not marked visible, so the stale reconciliation
                    // below may hide it.
                    boolean hasFloorRule = displayRuleManager.hasLocationRule(locFloor);

                    LocationDisplayRule rule;

                    if (!hasFloorRule) {
                        rule = displayRuleManager.getRuleForType(loc.getType());
                        if (rule == null) {
                            continue;
                        }
                    } else {
                        rule = displayRuleManager.getRuleForLocation(loc);
                    }

                    // True when this location is the selected one, compared by floorIndex.
                    final boolean selectedFloorIndex = selectedFloor == locFloor;
                    discard = false;

                    // On the extent path, a location other than the selected one is kept only if
                    // the rule has a bit of 0xc set and is visible at this zoom, or if it is an
                    // area. An embedded property display rule can still discard a non-area: for
                    // example, visible false makes icon and label both false.
                    if (applyRules && !selectedFloorIndex) {

                        final boolean filterFeature = (rule.flags & 0xc) != 0;
                        final boolean zoomVisible = rule.isVisibleAtZoom(zoomLevel);

                        discard = !((filterFeature && zoomVisible) || loc.isLocationOfTypeArea());

                        if (!hasFloorRule && loc.hasProperties()) {
                            // NOTE: we need to respect the embedded display rule
                            DisplayRule pdr = loc.properties.displayRule;
                            if (pdr != null) {
                                boolean shown = pdr.visible == null || pdr.visible;
                                boolean icon = false;
                                boolean label = false;
                                // NOTE: only set icon/label if marker visibility is set and is truthy,
                                // otherwise default to true
                                if (shown) {
                                    icon = pdr.iconVisible != null ? pdr.iconVisible : true;
                                    label = pdr.labelVisible != null ? pdr.labelVisible : true;
                                }
                                if (!icon && !label && !loc.isLocationOfTypeArea()) {
                                    discard = true;
                                }
                            }
                        }

                        // Discarded locations that have a view are hidden and queued, so a marker
                        // shown earlier is taken down.
                        if (discard) {
                            if (loc.locationView != null) {
                                loc.locationView.setVisibleFlag(false);
                                locationsToRender.put(locFloor, loc);
                            }
                            continue;
                        }
                    } else if (!rule.isVisible()) {
                        continue;
                    }

                    // Only locations on the current floor or outside any building go further;
                    // others are not marked visible.
                    if (loc.floor == level || !loc.isInsideABuilding()) {

                        // extraFlags is consumed once: bit 1 adds state flags 1056 to the view,
                        // and the location is queued whatever bits are set.
                        if (loc.extraFlags != 0) {
                            if ((loc.extraFlags & 1) != 0) {
                                if (loc.locationView != null) {
                                    loc.locationView.addStateFlags(1056);
                                }
                            }
                            locationsToRender.put(loc.floorIndex, loc);
                            loc.extraFlags = 0;
                        }

                        LocationView lv = loc.locationView;

                        // An existing view gets its rule reapplied only when pendingChanges has
                        // bit 0x20, 4 or 8 set, its sortIndex differs from the rule's groupId, or
                        // it is highlighted (stateFlags 4) under a rule with icon scale. The bits
                        // it consumed are then cleared.
                        if (lv != null) {
                            final int pendingFlags = lv.pendingChanges;
                            boolean pendingAlpha = (pendingFlags & 0x20) != 0;
                            boolean pendingIcon = (pendingFlags & 4) != 0;
                            boolean pendingSort = (pendingFlags & 8) != 0;
                            boolean pendingVisibility = false;

                            if (!pendingSort) {
                                pendingSort = lv.sortIndex != rule.groupId;
                            }

                            if (!pendingVisibility) {
                                boolean highlighted = (lv.stateFlags & 4) != 0;
                                pendingVisibility = highlighted && rule.hasIconScale();
                            }

                            pendingVisibility = pendingVisibility || pendingSort || pendingAlpha || pendingIcon;

                            if (pendingVisibility) {
                                lv.applyRuleToLocation(rule, loc, hasFloorRule);
                                locationsToRender.put(locFloor, loc);
                                lv.removeFlag(8);
                                if (pendingAlpha) {
                                    lv.removeFlag(0x20);
                                }
                                if (pendingIcon) {
                                    // Remove icon-changed flag after setting the rule
                                    lv.removeFlag(4);
                                }
                            }

                            // Always add locations with pending UI updates to the render queue
                            if ((lv.pendingChanges & 0x1000) != 0) {
                                locationsToRender.put(locFloor, loc);
                            }
                        } else {
                            // First sighting: a view is created, attached and stored with its
                            // timestamp in locationViews under the floorIndex.
                            lv = new LocationView(loc);
                            LocationTimestamp hdr = new LocationTimestamp(lv, now);
                            loc.attachView(lv);
                            mapLayerState.locationViews.put(locFloor, hdr);

                            if (loc.hasProperties()) {
                                // The labelled do-while(false) lets each check leave the block.
                                // The advanced icon is tried only when cacheFlags has 0x10 and
                                // pendingFlags bit 1 is not yet set; bit 1 is set after a success,
                                // so a resolved icon is not resolved again.
                                produce_view:
                                do {

                                    if ((loc.cacheFlags & 0x10) == 0) {
                                        break produce_view;
                                    }
                                    if ((loc.pendingFlags & 1) != 0) {
                                        break produce_view;
                                    }

                                    if (!LocationIconResolver.resolveAdvancedIcon(loc, mapLayerState)) {
                                        if (dbglog.isDeveloperMode()) {
                                            dbglog.LogW(TAG, "Failed to resolve Location custom/advanced icon");
                                        }
                                        break produce_view;
                                    }

                                    loc.addPendingFlags(1);

                                } while (false);

                            }

                            // After the rule is applied, marker options are built from labelInfo,
                            // or from a newly created icon with a developer-mode warning when
                            // labelInfo is absent. Every new view is queued.
                            lv.applyRuleToLocation(rule, loc, hasFloorRule);

                            if (lv.marker == null) {
                                final MarkerIcon mbi = lv.labelInfo;
                                if (mbi != null) {
                                    mbi.options = MarkerIcon.createMarkerOptions(mbi, loc);
                                    lv.addStateFlags(16);
                                } else {
                                    MarkerIcon imi = lv.labelInfo = MarkerIcon.createMarker();
                                    imi.options = MarkerIcon.createMarkerOptions(imi, loc);
                                    if (dbglog.isDeveloperMode()) {
                                        dbglog.LogW(TAG, "iconMarkerBitmapInfo not set in MPLocation with id " + loc.id);
                                    }
                                }
                            }
                            lv.removeFlag(8);
                            locationsToRender.put(loc.floorIndex, loc);
                        }

                        // On the extent path, for a location other than the selected one, the
                        // marker is hidden when it is off the current floor without propertyFlags
                        // 8, or its effective rule is not visible at this zoom. This applies only
                        // when propertyFlags lacks 0x10 and no 0x24 pending bits are set.
                        // Otherwise a marker that exists or is pending and is not yet shown is
                        // switched on.
                        if (!isClustering && !selectedFloorIndex) {
                            final boolean isRuleVisible = rule.isVisible();
                            final boolean shouldShow =
                                isRuleVisible && (zoomLevel >= rule.getZoomLevelOn() || loc.isVisible());

                            if (shouldShow) {

                                boolean isFloorRef = loc.floor == level;
                                boolean pending = (lv.pendingChanges & 0x20) != 0;
                                boolean toggleMarker = lv.marker != null || pending;
                                boolean insideBuilding = !isFloorRef && (lv.propertyFlags & 8) == 0;
                                boolean hide = (lv.propertyFlags & 0x10) != 0;
                                boolean markerChanged = (lv.pendingChanges & 1) != 0 && (lv.visibleFlags & 1) != 0;
                                boolean marker = toggleMarker && (lv.isMarkerShown() || markerChanged);
                                boolean stateDirty = (lv.pendingChanges & 0x24) != 0;

                                // NOTE: use displayRule as explicitly specified rule by the user
                                final LocationDisplayRule effectiveRule = lv.displayRule != null ? lv.displayRule : lv.appliedRule;
                                final boolean ruleVisibility = effectiveRule != null ? effectiveRule.isVisibleAtZoom(
                                    zoomLevel) : false;

                                boolean refresh = false;

                                // Hiding queues only when setVisibleFlag reports a change;
                                // switching on always queues.
                                if (!hide && (insideBuilding || !ruleVisibility) && !stateDirty) {
                                    if (toggleMarker) {
                                        refresh = lv.setVisibleFlag(false);
                                    }
                                } else if (!marker && toggleMarker) {
                                    refresh = true;
                                    lv.setVisibleFlag(true);
                                }

                                if (refresh) {
                                    locationsToRender.put(locFloor, loc);
                                }
                            }
                        } else {
                            // Same decision as above without the zoom test, for the bounds path
                            // and for the selected location.
                            if (rule.isVisible()) {
                                boolean isFloorRef = loc.floor == level;

                                boolean pending = (lv.pendingChanges & 0x20) != 0;
                                boolean toggleMarker = lv.marker != null || pending;
                                boolean insideBuilding = !isFloorRef && (lv.propertyFlags & 8) == 0;
                                boolean hide = (lv.propertyFlags & 0x10) != 0;
                                boolean markerChanged = (lv.pendingChanges & 1) != 0 && (lv.visibleFlags & 1) != 0;
                                boolean marker = toggleMarker && (lv.isMarkerShown() || markerChanged);
                                boolean stateDirty = (lv.pendingChanges & 0x24) != 0;

                                boolean refresh = false;

                                if ((!hide && insideBuilding) && !stateDirty) {
                                    if (toggleMarker) {
                                        refresh = lv.setVisibleFlag(false);
                                    }
                                } else {
                                    if (toggleMarker && !marker) {
                                        refresh = true;
                                        lv.setVisibleFlag(true);
                                    }
                                }

                                if (refresh) {
                                    locationsToRender.put(locFloor, loc);
                                }
                            }
                        }

                        // Every location reaching here counts as visible, whether or not its
                        // marker was toggled; markerLocations is keyed by floorIndex.
                        visible.append(locFloor, loc);
                        mapLayerState.visibleLocations.add(loc);
                    }
                }
            }

        }

        List<MPLocation> staleLocations = mapLayerState.staleLocations;

        // Locations visible last pass but not in this one are unhighlighted, hidden and queued,
        // and those still visible are highlighted. With a selection, only locations whose marker
        // is shown are considered, and the selected location is never hidden here.
        if (selected == null) {
            int size = staleLocations.size();
            while (--size >= 0) {
                final MPLocation loc = staleLocations.get(size);
                LocationView lv = loc.locationView;
                if (lv != null) {
                    final int floorIndex = loc.floorIndex;
                    final boolean retain = visible.get(floorIndex) != null;
                    if (!retain) {
                        lv.setHighlighted(false);
                        lv.setVisibleFlag(false);
                        locationsToRender.put(floorIndex, loc);
                    } else {
                        lv.setHighlighted(true);
                    }
                }
            }
        } else {
            int size = staleLocations.size();
            while (--size >= 0) {
                final MPLocation loc = staleLocations.get(size);
                LocationView lv = loc.locationView;
                if (lv != null) {
                    if (!lv.isMarkerShown()) {
                        continue;
                    }
                    final int floorIndex = loc.floorIndex;
                    if (visible.get(floorIndex) == null) {
                        if (selectedFloor != floorIndex) {
                            lv.setHighlighted(false);
                            lv.setVisibleFlag(false);
                            locationsToRender.put(loc.floorIndex, loc);
                        }
                    } else {
                        lv.setHighlighted(true);
                    }
                }
            }
        }

        // staleLocations now holds this pass's visible locations; layoutLabels reads it next.
        mapLayerState.staleLocations.clear();
        mapLayerState.staleLocations.addAll(mapLayerState.visibleLocations);

        mapLayerState.setPendingState(5);

        layoutLabels();

        mapLayerState.setPendingState(6);

        // When something is queued but the context or container is missing, the queue is processed
        // and the listener called at once, then run returns. Otherwise readyListener is told
        // (state 7), and the listener is called below.
        if (mapLayerState.recycledLocations.size() > 0) {

            if (stateCallbacks.getContext() == null || mapLayerState.mapContainer == null) {
                mapLayerState.processQueue();
                if (onUpdateListener != null) {
                    onUpdateListener.onUpdateMapLocationsReady((builder != null && mapLayerState.staleLocations.size() > 0) ?
                                                               builder.build() : null, mapLayerState.staleLocations);
                }
                return;
            }

            mapLayerState.setPendingState(7);

            readyListener.onResult();

        } else {
            // When nothing is queued, a polygon style refresh is posted and the queue processed
            // directly.
            ThreadManager.postCustom(() -> flushRender());
            mapLayerState.processQueue();
        }

        if (onUpdateListener != null) {
            // Bounds are passed only on the bounds path and only when some location stayed
            // visible; otherwise null.
            boolean resetZoomAndFocus = (builder != null && !mapLayerState.staleLocations.isEmpty());
            LatLngBounds b = resetZoomAndFocus ? builder.build() : null;
            onUpdateListener.onUpdateMapLocationsReady(b, mapLayerState.staleLocations);
        }
    }

    /**
     * Locations without a view sort last. The others are ordered by descending anchor y, so lower
     * points come first: y 800 before y 200. Equal y gives 0, and Collections.sort keeps those in
     * their original order.
     */
    private static int compareByScreenY(MPLocation a, MPLocation b) {
        // Put nulls last
        final LocationView aLV = a.locationView;
        final LocationView bLV = b.locationView;

        if (aLV == null && bLV != null) {
            return 1;
        } else if (bLV == null && aLV != null) {
            return -1;
        } else if (aLV == null && bLV == null) {
            return 0;
        }

        final int y1 = aLV.anchorPoint.y;
        final int y2 = bLV.anchorPoint.y;

        if (y1 != y2) {
            return (y1 < y2) ? 1 : -1;
        }

        return 0;
    }

    /**
     * The entry at selectedIndex gets alpha 100 when a selected floor exists; every other location
     * takes its alpha from locationStates. Each view whose alpha changed is queued.
     */
    private void applyVisibility(boolean haveLevel) {
        byte state;
        List<MPLocation> lobjects = mapLayerState.pendingLocations;
        for (MPLocation loc : lobjects) {
            final LocationView lv = loc.locationView;
            if (lv != null) {
                // selectedIndex is a list position in pendingLocations.
                boolean selected = selectedIndex >= 0 && lobjects.get(selectedIndex) == loc;
                state = haveLevel && selected ? (byte) (100) : mapLayerState.locationStates.get(loc);
                if (lv.setAlpha(state)) {
                    mapLayerState.recycledLocations.put(loc.floorIndex, loc);
                }
            }
        }
    }

    /**
     * Called with the selected location's floorIndex. Locations are taken in bottom-first order,
     * and more than one hit counts as an overlap. Among the overlapping locations still visible,
     * sorted by area priority: the selected one stays at 100; if the largest differs, this
     * location is hidden; if this is the largest, the rest are hidden. For example, hits 3, 5 and
     * 7 with priorities 40, 10 and 25 sort to 3, 7, 5.
     */
    private synchronized void hideOverlappingLabels(int currentFloor, boolean haveCurrentFloor) {

        boolean compare;
        ArrayList<Integer> hitIndexes = new ArrayList<>(128);

        for (MPLocation loc : mapLayerState.pendingLocations) {

            compare = haveCurrentFloor && loc.floorIndex == currentFloor;
            RectF bounds = mapLayerState.locationBounds.get(loc);
            if (bounds == null) {
                continue;
            }
            ArrayList<Integer> hits = mapLayerState.boundingboxHittester
                .objectsOverlappingRect(bounds.top, bounds.right, bounds.bottom, bounds.left);
            if (hits.size() > 1) {

                byte alpha = mapLayerState.locationStates.get(loc);
                // Locations hidden by an earlier decision are skipped, unless they are the
                // selected one.
                if (!compare && alpha <= 0) {
                    // already hidden
                    continue;
                }

                // Reset to 100 first, so this location counts among the visible hits collected
                // below.
                mapLayerState.locationStates.put(loc, (byte) 100);

                hitIndexes.ensureCapacity(hits.size());

                for (Integer i : hits) {
                    MPLocation hitLocation = mapLayerState.pendingLocations.get(i);
                    if (mapLayerState.locationStates.get(hitLocation) > 0) {
                        hitIndexes.add(i);
                    }
                }

                // Sort by geom area descending
                Collections.sort(hitIndexes, this::compareByArea);

                if (loc.floorIndex == currentFloor) {
                    // Largest and current location are compared by floorIndex, not by identity.
                    mapLayerState.locationStates.put(loc, (byte) 100);
                } else if (mapLayerState.pendingLocations.get(hitIndexes.get(0)).floorIndex != loc.floorIndex) {
                    mapLayerState.locationStates.put(loc, (byte) 0);
                } else {
                    for (int idx = 1; idx < hitIndexes.size(); ++idx) {
                        mapLayerState.locationStates.put(mapLayerState.pendingLocations.get(hitIndexes.get(idx)),
                            (byte) 0);
                    }
                }

                // The reused index list is emptied so the next location starts with no hits.
                hitIndexes.clear();
            }

        }
    }

    /**
     * Orders hit indexes by the priority cached in locationIndexes, largest first; equal
     * priorities give 0.
     */
    private int compareByArea(Integer a, Integer b) {

        int idxA = a;
        int idxB = b;

        MPLocation oA = mapLayerState.pendingLocations.get(idxA);
        MPLocation oB = mapLayerState.pendingLocations.get(idxB);

        int floorIndexA = oA.floorIndex;
        int floorIndexB = oB.floorIndex;

        int areaA = mapLayerState.locationIndexes.get(floorIndexA);
        int areaB = mapLayerState.locationIndexes.get(floorIndexB);

        if (areaA != areaB) {
            return areaA < areaB ? 1 : -1;
        }

        return 0;
    }

    /**
     * With addLocations true, each cluster joins pendingLocations, and every member still pending
     * is hidden, queued and removed from the list. With false, the clusters are being retired:
     * views with pendingChanges bit 0x40 are skipped; the others get pendingChanges reset and
     * state flag 64, and members still pending are made visible again. Each cluster that is not
     * skipped is queued.
     */
    private void applyClusters(List<MPLocationCluster> clusters, boolean addLocations) {

        if (clusters == null || clusters.isEmpty()) {
            return;
        }

        for (MPLocationCluster cluster : clusters) {

            if (addLocations) {
                mapLayerState.pendingLocations.add(cluster);
            } else {
                final LocationView lv = cluster.locationView;

                if (lv == null || (lv.pendingChanges & 0x40) != 0) {
                    continue;
                }

                lv.pendingChanges = 0;
                lv.addStateFlags(64);
            }

            mapLayerState.recycledLocations.put(cluster.floorIndex, cluster);

            if (cluster.getLocations() != null) {
                for (MPLocation loc : cluster.getLocations()) {
                    LocationView lv = loc.locationView;
                    if (lv != null) {
                        if (mapLayerState.pendingLocations.contains(loc)) {
                            final boolean isVisible = !addLocations;
                            lv.setVisibleFlag(isVisible);
                            mapLayerState.recycledLocations.put(loc.floorIndex, loc);
                        }
                        if (addLocations) {
                            mapLayerState.pendingLocations.remove(loc);
                        }
                    }
                }
            }
        }
    }

    /**
     * Reuses the previous cluster's marker for the new cluster. If the shared-object count equals
     * both clusters' sizes, for example 5, 5 and 5, membership is the same and the marker only
     * moves. With a size of 6 on the previous cluster, the icon, rule, underlying cluster and
     * locations are taken from the new cluster. In both cases the new cluster's members leave
     * pendingLocations and the previous cluster joins it.
     */
    private void mergeClusterPair(ClusterPair pairs) {

        MPLocationCluster newCluster = pairs.newCluster;
        MPLocationCluster targetCluster = pairs.previousCluster;

        final LocationView targetView = targetCluster.locationView;
        final LocationView newView = newCluster.locationView;

        if (targetView == null || newView == null) {
            return;
        }

        final int clusterSize = pairs.sharedObjects.size();
        final boolean wasSameCluster = clusterSize == newCluster.getMiLocationCluster()
            .getClusteredObjects()
            .size() && clusterSize == targetCluster.getMiLocationCluster().getClusteredObjects().size();

        if (wasSameCluster) {

            // Same clustered objects: only move the existing cluster if its position changed
            if (!newCluster.getLatLng().equals(targetCluster.getLatLng())) {
                // Moves only when the position differs, passing 500 where the rebuild path passes
                // 0.
                targetCluster.setPointGeometry(newCluster.getPoint(), 500);
                mapLayerState.recycledLocations.put(targetCluster.floorIndex, targetCluster);
            }

        } else {

            targetCluster.setPointGeometry(newCluster.getPoint(), 0);

            // (Re)Apply rule, to update the icon etc. if needed
            final LocationView tv = targetCluster.locationView;

            MarkerIcon mii = tv.labelInfo;
            MarkerIcon srcII = newCluster.locationView.labelInfo;
            // Icon options and bitmap are taken from the new cluster's icon, and the descriptor is
            // rebuilt from that bitmap.
            mii.options = srcII.options;
            mii.bitmap = srcII.bitmap;
            mii.descriptor = BitmapDescriptorFactory.fromBitmap(mii.bitmap);

            tv.addStateFlags(2080);

            LocationDisplayRule rule = newCluster.locationView.appliedRule;

            if (rule != null) {
                targetCluster.locationView.applyRule(rule, targetCluster.id);
            }

            targetCluster.setMiLocationCluster(newCluster.getMiLocationCluster());

            // Old members still pending are shown before the locations are swapped. Members shared
            // with the new cluster are hidden again by the loop below.
            if (targetCluster.getLocations() != null) {
                for (MPLocation loc : targetCluster.getLocations()) {
                    LocationView lv = loc.locationView;
                    if (lv != null && mapLayerState.pendingLocations.contains(loc)) {
                        lv.setVisibleFlag(true);
                        mapLayerState.recycledLocations.put(loc.floorIndex, loc);
                    }
                }
            }

            targetCluster.locations = newCluster.locations;

            mapLayerState.recycledLocations.put(targetCluster.floorIndex, targetCluster);
            targetCluster.locationView.addStateFlags(1056);
        }

        if (newCluster.getLocations() != null) {
            for (MPLocation loc : newCluster.getLocations()) {
                LocationView lv = loc.locationView;
                if (lv != null) {
                    if (mapLayerState.pendingLocations.contains(loc)) {
                        final boolean isVisible = false;
                        lv.setVisibleFlag(isVisible);
                        mapLayerState.recycledLocations.put(loc.floorIndex, loc);
                    }
                    mapLayerState.pendingLocations.remove(loc);
                }
            }
        }

        // The previous cluster takes the new one's place in pendingLocations; layoutLabels has
        // dropped the new cluster from its list, so it is never added.
        mapLayerState.pendingLocations.add(targetCluster);
    }
}
