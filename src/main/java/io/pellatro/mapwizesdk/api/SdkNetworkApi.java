/*
 * Sends HTTP GET requests to the server for a filtered venue list, for one venue, and for a
 * venue's content. The constructor splits the configured server URL into host, scheme and a path
 * prefix ending in "v1/". Each fetch rebuilds a URL from those parts and adds the API key as a
 * query parameter. Calls run asynchronously through enqueue on the client from ApiProvider, and
 * JsonCallback hands each reply to a ResponseParser method that turns the JSON into the result
 * type for the caller's callback.
 */
package io.pellatro.mapwizesdk.api;

import config.PellatroConfiguration;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;

class SdkNetworkApi {

    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    private OkHttpClient client;

    private String apiPath;

    private String host;

    private String scheme;

    private PellatroConfiguration config;

    /**
     * Pellatro API
     * @param config Pellatro configuration
     */
    SdkNetworkApi(PellatroConfiguration config) {
        this.config = config;

        client = ApiProvider.getHttpClient(config);

        String apiUrl = config.getServerUrl();
        // OkHttp's HttpUrl.parse returns null for text it cannot parse, so a malformed server URL
        // fails here with a NullPointerException on host().
        HttpUrl url = HttpUrl.parse(apiUrl);
        host = url.host();
        scheme = url.scheme();

        // Each non-empty part is appended in order, then "v1/" ends the prefix; parts a, b give
        // "a/b/v1/".
        apiPath = "";
        // Empty segments are skipped, so a trailing slash in the server URL adds no double slash
        // to the prefix.
        for (String part : url.pathSegments()) {
            if (part.length() > 0) {
                apiPath = apiPath + part + "/";
            }
        }
        apiPath = apiPath + "v1/";
    }

    /**
     * Fetch venues
     * @param query SqlQuery
     * @param useCache Use network cache for this request
     * @param callback API callback
     */
    void fetchVenues(SqlQuery query, boolean useCache, Callback<MapData> callback) {

        // addPathSegments splits on slashes, so a prefix "a/v1/" plus "sdk/venues" becomes the
        // segments a, v1, sdk and venues.
        HttpUrl.Builder urlBuilder = new HttpUrl.Builder()
                .host(host)
                .scheme(scheme)
                .addPathSegments(apiPath + "sdk/venues")
                .addQueryParameter("api_key", config.getApiKey());

        // Adds each filter that is set in the query as one more query parameter; filters left null
        // add nothing.
        query.addQueryParams(urlBuilder);

        // This request always carries max-age=0, whatever useCache is, though useCache is still
        // passed on to JsonCallback.
        Request request = new Request.Builder()
                .url(urlBuilder.build())
                .addHeader("Cache-Control", "max-age=0")
                .build();

        client.newCall(request)
                .enqueue(new JsonCallback<>(callback, ResponseParser::parseStyleAssets, useCache));
    }

    /**
     * floor must not be null, since floor.toString() is called while the URL is built; venueId is
     * placed in the path as given.
     */
    void fetchVenueContent(String venueId, String universeId, Double floor, boolean useCache, Callback<UniverseContent> callback) {
        HttpUrl.Builder urlBuilder = new HttpUrl.Builder()
                .host(host)
                .scheme(scheme)
                .addPathSegments(apiPath + "sdk/venues/" + venueId + "/content")
                .addQueryParameter("api_key", config.getApiKey())
                .addQueryParameter("floor", floor.toString())
                .addQueryParameter("universeId", universeId);

        Request.Builder requestBuilder = new Request.Builder()
                .url(urlBuilder.build());
        // max-age=0 asks caches to check with the server before reusing a stored reply, so it is
        // added only when the caller opts out of the cache.
        if (!useCache) {
            requestBuilder.addHeader("Cache-Control", "max-age=0");
        }
        Request request = requestBuilder.build();
        client.newCall(request)
                .enqueue(new JsonCallback<>(callback, ResponseParser::parseUniverseContent, useCache));
    }

    void fetchVenue(String venueId, boolean useCache, Callback<VenueContent> callback) {
        HttpUrl.Builder urlBuilder = new HttpUrl.Builder()
                .host(host)
                .scheme(scheme)
                .addPathSegments(apiPath + "sdk/venues/" + venueId)
                .addQueryParameter("api_key", config.getApiKey());

        Request.Builder requestBuilder = new Request.Builder()
                .url(urlBuilder.build());
        if (!useCache) {
            requestBuilder.addHeader("Cache-Control", "max-age=0");
        }
        Request request = requestBuilder.build();
        client.newCall(request)
                .enqueue(new JsonCallback<>(callback, ResponseParser::parseVenueContent, useCache));
    }
}
