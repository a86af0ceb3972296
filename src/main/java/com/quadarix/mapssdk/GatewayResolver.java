package com.quadarix.mapssdk;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * Asks the gateway service (the quadarix.gateway.url setting) for the base URLs and session token
 * to use; without that setting, or on any failure, reports null and the default URLs stay.
 */
final class GatewayResolver {
    interface Listener {
        void onGatewayResolved(GatewayInfo gatewayInfo);
    }

    private final Listener listener;
    private final Context context;

    GatewayResolver(Listener listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    void resolve() {
        String url = System.getProperty("quadarix.gateway.url");
        if (url == null || context == null) {
            listener.onGatewayResolved(null);
            return;
        }
        UrlClient.loadUri(new HttpRequest.Builder(url).build(), (request, body, statusCode, lastModified) -> onResponse(body, statusCode));
    }

    private void onResponse(String body, int statusCode) {
        GatewayInfo info = null;
        if (statusCode == 200 && body != null) {
            try {
                info = new Gson().fromJson(body, GatewayInfo.class);
            } catch (JsonSyntaxException e) {
                dbglog.LogW("GatewayResolver", "Invalid gateway response: " + e.getMessage());
            }
        }
        listener.onGatewayResolved(info);
    }
}
