/*
 * Result listener with separate paths for a value and for an Exception.
 */
package request;

public interface Callback<T> {
    void onSuccess(T result);
    void onFailure(Exception exception);
}
