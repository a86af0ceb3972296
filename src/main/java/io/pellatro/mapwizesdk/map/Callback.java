/*
 * Receives the outcome of a call: onResult with the value, or onError with the failure.
 */
package io.pellatro.mapwizesdk.map;

public interface Callback<T> {

    void onResult(T result);

    void onError(Throwable t);

}
