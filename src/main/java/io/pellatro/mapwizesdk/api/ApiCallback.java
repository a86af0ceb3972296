package io.pellatro.mapwizesdk.api;

/**
 * T is the type of data handed to onSuccess.
 */
public interface ApiCallback<T> {
    /**
     * On success
     *
     * @param data The data return by the server
     */
    void onSuccess(T data);

    /**
     * On error
     *
     * @param throwable throwable
     */
    void onError(Throwable throwable);
}
