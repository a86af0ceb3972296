/*
 * Lifecycle of a request item; items built from server data start as IDLE.
 */
package app.requests

enum class RequestState {
    IDLE,
    LOADING,
    ACCEPTED,
    REJECTED
}
