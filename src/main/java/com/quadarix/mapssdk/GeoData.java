package com.quadarix.mapssdk;

/**
 * Base of the SDK's models that have a place on the map (buildings).
 */
public abstract class GeoData {
}
