/*
 * Sends the SDK's api requests through OkHttp and hands the results to callbacks. The constructor
 * splits the configured server url once. Each endpoint then starts from urlBuilder, adds its path
 * under the shared prefix and enqueues the call, so the answer arrives later. Most endpoints wrap
 * their callback in a ParsingCallback with an ApiJsonParser method. getPlaceByName reuses
 * requestPlaces, and createIssue reads the response itself. Several methods reject an empty id or
 * name before building any request.
 */
package io.pellatro.mapwizesdk.api;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

import config.PellatroConfiguration;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

class NetworkApi implements PellatroApi {
    /**
     * Content type for the json bodies of the directions and search requests.
     */
    private static final MediaType JSON_MEDIA_TYPE = MediaType.get("application/json; charset=utf-8");
    private PellatroConfiguration config;
    private OkHttpClient httpClient;
    private String pathPrefix;
    private String host;
    private String scheme;
    private int port;

    /**
     * Splits the configured base url into host, scheme, port and path prefix so each request can
     * rebuild its url from parts plus its own endpoint path.
     */
    NetworkApi(PellatroConfiguration config) {
        this.config = config;
        this.httpClient = ApiProvider.getHttpClient(config);
        // HttpUrl.get throws IllegalArgumentException for a url it cannot parse, so a malformed
        // server url fails here, at construction, before any request.
        HttpUrl baseUrl = HttpUrl.get(config.getServerUrl());
        host = baseUrl.host();
        scheme = baseUrl.scheme();
        // port() falls back to the scheme's default, e.g. 443 for https, when the url names none,
        // so rebuilt urls keep the same port.
        port = baseUrl.port();
        pathPrefix = "";
        // Path segments of the base url are prepended to the API version prefix
        for (String path : baseUrl.pathSegments()) {
            // Empty segments are skipped: a base path of /api/ yields the segments "api" and "",
            // so the prefix becomes "api/v1/" rather than "api//v1/".
            if (path.length() > 0) {
                pathPrefix = pathPrefix + path + "/";
            }
        }
        // With no path in the base url the prefix is just "v1/", and every endpoint path below is
        // appended after it.
        pathPrefix = pathPrefix + "v1/";
    }

    /**
     * Every request starts from this builder, so the api key is always sent as a query parameter.
     */
    private HttpUrl.Builder urlBuilder () {
        // A fresh builder is made per call, so query parameters added by one request never carry
        // over to another.
        return new HttpUrl.Builder()
                .host(host)
                .scheme(scheme)
                .port(port)
                .addQueryParameter("api_key", config.getApiKey());
    }

    @Override
    public void getMainFroms(String venueId, final ApiCallback<List<Place>> callback) {

        // Empty ids are rejected before any request is built, and the error reaches the callback
        // on the calling thread rather than a network thread.
        if (venueId.length() == 0) {
            callback.onError(new IllegalArgumentException("Id should not be empty"));
            return;
        }

        // addPathSegments splits on slashes, so the prefix, "venues", the id and "mainFroms" each
        // become their own segment.
        HttpUrl.Builder urlBuilder =  urlBuilder()
                .addPathSegments(pathPrefix + "venues/" + venueId + "/mainFroms");

        Request request = new Request.Builder()
                .url(urlBuilder.build())
                .build();

        // enqueue returns at once; the response body later reaches the callback through
        // ParsingCallback, with parsePlaces as the parser.
        httpClient.newCall(request).enqueue(new ParsingCallback<>(callback, ApiJsonParser::parsePlaces));
    }

    /**
     * The query adds its own parameters to the url; the places path takes no id segment.
     */
    public void requestPlaces(SqlQuery query, final ApiCallback<List<Place>> callback) {

        HttpUrl.Builder urlBuilder =  urlBuilder()
                .addPathSegments(pathPrefix + "places");

        // The query's filters are added as query parameters next to the api key, and this must
        // happen before build reads the builder.
        query.addQueryParams(urlBuilder);

        Request request = new Request.Builder()
                .url(urlBuilder.build())
                .build();

        httpClient.newCall(request).enqueue(new ParsingCallback<>(callback, ApiJsonParser::parsePlaces));
    }

    @Override
    public void getPlaceByName(String placeName, Venue venue, final ApiCallback<Place> callback) {
        if (placeName.length() == 0) {
            callback.onError(new IllegalArgumentException("Name should not be empty"));
            return;
        }

        // A place is looked up by name as a places query filtered by name and the venue's id; the
        // venue must not be null, since getId is called on it.
        SqlQuery query = new SqlQuery.Builder()
                .setName(placeName)
                .setVenueId(venue.getId())
                .build();
        requestPlaces(query, new ApiCallback<List<Place>>() {
            @Override
            public void onSuccess(List<Place> places) {
                // Only the first match is kept: three places with that name give places.get(0),
                // and none gives a 404 HttpError created here, not sent by the server.
                if (places.size() > 0) {
                    callback.onSuccess(places.get(0));
                } else {
                    callback.onError(new HttpError(404, "Object not found"));
                }
            }

            @Override
            public void onError(Throwable error) {
                // Failures of the underlying places request are passed on unchanged.
                callback.onError(error);
            }
        });
    }

    @Override
    public void getVenueDetails(String venueId, final ApiCallback<DividerItem> callback) {

        HttpUrl.Builder urlBuilder =  urlBuilder()
                .addPathSegments(pathPrefix + "venues/" + venueId + "/details");

        Request request = new Request.Builder()
                .url(urlBuilder.build())
                .build();

        httpClient.newCall(request).enqueue(new ParsingCallback<>(callback, ApiJsonParser::parseVenueDetails));
    }

    @Override
    public void getPlaceDetails(String placeId, final ApiCallback<PlaceDetails> callback) {
        if (placeId.length() == 0) {
            callback.onError(new IllegalArgumentException("Id should not be empty"));
            return;
        }

        HttpUrl.Builder urlBuilder =  urlBuilder()
                .addPathSegments(pathPrefix + "places/" + placeId + "/details");

        Request request = new Request.Builder()
                .url(urlBuilder.build())
                .build();

        httpClient.newCall(request).enqueue(new ParsingCallback<>(callback, ApiJsonParser::parsePlaceDetails));
    }
    @Override
    public void getMainSearches(final String venueId, final ApiCallback<List<PellatroObject>> callback) {

        if (venueId.length() == 0) {
            callback.onError(new IllegalArgumentException("Id should not be empty"));
            return;
        }

        HttpUrl.Builder urlBuilder =  urlBuilder()
                .addPathSegments(pathPrefix + "venues/" + venueId + "/mainSearches");

        Request request = new Request.Builder()
                .url(urlBuilder.build())
                .build();

        // The answer is parsed by parsePlacesAndPlaceLists into a list of PellatroObject items.
        httpClient.newCall(request).enqueue(new ParsingCallback<>(callback, ApiJsonParser::parsePlacesAndPlaceLists));
    }

    @Override
    public void getVenue(String venueId, final ApiCallback<Venue> callback) {

        HttpUrl.Builder urlBuilder =  urlBuilder()
                .addPathSegments(pathPrefix + "venues/" + venueId);

        Request request = new Request.Builder()
                .url(urlBuilder.build())
                .build();

        httpClient.newCall(request).enqueue(new ParsingCallback<>(callback, ApiJsonParser::parseVenue));
    }

    @Override
    public void getDirections(HasLocation from, HasLocation to, DirectionMode directionMode, final ApiCallback<Direction> callback) {

        // A one-to-one request: the from point plus a to list holding the single destination, with
        // the mode set. All other options keep the values a new DirectionRequest has.
        DirectionRequest direction = new DirectionRequest();
        direction.setFrom(from.getLocation());

        DirectionPointWrapper directionPoint = to.getLocation();

        List<DirectionPointWrapper> directionTo = new ArrayList();
        directionTo.add(directionPoint);
        direction.setTo(directionTo);
        direction.setDirectionMode(directionMode);

        RequestBody body;

        HttpUrl.Builder urlBuilder =  urlBuilder()
                .addPathSegments(pathPrefix + "directions");

        // A serialization failure is reported as a 400 error and no request is sent.
        try {
            // The body is built before the request, so a serialization failure can return before
            // anything is enqueued.
            body = RequestBody.create(
                    JSON_MEDIA_TYPE,
                    JsonMapper.serializeDirectionRequest(direction).toString());
        } catch (JSONException exception) {
            callback.onError(new HttpError(400, "Serialization error"));
            return;
        }

        Request request = new Request.Builder()
                .url(urlBuilder.build())
                .post(body)
                .build();

        httpClient.newCall(request).enqueue(new ParsingCallback<>(callback, ApiJsonParser::parseRoute));
    }

    @Override
    public void createIssue(Issue issue, RequestCallback callback) {

        HttpUrl.Builder urlBuilder =  urlBuilder()
                .addPathSegments(pathPrefix + "issues");
        String data = null;

        // If serialization throws, data stays null and the request is still built with it.
        try {
            data = JsonMapper.serializeIssue(issue).toString();
        } catch (JSONException exception) {
            exception.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.get("application/json"), data);

        Request request = new Request.Builder()
                .url(urlBuilder.build())
                .post(body)
                .build();

        // A plain Callback is used here, not ParsingCallback, because success and error answers go
        // to different callback methods: a parsed Issue, or a parsed Category from the error body.
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Transport failures, such as a timeout or no connection, reach onError with
                // OkHttp's IOException.
                callback.onError(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // JSON parse failures in either branch are printed and forwarded to onError.
                try {
                    if (response.isSuccessful()) {
                        // A response body can be read only once, so each branch calls string() a
                        // single time.
                        Issue issue = ApiJsonParser.parseIssue(response.body().string());
                        callback.onIssueReceived(issue);
                    } else {
                        // Any code outside 200 to 299, e.g. 400 or 500, counts as an error answer
                        // and its body is parsed, instead of being turned into an HttpError.
                        Category category = ApiJsonParser.parseErrorResponse(response.body().string());
                        callback.onErrorResponseReceived(category);
                    }
                } catch (JSONException exception) {
                    exception.printStackTrace();
                    callback.onError(exception);
                }
            }
        });
    }

    // Fetches the SDK configuration.
    @Override
    public void fetchWhiteLabel(final ApiCallback<Toggle> callback) {

        // The configuration comes from the sdk/config path and is parsed by parseWhitelabel into a
        // Toggle.
        HttpUrl.Builder urlBuilder =  urlBuilder()
                .addPathSegments(pathPrefix + "sdk/config");

        Request request = new Request.Builder()
                .url(urlBuilder.build())
                .build();

        httpClient.newCall(request).enqueue(new ParsingCallback<>(callback, ApiJsonParser::parseWhitelabel));
    }

    @Override
    public void getPlacesOfPlaceList(String placeListId, final ApiCallback<List<Place>> callback) {

        if (placeListId.length() == 0) {
            callback.onError(new IllegalArgumentException("Id should not be empty"));
            return;
        }

        // The places of a place list sit under placeLists/{id}/places.
        HttpUrl.Builder urlBuilder =  urlBuilder()
                .addPathSegments(pathPrefix + "placeLists/" + placeListId  + "/places");

        Request request = new Request.Builder()
                .url(urlBuilder.build())
                .build();

        httpClient.newCall(request).enqueue(new ParsingCallback<>(callback, ApiJsonParser::parsePlaces));
    }

    @Override
    public void getPlaceById(String placeId, final ApiCallback<Place> callback) {

        if (placeId.length() == 0) {
            callback.onError(new IllegalArgumentException("Id should not be empty"));
            return;
        }

        HttpUrl.Builder urlBuilder =  urlBuilder()
                .addPathSegments(pathPrefix + "places/" + placeId);

        Request request = new Request.Builder()
                .url(urlBuilder.build())
                .build();

        httpClient.newCall(request).enqueue(new ParsingCallback<>(callback, ApiJsonParser::parsePlace));
    }

    @Override
    public void search(SearchParams searchParams, final ApiCallback<List<PellatroObject>> callback) {
        HttpUrl.Builder urlBuilder =  urlBuilder()
                .addPathSegments(pathPrefix + "search");

        // toJson is called without a catch, so unlike getDirections this request has no
        // serialization-error branch.
        RequestBody body = RequestBody.create(
                JSON_MEDIA_TYPE,
                searchParams.toJson().toString());

        Request request = new Request.Builder()
                .url(urlBuilder.build())
                .post(body)
                .build();

        httpClient.newCall(request).enqueue(new ParsingCallback<>(callback, ApiJsonParser::parseSearchHits));
    }

    @Override
    public void getUniverse(String id, final ApiCallback<Universe> callback) {
        HttpUrl.Builder urlBuilder =  urlBuilder()
                .addPathSegments(pathPrefix + "universes/" + id);

        Request request = new Request.Builder()
                .url(urlBuilder.build())
                .build();

        // The universe answer is parsed by parseUniverse.
        httpClient.newCall(request).enqueue(new ParsingCallback<>(callback, ApiJsonParser::parseUniverse));
    }

    @Override
    public void getUser(final ApiCallback<Section> callback) {
        // The path takes no id; the request carries only the api key query parameter that
        // urlBuilder adds.
        HttpUrl.Builder urlBuilder =  urlBuilder()
                .addPathSegments(pathPrefix + "users/me");

        Request request = new Request.Builder()
                .url(urlBuilder.build())
                .build();

        // The answer is parsed by parseUser into a Section.
        httpClient.newCall(request).enqueue(new ParsingCallback<>(callback, ApiJsonParser::parseUser));
    }
}
