// Stand-in for com.mapspeople.micommon.MILocationStatus (MapsIndoors common library, not served).
package com.mapspeople.micommon;

public enum MILocationStatus {
    ACTIVE,
    FORCEINACTIVE,
    SEARCHABLE
}
