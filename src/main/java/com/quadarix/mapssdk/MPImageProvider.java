/*
 * Loads images by URL on a lazily created thread pool and keeps the results in a shared map keyed
 * by URL. loadImagesAsync splits the URLs into cache hits and ImageDataLoader requests, and
 * runBatch starts those requests on the pool. onImageLoaded gathers each answer and, once every
 * distinct URL has one, calls the listener once and merges the batch into the cache.
 * loadImageAsync wraps a one-URL batch, and terminate clears the cache and stops the pool, so the
 * next load builds a new one.
 */
package com.quadarix.mapssdk;

import android.graphics.Bitmap;

import com.quadarix.mapssdk.errors.MIError;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * {@link ImageProvider} implementation for MPImages.
 * Images are loaded asynchronously and kept in an in-memory cache.
 * <p>
 * This class is a singleton.
 */
public class MPImageProvider implements ImageProvider {
    private static final String TAG = MPImageProvider.class.getSimpleName();

    /**
     * Guarded by synchronizing on the map itself; entries without a bitmap stay in the map but are
     * loaded again on the next request.
     */
    private HashMap<String, MPImageBatchItem> cache;

    private ThreadPoolExecutor executor;
    /**
     * True before the first load and after terminate; while it is true, loadImagesAsync creates a
     * new executor and runBatch returns without loading.
     */
    private boolean executorPending;

    private static MPImageProvider instance = null;

    // No need to expose this.
    private MPImageProvider() {
        this.cache = new HashMap<>();
        this.executorPending = true;
    }

    /**
     * Adapts the batch map to the single-image callback: it passes the URL's bitmap if the item
     * has one, otherwise null, and passes the batch error through.
     */
    private static void deliverSingleImage(String imageUrl, OnSingleImageLoadedListener listener, HashMap map, MIError error) {

        if (map != null) {
            MPImageBatchItem batchItem = (MPImageBatchItem) map.get(imageUrl);
            if (batchItem.getBitmap() != null) {
                listener.onResult(batchItem.getBitmap(), error);
                return;
            }
        }

        listener.onResult(null, error);

    }

    public static MPImageProvider get() {
        if (instance == null) {
            synchronized (MPImageProvider.class) {
                if (instance == null) {
                    instance = new MPImageProvider();
                }
            }
        }

        return instance;
    }


    @Override
    public void clearCache() {
        synchronized (this.cache) {
            this.cache.clear();
        }
    }

    @Override
    public void loadImageAsync(final String imageUrl, final OnSingleImageLoadedListener listener) {

        if (imageUrl.isEmpty() || imageUrl.trim().length() == 0) {
            listener.onResult(null, new MIError(4000, "loadImageAsync - Empty or null imageUrl"));
            return;
        }

        loadImagesAsync(
                Collections.singletonList(imageUrl),
                (map, error) -> deliverSingleImage(imageUrl, listener, map, error)
        );
    }

    @Override
    public void loadImagesAsync(final List<String> imageUrlList, final OnMultipleImagesLoadedListener listener) {

        if (imageUrlList.isEmpty()) {
            listener.onResult(null, new MIError(4000, "loadImagesAsync - Empty imageUrlList"));
            return;
        }


        // Prepare data for input stack
        final HashMap<String, DataLoader<Bitmap>> toBeLoaded = new HashMap<>();
        // Cache for retrieved MPImages
        final HashMap<String, MPImageBatchItem> feedbackCache = new HashMap<>();

        if (dbglog.isDeveloperMode()) {
            dbglog.LogI(TAG, "Expect " + imageUrlList.size() + " images/errors from DataLoader<Bitmap>");
        }

        // Both maps are keyed by URL, so a repeated URL counts once; for example, [a, b, a] with a
        // cached gives one hit, one load and a total of 2.
        synchronized (this.cache) {
            for (String imageUrl : imageUrlList) {
                // If image is cached fast access
                if (this.cache.containsKey(imageUrl)) {
                    if (this.cache.get(imageUrl).getBitmap() != null
                    ) {
                        feedbackCache.put(imageUrl, this.cache.get(imageUrl));
                        continue; // escape this iteration
                    }
                    // Cached entry has no bitmap, load it again
                    toBeLoaded.put(imageUrl, new ImageDataLoader(imageUrl));
                    continue;
                }
                toBeLoaded.put(imageUrl, new ImageDataLoader(imageUrl));
            }
        }

        final int feedbacksTotal = toBeLoaded.size() + feedbackCache.size();

        // Quick fire data source load and batch retrieval
        Runnable task = () -> runBatch(toBeLoaded, feedbackCache, feedbacksTotal, listener);

        if (executorPending) {
            LinkedBlockingDeque<Runnable> queue = new LinkedBlockingDeque<>();
            // Created on first use or after terminate, with no core threads, at most one thread
            // per CPU and a 10 ms keep-alive.
            this.executor = new ThreadPoolExecutor(0, ThreadUtils.getCpuCount(), 10, TimeUnit.MILLISECONDS, queue);
            this.executorPending = false;
        }

        if (this.executor != null) {
            this.executor.execute(task);
        }
    }

    @Override
    public void terminate() {
        synchronized (this.cache) {
            this.cache.clear();
        }

        if (this.executor != null) {
            // shutdownNow interrupts running tasks and drops queued ones; a batch that still
            // starts sees executorPending and returns without calling its listener.
            this.executor.shutdownNow();
        }
        this.executorPending = true;
    }


    /**
     * Starts every loader, and each answer comes back through onImageLoaded. When nothing needs
     * loading, every result came from the cache, so the listener is called here directly.
     */
    private void runBatch(
            HashMap<String, DataLoader<Bitmap>> loaderInput,
            HashMap<String, MPImageBatchItem> imageBatchItemOutput,
            final int feedbacksTotal,
            final OnMultipleImagesLoadedListener listener) {


        // Skip the batch when the provider has been terminated
        if (this.executorPending) {
            return;
        }

        // Fire requests, get data back
        for (Map.Entry<String, DataLoader<Bitmap>> pair : loaderInput.entrySet()) {
            pair.getValue().requestData((image, error) -> onImageLoaded(imageBatchItemOutput, pair, feedbacksTotal, listener, image, error));
        }

        // Special case: everything came from the cache.
        if (loaderInput.isEmpty()) {
            listener.onResult(imageBatchItemOutput, null);
        }
    }


    private void onImageLoaded(HashMap<String, MPImageBatchItem> imageBatchItemOutput, Map.Entry<String, DataLoader<Bitmap>> pair, int feedbacksTotal, OnMultipleImagesLoadedListener listener, Bitmap image, MIError error) {

        if (dbglog.isDeveloperMode()) {
            dbglog.LogE(TAG, "Got image/error from DataLoader<Bitmap>");
        }

        MPImageBatchItem imageBatchItem;

        // Status is 200 only for a bitmap with no error; otherwise it is the error's code, or 20
        // when the loader gave neither a bitmap nor an error.
        if (image == null || error != null) {
            int responseCode = (error != null) ? error.code : 20; // Bogus error code as no error was provided.

            imageBatchItem = new MPImageBatchItem(image, responseCode);
        } else {
            imageBatchItem = new MPImageBatchItem(image, 200);
        }

        // Keep ImageBatchItem for cache
        imageBatchItemOutput.put(pair.getKey(), imageBatchItem);

        // Fires once the batch holds an entry for each distinct URL; failed entries are cached
        // too, and because they lack a bitmap they are loaded again next time.
        if (imageBatchItemOutput.size() >= feedbacksTotal) {
            // Feedback to user facing callback
            listener.onResult(imageBatchItemOutput, null);

            // Keep the cache updated
            synchronized (cache) {
                cache.putAll(imageBatchItemOutput);
            }
        }
    }

}
