/*
 * Shows venue map tiles on a Google map as one tile overlay per zoom level, each overlay and its
 * caching tile provider kept in zoom-keyed sparse arrays until the style changes. setZoomLevel
 * hides the previous overlay and shows the one for the new zoom, building its provider and overlay
 * on first use, so overlays of other zooms stay on the map hidden and are reused. setMapStyle
 * picks a style from the venue, or the venue default for null. clearTiles then removes every
 * overlay, empties both arrays, deletes the replaced style's cached tile folder and rebuilds the
 * overlay for the current zoom.
 */
package com.quadarix.mapssdk;

import android.util.SparseArray;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.TileOverlay;
import com.google.android.gms.maps.model.TileOverlayOptions;

import java.io.File;

final class TileManager {


    GoogleMap map;

    SparseArray<TileOverlay> overlays = new SparseArray<>();
    SparseArray<CachedTileProvider> providers = new SparseArray<>();
    MapStyle mapStyle;
    Venue venue;
    String basePath;
    private boolean isDefaultStyle;
    TileOverlay currentOverlay;
    static TileManager instance;
    static boolean initialized;

    private int zoomLevel;
    private TileSize tileSize = TileSize.X1;
    TileCacheStrategy cacheStrategy = TileCacheStrategy.PERSISTENT;

    /**
     * Folder of the replaced non-default style, deleted from the file cache by the next
     * clearTiles.
     */
    private String previousStyleFolder = null;

    boolean fadeIn = true;

    static TileManager getInstance() {
        if (!initialized) {
            throw new IllegalStateException("MPTileManager not initialized");
        }
        return instance;
    }

    private CachedTileProvider getTileProvider(int zoomLevel) {
        if (providers.get(zoomLevel) == null) {
            String baseUrl = venue.getTilesUrl();
            String folder = mapStyle.getFolder();
            // The provider captures the venue tile URL, style folder, tile size and default flag
            // when it is created, so a style change needs clearTiles to drop it.
            CachedTileProvider tileProvider = new CachedTileProvider(basePath, baseUrl, folder,
                    zoomLevel, tileSize, isDefaultStyle);
            providers.append(zoomLevel, tileProvider);
        }
        return providers.get(zoomLevel);
    }

    private TileOverlay getOverlay(int zoomLevel) {
        return overlays.get(zoomLevel);
    }

    private TileOverlay addOverlay(CachedTileProvider tileProvider, int zoomLevel) {
        TileOverlayOptions options = new TileOverlayOptions()
                .tileProvider(tileProvider)
                .zIndex(zoomLevel)
                .fadeIn(fadeIn);
        return map.addTileOverlay(options);
    }

    private void clearTiles() {
        // clear cached tiles from previous providers

        for (int i = 0; i < overlays.size(); i++){
            TileOverlay overlay = overlays.valueAt(i);
            overlay.clearTileCache();
            overlay.remove();
        }
        overlays.clear();
        providers.clear();
        currentOverlay = null;

        // clean dirty style folder
        if (previousStyleFolder != null) {
            // A style folder such as x/y maps to tiles/x_y under basePath.
            String folderPath = basePath
                    + File.separator + "tiles"
                    + File.separator + previousStyleFolder.replace('/', '_');

            FileCache.getInstance().deleteFolder(folderPath);

        }

        // Call setZoomLevel to re-create the overlay and provider
        // for the current zoom level.
        setZoomLevel(zoomLevel);
    }

    final void setZoomLevel(int zoomLevel) {

        if (zoomLevel == this.zoomLevel && currentOverlay != null) {
            currentOverlay.setVisible(true);
            return;
        }

        if (venue == null)
            return;

        TileOverlay prevOverlay = currentOverlay;
        this.zoomLevel = zoomLevel;

        if (mapStyle == null) {
            // With no style yet, setMapStyle(null) picks the venue default, and its clearTiles
            // calls back into setZoomLevel with the zoom already stored, so the overlay for this
            // zoom already exists when getOverlay runs below.
            if (venue.getDefaultMapStyle() == null)
                return;
            setMapStyle(null);
        }
        TileOverlay overlay = getOverlay(zoomLevel);
        if (overlay == null) {
            CachedTileProvider tileProvider = getTileProvider(zoomLevel);
            overlay = addOverlay(tileProvider, zoomLevel);
            overlays.append(zoomLevel, overlay);
        }

        if (prevOverlay != null) {
            prevOverlay.setVisible(false);
        }
        overlay.setVisible(true);
        currentOverlay = overlay;
    }

    private boolean hasMapStyle(MapStyle mapStyle) {
        if (venue != null) {
            return venue.getMapStyles().contains(mapStyle);
        }
        return false;
    }

    final void setMapStyle(MapStyle mapStyle) {

        if (this.mapStyle != null && this.mapStyle.equals(mapStyle)) {
            return;
        }

        // If no style is specified, set the mapStyle to the default
        if (mapStyle == null) {
            if (venue != null) {
                if (venue.getDefaultMapStyle() != null) {
                    isDefaultStyle = true;
                    this.mapStyle = venue.getDefaultMapStyle();
                }
            }
        }

        // Ensure the style to set is part of the styles provided by the venue
        if (venue != null && mapStyle != null && hasMapStyle(mapStyle)) {
            isDefaultStyle = mapStyle.equals(venue.getDefaultMapStyle());
            // The old folder is queued for deletion only when it was a non-default style, so tiles
            // of the default style stay on disk.
            previousStyleFolder = this.mapStyle == null || venue.getDefaultMapStyle().equals(this.mapStyle) ?
                    null : this.mapStyle.getFolder();
            this.mapStyle = mapStyle;
        }
        // Runs even when the requested style was rejected, rebuilding the tiles with the unchanged
        // style.
        clearTiles();
    }
}
