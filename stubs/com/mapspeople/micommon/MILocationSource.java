// Stand-in for com.mapspeople.micommon.MILocationSource (MapsIndoors common library, not served).
package com.mapspeople.micommon;

/** A provider of locations that a location engine reads from. */
public interface MILocationSource {
}
