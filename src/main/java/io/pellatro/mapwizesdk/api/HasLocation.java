/*
 * Supplies the point that an origin or a destination resolves from.
 */
package io.pellatro.mapwizesdk.api;

public interface HasLocation {
    DirectionPointWrapper getLocation();
}
