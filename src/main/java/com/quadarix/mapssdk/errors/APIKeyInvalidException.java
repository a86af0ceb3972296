package com.quadarix.mapssdk.errors;

/**
 * Thrown when the SDK is used without a valid API key (or language) set.
 */
public class APIKeyInvalidException extends QuadaRixException {
    public APIKeyInvalidException(String message) {
        super(message);
    }
}
