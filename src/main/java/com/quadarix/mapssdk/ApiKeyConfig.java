package com.quadarix.mapssdk;

/**
 * The API key QuadaRix.initialize was given.
 */
final class ApiKeyConfig {
    private static String apiKey;

    private ApiKeyConfig() {}

    static void setApiKey(String key) {
        apiKey = key;
    }
}
