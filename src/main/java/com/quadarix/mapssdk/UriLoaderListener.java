package com.quadarix.mapssdk;

/**
 * Receives the result of a request: its body, status code and Last-Modified header.
 */
interface UriLoaderListener {
    void onResult(HttpRequest request, String body, int statusCode, String lastModified);
}
