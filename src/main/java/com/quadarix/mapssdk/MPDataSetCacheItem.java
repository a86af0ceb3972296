/*
 * Keeps one dataset's download state (the URL resource index, scope, status value, sync size and
 * timestamp) and turns it into download tasks, disk sizes and scope cleanup. The owning
 * MPDataSetCache sets urlResourceCollection once its index download finishes, so
 * createDownloadTasks and applyScope need it set first. createDownloadTasks makes one task per URL
 * in each group the scope includes. getSyncSize and getCacheSize measure the same data from the
 * index and from disk. applyScope deletes what a lower scope no longer keeps.
 */
package com.quadarix.mapssdk;

import com.google.gson.annotations.SerializedName;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class MPDataSetCacheItem {
    static final String TAG = MPDataSetCacheItem.class.getSimpleName();

    /**
     * Transient, so Gson skips it; it holds the list from the last createDownloadTasks call.
     */
    private transient List<MPDataSetCacheTask> tasks = new ArrayList<>();

    @SerializedName("id") private String itemId;
    @SerializedName("fileCache") private CacheKeyBuilder fileCache;
    /**
     * Starts at 0; the manager sets 2 when the download batch is scheduled and 3 when unzipping
     * starts, which isUnzipping tests.
     */
    @SerializedName("status") int status = 0;
    /**
     * Copied from the index's totalSize by the owning cache; getSyncSize falls back to it only
     * when no index is attached.
     */
    @SerializedName("syncSize") long syncSize;
    @SerializedName("cachedTimestamp") long timestamp;
    @SerializedName("scope") MPDataSetCacheScope scope;
    @SerializedName("urlResourceCollection") UrlResourceCollection urlResourceCollection;

    MPDataSetCacheItem(String id, CacheKeyBuilder fileCache, MPDataSetCacheScope scope) {
        this.itemId = id;
        this.fileCache = fileCache;
        this.scope = scope;
    }

    final List<MPDataSetCacheTask> createDownloadTasks() {
        List<MPDataSetCacheTask> result = new ArrayList<>();

        for (UrlResourceGroup g : urlResourceCollection.groups) {
            if (scope.typeIsIncluded(g.type)) {
                String typeDirName = g.type.dirName;
                // A group whose type has no directory name is stored directly in the cache root;
                // otherwise it goes in a subdirectory named after its type.
                String dirPath = typeDirName != null ? fileCache.path + File.separator + typeDirName : fileCache.path;
                for (String url : g.getUrls()) {
                    // The key is derived only from the URL, so applyScope and getTilesFilePath can
                    // rebuild the same file name later.
                    String cacheKey = CacheKeyBuilder.buildKey(url);
                    result.add(new DSCUrlDownloadingTask(url, cacheKey, dirPath));
                }
            }
        }

        tasks = result;
        return result;
    }

    final boolean isUnzipping() {
        return status == 3;
    }

    /**
     * Returns the current size of the cached DataSet on disk.
     *
     * @return Current size of the cached DataSet on disk.
     */
    public long getCacheSize() {
        // Without a file cache there is no directory to measure, so the size is 0.
        if (fileCache == null)
            return 0;

        long length = 0;
        File f = FileCache.getInstance().getFile(fileCache.path);

        // A directory is summed over its files and, through computeFileSize, its subdirectories; a
        // plain file counts its own length; a path that is neither adds nothing.
        if (f.isDirectory()) {
            for (File b : f.listFiles()) {
                length += b.isFile() ?
                        b.length() :
                        computeFileSize(b);
            }
        } else if (f.isFile())
            length += f.length();

        return length;
    }

    /**
     * Returns the id for this cache item.
     *
     * @return The ID of the dataset for this cache.
     */
    public String getId() {
        return itemId;
    }

    /**
     * Returns the size of the resources that need to be downloaded for the current scope
     *
     * @return Size in bytes of the resources that need to be downloaded
     */
    public long getSyncSize() {
        // Only groups the current scope includes are counted: with groups of 10 and 30 bytes where
        // only the first is included, the result is 10.
        if (urlResourceCollection != null) {
            long size = 0;
            for (UrlResourceGroup g : urlResourceCollection.groups) {
                if (scope.typeIsIncluded(g.type))
                    size += g.size;
            }
            return size;
        }
        return syncSize;
    }

    /**
     * Returns the time of when the data was last saved locally
     *
     * @return timestamp of when the data was last saved
     */
    public long getTimestamp() {
        return timestamp;
    }

    @SuppressWarnings("all")
    private long computeFileSize(File f) {
        long length = 0;
        if (f.isDirectory()) {
            for (File b : f.listFiles()) {
                length += b.isFile() ?
                            b.length() :
                            computeFileSize(b);
            }
        } else if (f.isFile())
            length += f.length();

        return length;
    }

    /**
     * Deletes the data kept by higher tiers: BASIC removes the external images and the tiles
     * directory, DETAILED removes only the tiles directory, and FULL deletes nothing. Paths are
     * rooted at the item id. BASIC needs urlResourceCollection to be set.
     */
    final void applyScope(MPDataSetCacheScope scope) {
        String path = getId();
        switch(scope) {
            case BASIC:
                // Each external image's file name is rebuilt from its URL and deleted from the
                // images type directory.
                UrlResourceGroup remoteImages = urlResourceCollection.getGroup(UrlResourceGroupType.TYPE_EXT_IMAGES);
                UrlResourceGroupType type = UrlResourceGroupType.TYPE_IMAGES;
                String typeDirName = type.dirName;
                if (remoteImages != null) {
                    for (String s : remoteImages.getUrls()) {
                        String cacheKey = CacheKeyBuilder.buildKey(s);
                        String filepath = path + File.separator + typeDirName + File.separator + cacheKey;
                        FileCache.getInstance().deleteFile(filepath);
                    }
                }
                UrlResourceGroupType tileType = UrlResourceGroupType.TYPE_TILES;
                String localPath = path + File.separator + tileType.dirName;
                FileCache.getInstance().deleteDirectory(localPath);
                break;
            case DETAILED:
                tileType = UrlResourceGroupType.TYPE_TILES;
                localPath = path + File.separator + tileType.dirName;
                FileCache.getInstance().deleteDirectory(localPath);
                break;

        }
    }
}
