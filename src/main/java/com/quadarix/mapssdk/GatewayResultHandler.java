package com.quadarix.mapssdk;

import com.quadarix.mapssdk.errors.MIError;

/**
 * Checks a resolved gateway: one without base URLs can't take the requests, which is reported.
 */
final class GatewayResultHandler {
    private GatewayResultHandler() {}

    static void handle(GatewayInfo gatewayInfo, OnResultReadyListener onError) {
        if (gatewayInfo.baseUrls == null || gatewayInfo.baseUrls.length == 0 || gatewayInfo.baseUrls[0] == null) {
            onError.onResultReady(new MIError(1000, "The gateway gave no base URL"));
        }
    }
}
