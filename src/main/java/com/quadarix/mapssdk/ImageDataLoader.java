/*
 * Loads a single image for a URL, preferring a disk copy and otherwise downloading it, decoding it
 * into a Bitmap and writing it back as PNG. load chooses between resolveData for a cached file,
 * fetchRemote when online, and an immediate error delivery. fetchRemote hands the response stream
 * to onImageResponse, which decodes, stores and reports the result to the listener captured in
 * load. The disk path comes from resolveFilePath, whose lazily built cacheKey load may swap for a
 * key without its query part while offline.
 */
package com.quadarix.mapssdk;

import android.graphics.Bitmap;

import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.quadarix.mapssdk.errors.MIError;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/*
 * Class that handles image retrieval from the MI backend
 */
final class ImageDataLoader extends DataLoader {

    /**
     * Set lazily from the URL by resolveFilePath. load may overwrite it with a variant that has
     * the query part removed, and every later path lookup then uses that variant.
     */
    private String cacheKey;

    ImageDataLoader(String url) {
        this.url = url;
        // Error code given to the listener when the server answers with a non-200 status and no
        // in-memory copy exists, or when reading the response throws an IOException.
        httpErrorCode = 4001;
    }



    private Bitmap decodeBitmap(InputStream input) throws IOException, JsonIOException, JsonSyntaxException {
        return BitmapUtils.decode(input, this.url);
    }



    @Override
    protected final Object parseStream(InputStream inputStream) throws IOException, JsonIOException, JsonSyntaxException {
        return decodeBitmap(inputStream);
    }

    @Override
    protected final Object parseJson(String jsonStr) throws IOException, JsonIOException, JsonSyntaxException {
        // Images never arrive as JSON, so this path yields no result; bytes are decoded through
        // parseStream instead.
        return null;
    }

    @Override
    protected final String resolveFilePath() {
        if (cacheKey == null) {
            cacheKey = CacheKeyBuilder.build(this.url);
        }
        return QuadaRix.currentApiKey() + File.separator + "images" + File.separator + cacheKey;
    }

    @Override
    protected final boolean isCached() {
        String filename = resolveFilePath();
        // Looks first in the default cache folder, where onImageResponse writes, then in the
        // images folder.
        boolean res = FileCache.getInstance().exists(filename, null);
        if (res) {
            return res;
        } else {
            return FileCache.getInstance().exists(filename, "images");
        }
    }


    @Override
    protected final void requestData(OnMPDataReadyListener callback) {
        load(url, callback);
    }

    @Override
    protected final void load(String url, OnMPDataReadyListener callback) {
        if(isCancelled()) return;
        listener = callback;
        // This applies only when the file is missing, the URL is non-empty and the device is
        // offline. If the built key contains a '?', everything from it to the end is dropped, so
        // 'a?b=1' becomes 'a', and the isCached calls below recheck with that key.
        if(!isCached() && Utils.isNotEmpty(url) && !MPConnectivityUtils.isOnline()) {
            // Try to get an image that might have a different query parameter list
            cacheKey = CacheKeyBuilder.build(this.url).replaceAll("(\\?.*)", "").trim();
        }
        boolean isCachedVersionAvailableBeforeRequest = isCached();
        // Records whether an in-memory copy exists now; onImageResponse uses it to fall back to
        // the disk file when the request fails.
        boolean useLRUCachedData = (getCachedData() != null);

        if(isCached()) {
            resolveData(url, useLRUCachedData, isCachedVersionAvailableBeforeRequest);
        } else if (!isCached() && MPConnectivityUtils.isOnline()) {
            fetchRemote(url, useLRUCachedData, isCachedVersionAvailableBeforeRequest);
        } else {
            if (dbglog.isDeveloperMode()) dbglog.LogI(TAG, "No offline data available and no connection");
            // Reached when no file exists and the device is offline, so the listener gets a null
            // result with the inherited errorCode.
            deliver(null, new MIError(errorCode));
        }
    }

    @Override
    protected final void fetchRemote(String url, boolean useLRUCachedData, boolean isCachedVersionAvailableBeforeRequest) {
        UrlClient.loadStream(new HttpRequest.Builder(this.url).build(), (req, inputStream, responseCode, responseMsg) -> onImageResponse(useLRUCachedData, req, inputStream, responseCode, responseMsg));
    }

    private void onImageResponse(boolean useLRUCachedData, HttpRequest req, InputStream inputStream, int responseCode, String responseMessage) {
        if(isCancelled()) return;
        Bitmap bitmap = null;
        MIError error = null;
        try {
            // On a non-200 status, a known in-memory copy leads to rereading the disk file and
            // caching it again; a null disk read leaves both bitmap and error null.
            if (responseCode != 200) {
                if (useLRUCachedData) {
                    bitmap = (Bitmap) loadFromDisk();
                    if (bitmap != null) {
                        cacheData(bitmap);
                        bitmap = (Bitmap) getCachedData();
                    }

                } else {
                    error = new MIError(httpErrorCode);
                }
            } else {
                if (inputStream != null) {
                    bitmap = decodeBitmap(inputStream);
                }

                // A cancel that arrives during decoding skips saving and caching, but the decoded
                // bitmap is still delivered below. The PNG is written at quality 100 to the same
                // path that isCached and resolveFilePath use.
                if (bitmap != null && !isCancelled()) {
                    //Save the image
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
                    FileCache.getInstance().write(resolveFilePath(), null, bos.toByteArray());

                    cacheData(bitmap);
                    bitmap = (Bitmap) getCachedData();
                }
            }
            // A 200 reply with no stream, or with one that fails to decode, reaches the listener
            // with both values null.
            if (listener != null) {
                listener.onMPDataReady(bitmap, error);
            }

        } catch(IOException e) {
            if(dbglog.isDeveloperMode()) dbglog.LogI(TAG, e.getMessage());
            if (listener != null) {
                listener.onMPDataReady(null, new MIError(httpErrorCode));
            }
        }

    }
}
