package io.pellatro.mapwizesdk.api;

/**
 * An answer of the api with an http error code, carrying the code and the body the server sent.
 */
public class HttpError extends Throwable {

    HttpError(int code, String body) {
        super("HTTP " + code + ": " + body);
    }
}
