/*
 * Supplies map tiles for one style and floor, reading them first from the file cache and otherwise
 * downloading them. The download URL is built from the template with style, x, y, z and floor, and
 * the downloaded bytes are written back to the cache. Both paths use the same file name as the
 * cache key. The directory is shared across styles or split per style depending on sharedCache.
 */
package com.quadarix.mapssdk;

import com.google.android.gms.maps.model.Tile;
import com.google.android.gms.maps.model.TileProvider;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("WeakerAccess")
class CachedTileProvider implements TileProvider {

    private static final String LOG_TAG = "bi";

    /**
     * Downloaded tiles are written to the cache only when this strategy's level is at least that
     * of TEMPORARY.
     */
    private TileCacheStrategy cacheStrategy = TileCacheStrategy.PERSISTENT;

    private URITemplate uriTemplate;
    private String      style;
    private int         floor;
    private TileSize    tileSize;
    private String      basePath;
    private boolean     sharedCache;

    /**
     *
     * @param cacheBasePath    Base path to cache the tiles.
     * @param uriTemplate      Location of the backend.
     * @param style            Tile style id.
     * @param floor            Building floor index.
     * @param tileSize         Pixel size of the tile.
     * @param sharedCache      When false, tiles are cached in a sub-directory per style.
     */
    CachedTileProvider(String cacheBasePath, String uriTemplate, String style, int floor, TileSize tileSize, boolean sharedCache) {
        this.basePath = cacheBasePath;
        this.style = style;
        this.floor = floor;
        this.tileSize = tileSize;
        this.sharedCache = sharedCache;

        this.uriTemplate = new URITemplate(uriTemplate);
    }

    @Override
    public Tile getTile(int xTile, int yTile, int zoomLevel) {

        // Get a tile from the local Cache or from backend
        Tile tile = NO_TILE;

        String key = tileFileName(xTile, yTile, zoomLevel);
        String dir = getCacheDirectory();
        // A cached file that exists but reads as null or empty is ignored: tile stays NO_TILE and
        // the code falls through to the download path.
        if (FileCache.getInstance().exists(key, dir)) {
            byte[] bytes = FileCache.getInstance().read(key, dir);
            if (bytes != null && bytes.length > 0) {
                tile = new Tile(tileSize.size, tileSize.size, bytes);
            }
        }

        if (tile != NO_TILE) {
            if (dbglog.isDeveloperMode()) {
                dbglog.LogI(LOG_TAG, "Returning local tile: x:" + xTile +"y: " + yTile +" z:"+ zoomLevel);
            }
            return tile;
        }

        // When offline with no usable cached tile, the method returns null rather than NO_TILE.
        if (QuadaRix.isOnline()) {

            Map<String, String> params = new HashMap<>(5);
            params.put("style", style);
            params.put("x", Integer.toString(xTile));
            params.put("y", Integer.toString(yTile));
            params.put("z", Integer.toString(zoomLevel));
            params.put("floor", Integer.toString(floor));
            String tileUrl = uriTemplate.generate(params);

            HttpRequest request = new HttpRequest.Builder(tileUrl).build();
            String tileFileName = tileFileName(xTile, yTile, zoomLevel);
            byte[] bytes = UrlClient.readBytes(request);
            // Only responses longer than 334 bytes become a tile and are cached. A null or shorter
            // response is logged in developer mode and null is returned, so nothing is stored and
            // the tile is requested again on the next call.
            if (bytes != null && bytes.length > 334) {
                tile = new Tile(tileSize.size, tileSize.size, bytes);

                // Cache the tile in the internal storage, as it may be read at a later time
                if (this.cacheStrategy.level >= TileCacheStrategy.TEMPORARY.level) {
                    FileCache.getInstance().write(tileFileName, dir, bytes);
                }
                return tile;
            }
            else
            if (dbglog.isDeveloperMode()) {
                dbglog.LogI(LOG_TAG, "Returning remote empty tile: x:" + xTile +"y: " + yTile +" z:"+ zoomLevel + "Tile data: " + (bytes != null ? bytes.length : "null" ));
            }
        }

        return null;
    }

    private String getCacheDirectory() {
        // For basePath "/data/cache", style "a/b" and sharedCache false, the directory is
        // "/data/cache/tiles/a_b"; replacing slashes keeps the style from adding directory levels.
        String dir = this.basePath + File.separator + "tiles";
        if (!this.sharedCache)
            dir += File.separator + style.replace('/', '_');
        return dir;
    }

    private String tileFileName(int xTile, int yTile, int zoomLevel) {
        // Floor 2, zoom 17, x 100, y 200 gives "l2_z17_x100_y200.png". The style is not part of
        // the name, so with a shared cache, tiles of different styles at the same floor and
        // coordinates map to the same file.
        return "l" + floor + "_z" + zoomLevel + "_x" + xTile + "_y" + yTile + ".png";
    }

}
