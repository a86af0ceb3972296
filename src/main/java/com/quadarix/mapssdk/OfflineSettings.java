/*
 * Holds process-wide static offline flags (tile updates, locations, mode, routing, tiles) and a
 * bundled API key, so every caller in the package reads the same values; the private constructor
 * keeps it from being instantiated, and unset flags read as false and the key as null.
 */
package com.quadarix.mapssdk;

/**
 * What the SDK keeps for offline use. Nothing turns offline data on unless the app bundles it.
 */
final class OfflineSettings {
    private static boolean tilesUpdatesEnabled;
    private static boolean offlineLocationsEnabled;
    private static boolean offlineModeEnabled;
    private static boolean offlineRoutingEnabled;
    private static boolean offlineTilesEnabled;
    private static String bundledApiKey;

    private OfflineSettings() {}

    static void setTilesUpdatesEnabled(boolean enabled) {
        tilesUpdatesEnabled = enabled;
    }

    static boolean isOfflineLocationsEnabled() {
        return offlineLocationsEnabled;
    }

    static boolean isOfflineModeEnabled() {
        return offlineModeEnabled;
    }

    static boolean isOfflineRoutingEnabled() {
        return offlineRoutingEnabled;
    }

    static boolean isOfflineTilesEnabled() {
        return offlineTilesEnabled;
    }

    static String getBundledApiKey() {
        return bundledApiKey;
    }
}
