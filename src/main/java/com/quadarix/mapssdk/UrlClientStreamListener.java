package com.quadarix.mapssdk;

import java.io.InputStream;

/**
 * Receives the result of a request as a stream, with its status code and Last-Modified header.
 */
interface UrlClientStreamListener {
    void onResult(HttpRequest request, InputStream stream, int statusCode, String lastModified);
}
