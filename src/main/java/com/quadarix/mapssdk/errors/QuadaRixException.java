package com.quadarix.mapssdk.errors;

/**
 * Thrown when the SDK is used out of order (before initialisation, after init, twice).
 */
public class QuadaRixException extends RuntimeException {
    public QuadaRixException(String message) {
        super(message);
    }
}
