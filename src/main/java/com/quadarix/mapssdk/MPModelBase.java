package com.quadarix.mapssdk;

/**
 * Marker for the SDK's model classes (parsed from its JSON data).
 */
public interface MPModelBase {
}
