package io.pellatro.mapwizesdk.api;

/**
 * Async callback from a REST request.
 */
public interface Callback<T> {

    /**
     * Called on success
     * @param result Object getted from Pellatro API
     */
    void onSuccess(T result);

    /**
     * Called on failure
     * @param throwable Cause of failure
     */
    void onFailure(Throwable throwable);
}
