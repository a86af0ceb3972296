/*
 * Describes one HTTP call and turns it into an OkHttp Request. A Builder checks the URL and the
 * method's body requirement, fills in defaults (GET, JSON body type) and adds the standard
 * headers, then copies its fields into a new HttpRequest. buildRequest is called later with
 * optional gateway information. That information can redirect the API host and add a session token
 * header before the OkHttp request is assembled.
 */
package com.quadarix.mapssdk;

import android.text.TextUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

final class HttpRequest {

    /**
     * requiresBody marks the methods the Builder refuses to build without a body; only POST sets
     * it.
     */
    enum HttpMethod {
        GET    (false),
        POST   (true ),
        DELETE (false);

        final boolean requiresBody;

        HttpMethod(boolean bodyRequired) {
            requiresBody = bodyRequired; 
        }
    }

    enum ContentType {
        JSON    ("application/json");

        final String mediaType;
        ContentType(String t) {
            mediaType = t;
        }
    }
    
    String         url;
    String         tag;
    File           cacheFile;
    HttpMethod     method = HttpMethod.GET;
    String         body;
    ContentType    bodyType;
    Map<String, String> headers;
    String             ifModifiedSince;

    boolean requiresBody;

    String getBaseUrl() {

        String[] urlParts = url.split("/");
        String host = urlParts[2];

        return "https://" + host;
    }

    Request buildRequest(GatewayInfo gatewayInfo) {

        String realUrl = this.url;
        Request.Builder builder = new Request.Builder();

        // A body is created for every method. bodyType must be non-null here, which the Builder
        // ensures by defaulting to JSON, and a null body becomes an empty string.
        RequestBody requestBody = RequestBody.create(body == null ? "" : body, MediaType.get(bodyType.mediaType));

        if (gatewayInfo != null) {
            if (url.startsWith("https://api") && gatewayInfo.baseUrls[0] != null) {
                realUrl = realUrl.replace("https://api.quadarix.com", gatewayInfo.baseUrls[0]);
            }
            if (gatewayInfo.sessionToken != null) {
                // The token goes into this request's own header map, the same map the Builder
                // filled, so it remains there for any later buildRequest call.
                headers.put("X-Session-Token", gatewayInfo.sessionToken);
            }
        }

        switch (method) {
            case POST:
                builder.post(requestBody);
                break;
            case DELETE:
                // A DELETE without a body uses OkHttp's bodiless delete; with a body, the prepared
                // requestBody is sent.
                if (body == null) {
                    builder.delete();
                }
                else {
                    builder.delete(requestBody);
                }
                break;
            case GET: // fall-through
            default:
                builder.get();
                break;
        }

        builder.url(realUrl);
        builder.tag(tag);
        builder.headers(Headers.of(headers));

        return builder.build();
    }

    private HttpRequest() {

    }

    static final class Builder {

        private final String           url;
                      String           tag             = "";
                      File             cacheFile       = null;
                      HttpMethod       method;
                      String           body;
                      ContentType      bodyType;
        private       String           ifModifiedSince = null;
        private       Map<String,String> headers       = new HashMap<>();

        public Builder(String url) {
            this.url = url;
        }

        public HttpRequest build() {

            if (TextUtils.isEmpty(url)) {
                throw new IllegalStateException("A url must be set");
            }

            if (method == null) {
                method = HttpMethod.GET;
            }

            if (this.bodyType == null) {
                this.bodyType = ContentType.JSON;
            }

            if (method.requiresBody && body == null)
                throw new IllegalArgumentException("The method: " + method.name() + "requires a body, but none was set");

            // These headers are put into the Builder's map at build time, so calling build() twice
            // on one Builder yields requests sharing a single header map.
            this.headers.put("Accept-Encoding", "gzip");
            this.headers.put("QuadaRix-SDK-Version", "Android/3.10.3");
            if (this.cacheFile != null) {
                this.headers.put("If-Modified-Since", FileCache.getInstance().getLastModified(this.cacheFile));
            }
            // The explicit ifModifiedSince is put after the cache file's timestamp, so it
            // overrides it when both are set.
            if (this.ifModifiedSince != null) {
                this.headers.put("If-Modified-Since", ifModifiedSince);
            }

            HttpRequest found = new HttpRequest();

            found.url             = this.url;
            found.tag             = this.tag;
            found.cacheFile       = this.cacheFile;
            found.ifModifiedSince = this.ifModifiedSince;
            found.method          = this.method;
            found.body            = this.body;
            found.bodyType        = this.bodyType;
            found.headers         = this.headers;

            return found;
        }
    }
}
