// Stand-in for com.mapspeople.micommon.MIBaseType (MapsIndoors common library, not served).
package com.mapspeople.micommon;

public enum MIBaseType {
    POI,
    ROOM,
    AREA,
    FLOOR,
    BUILDING,
    VENUE,
    ASSET
}
