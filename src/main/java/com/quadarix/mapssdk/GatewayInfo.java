package com.quadarix.mapssdk;

import com.google.gson.annotations.SerializedName;

/**
 * The gateway an API key resolves to: the base urls that replace the default api host, and the
 * session token sent with each request.
 */
final class GatewayInfo {
    @SerializedName("baseUrls")
    String[] baseUrls;

    @SerializedName("sessionToken")
    String sessionToken;
}
