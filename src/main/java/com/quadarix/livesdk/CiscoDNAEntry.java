package com.quadarix.livesdk;

import com.google.gson.annotations.SerializedName;
import com.quadarix.mapssdk.PositionResult;

/**
 * A device position pushed by a Cisco DNA Spaces source, used as a position result.
 */
class CiscoDNAEntry implements PositionResult {
    @SerializedName("deviceId")
    private String deviceId;

    @SerializedName("tenantId")
    private String tennantId;

    String getDeviceId() {
        return deviceId;
    }

    String getTennantId() {
        return tennantId;
    }
}
