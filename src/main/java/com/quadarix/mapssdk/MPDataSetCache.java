package com.quadarix.mapssdk;

import com.google.gson.annotations.SerializedName;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * An offline access cache for a DataSet inside the QuadaRix API.
 * <p>
 * The DataSets are cached locally for use without internet connectivity.<br>
 * The different sets of data that are cached are scoped into 3 categories:
 * <ul>
 *     <li>{@link MPDataSetCacheScope#BASIC}</li>
 *     <li>{@link MPDataSetCacheScope#DETAILED}</li>
 *     <li>{@link MPDataSetCacheScope#FULL}</li>
 * </ul>
 * The {@link MPDataSetCacheScope#DETAILED} scope extends the {@link MPDataSetCacheScope#BASIC} scope with
 * images, and the {@link MPDataSetCacheScope#FULL} scope adds the map tiles as well.<br>
 * Downgrading the scope will remove the files needed for the higher *tier* from the users device.
 * </p>
 */
@SuppressWarnings("unused")
public class MPDataSetCache {

    static final String TAG = MPDataSetCache.class.getSimpleName();

    @SuppressWarnings("NotNullFieldNotInitialized")
    @SerializedName(value = "urlResourceCollection") UrlResourceCollection urlResourceCollection;
    @SerializedName(value = "cacheItems") private MPDataSetCacheItem cacheItem;
    @SerializedName(value = "solutionId") private String solutionId;
    @SerializedName(value = "scope") private MPDataSetCacheScope scope;
    @SerializedName(value = "fileCache") private CacheKeyBuilder fileCache;

    MPDataSetCache(String solutionId, CacheKeyBuilder cache, MPDataSetCacheScope scope) {
        fileCache = cache;
        this.solutionId = solutionId;
        this.scope = scope;
        this.cacheItem = new MPDataSetCacheItem(solutionId, cache, scope);
    }

    /**
     * Returns the {@link MPDataSetCacheItem} attached to this item.
     *
     * @return The {@link MPDataSetCacheItem}.
     */
    public MPDataSetCacheItem getCacheItem() {
        return cacheItem;
    }

    /**
     * Returns the solution id associated with this DataSet cache.
     *
     * @return The ID of the dataset for this cache.
     */
    public String getDataSetId() {
        return solutionId;
    }

    /**
     * Returns the {@link CacheKeyBuilder} associated with this DataSet cache.
     *
     * @return The file cache of this DataSet cache.
     */
    public CacheKeyBuilder getFileCache() {
        return fileCache;
    }

    /**
     * Returns the {@link MPDataSetCacheScope} for this {@link MPDataSetCache}
     *
     * @return The current scope for this {@link MPDataSetCache}
     */
    public MPDataSetCacheScope getScope() {
        return scope;
    }

    /**
     * Returns the solution id associated with this DataSet cache.
     *
     * @return The ID of the dataset for this cache.
     */
    public String getSolutionId() {
        return solutionId;
    }

    /**
     * Sets the scope of this {@link MPDataSetCache} to the specified value. Also it updates
     * end-result {@link MPDataSetCacheItem} to ensure that the underlying file structure
     * matches correctly.
     *
     * @param scope the cache scope.
     */
    public void setScope(MPDataSetCacheScope scope) {
        // The cache scope is written first, but the item keeps its old scope until after the
        // comparison below, because that comparison decides whether files must be removed.
        this.scope = scope;
        // A lower ordinal means a smaller scope, so only a downgrade deletes files on disk. An
        // upgrade just records the new scope, and the extra files arrive on the next sync.
        if (scope.ordinal() < cacheItem.scope.ordinal()) {
            cacheItem.applyScope(scope);
        }
        cacheItem.scope = scope;
        // Persists every managed dataset, so a scope change survives a restart. This goes through
        // getInstance(), so the manager must already be initialized.
        MPDataSetCacheManager.getInstance().saveDataSets();
    }

    /**
     * Builds the task that fetches the dataset's resource index. Its listener fills
     * urlResourceCollection, which every later sync step reads.
     */
    final MPDataSetCacheTask createDownloadTask() {
        String url = ApiUrls.getSyncDatasetUrl(solutionId);
        String sanitizedUrl = CacheKeyBuilder.buildKey(url);
        String dirPath = fileCache.path;
        MPDataSetCacheTask task = new DSCUrlDownloadingTask(url, sanitizedUrl, dirPath);
        task.addListener(status -> onUrlResourcesLoaded(sanitizedUrl, dirPath, status));
        return task;
    }

    /**
     * Runs when the index download reports a status, including a failed one. In that case
     * loadObject may find nothing on disk and the collection stays null.
     */
    private void onUrlResourcesLoaded(String sanitizedUrl, String dirPath, MPDataSetCacheTaskStatus status) {
        FileCache cache = FileCache.getInstance();
        this.urlResourceCollection = cache.loadObject(sanitizedUrl, dirPath, UrlResourceCollection.class);

        if (this.urlResourceCollection != null) {
            String sid = solutionId;
            List<String> langs;
            List<String> avl = QuadaRix.getAvailableDefaultLanguages();
            // When no default languages are reported, only the current language is fetched, so the
            // cache holds data for that one language.
            if (avl == null) {
                langs = Collections.singletonList(QuadaRix.currentLanguage());
            } else {
                langs = QuadaRix.getAvailableDefaultLanguages();
            }
            List<String> additionalUrls = new ArrayList<>();

            for (String lang : langs) {
                additionalUrls.add(ApiUrls.getSyncBuildingsUrl(sid, lang));
                additionalUrls.add(ApiUrls.getAppConfigUrl(sid, lang));
                additionalUrls.add(ApiUrls.getSyncVenuesUrl(sid, lang));
                additionalUrls.add(ApiUrls.getAppUserRolesUrl(sid, lang));
                additionalUrls.add(ApiUrls.getGraphUrl(sid, lang));
                additionalUrls.add(ApiUrls.getSyncLocationsUrl(sid, lang));
                additionalUrls.add(ApiUrls.getCategoriesUrl(sid, lang));
                // The solutions URL takes no language, so with N languages it is added N times.
                additionalUrls.add(ApiUrls.getSolutionsUrl(sid));
            }

            // The extra per-language JSON URLs join the JSON group only if the index has one.
            // Without that group they are dropped.
            UrlResourceGroup group = urlResourceCollection.getGroup(UrlResourceGroupType.TYPE_JSON);
            if (group != null) {
                if (group.extraUrls == null) {
                    group.extraUrls = new ArrayList<>();
                }
                group.extraUrls.addAll(additionalUrls);
            }
            // The item shares the same collection object, so later changes through either
            // reference are seen by both.
            cacheItem.urlResourceCollection = this.urlResourceCollection;
            this.cacheItem.syncSize = this.urlResourceCollection.totalSize;
        } else {
            if (dbglog.isDeveloperMode()) {
                dbglog.LogE(TAG, "UrlResourceCollection is null");
            }
        }
    }

    /**
     * Tiles count only when the scope includes them and the tile group has at least one URL.
     */
    final boolean hasTileResources() {
        if (urlResourceCollection == null)
            return false;
        boolean res = scope.hasTiles();
        UrlResourceGroup g = urlResourceCollection.getGroup(UrlResourceGroupType.TYPE_TILES);
        return res && (g != null) && !(g.getUrls().isEmpty());
    }

    final String getTilesFilePath() {
        if (urlResourceCollection == null)
            return null;
        if (hasTileResources()) {
            UrlResourceGroup tileGroup = urlResourceCollection.getGroup(UrlResourceGroupType.TYPE_TILES);
            if (tileGroup == null)
                return null;
            // Only the first tile URL is used: path/<tile dir>/<key of first URL>. This is the
            // archive that startUnzip hands to DSCUnzipFileTask.
            return fileCache.path + File.separator + tileGroup.type.dirName + File.separator + CacheKeyBuilder.buildKey(tileGroup.getUrls().get(0));
        }
        return null;
    }
}
