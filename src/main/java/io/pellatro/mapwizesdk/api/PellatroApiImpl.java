package io.pellatro.mapwizesdk.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import java.util.List;

import config.PellatroConfiguration;
import org.json.JSONException;

/**
 * This answers requests from the local offline cache when it can, and falls back to the network
 * otherwise. Cache lookups run on AsyncTask's thread pool, so callbacks may arrive off the main
 * thread.
 */
class PellatroApiImpl implements PellatroApi {

    private NetworkApi networkApi;
    private SdkNetworkApi remoteClient;
    private LocalDatabase cache;
    private PellatroConfiguration config;
    private SharedPreferences sharedPreferences;

    PellatroApiImpl(PellatroConfiguration config) {
        this.config = config;
        this.cache = new LocalDatabase();
        // The database is opened once per instance. ApiProvider keeps one instance per
        // configuration.
        this.cache.open(config.getContext());
        this.networkApi = new NetworkApi(config);
        this.remoteClient = new SdkNetworkApi(config);

        this.sharedPreferences = config.getContext().getSharedPreferences("SDKConfig", Context.MODE_PRIVATE);
    }

    @Override
    public void getPlaces(String universeId, ApiCallback<List<Place>> callback) {
        // The offline region check runs on the calling thread. Only the cache read itself is moved
        // to a background task.
        if (cache.hasOfflineRegion(universeId)) {
            AsyncTask.execute(() -> getPlacesFromCache(universeId, callback));
        } else {
            networkApi.getPlaces(universeId, callback);
        }
    }

    @Override
    public void getCategories(String universeId, ApiCallback<DividerItem> callback) {
        AsyncTask.execute(() -> fetchCategories(universeId, callback));
    }

    LocalDatabase getCache() {
        return this.cache;
    }

    @Override
    public void getVenueById(String placeId, ApiCallback<PlaceDetails> callback) {
        AsyncTask.execute(() -> fetchVenueById(placeId, callback));
    }

    @Override
    public void getVenues(String latticeId, ApiCallback<List<PellatroObject>> callback) {
        if (cache.hasOfflineRegion(latticeId)) {
            AsyncTask.execute(() -> getVenuesByIdFromCache(latticeId,  callback));
        } else {
            networkApi.getVenues(latticeId, callback);
        }
    }

    @Override
    public void getPlace(String venueId, ApiCallback<Venue> callback) {
        AsyncTask.execute(() -> getPlaceFromCache(venueId,  callback));
    }

    @Override
    public void getPlaceDetail(String placeId, Venue venue, ApiCallback<Place> callback) {
        AsyncTask.execute(() -> getPlaceDetailFromCache(placeId, venue, callback));
    }

    @Override
    public void getPlaceById(final String poiId, final ApiCallback<Place> callback) {
        AsyncTask.execute(() -> getPlaceByIdFromCache(poiId, callback));
    }

    @Override
    public void sendIssue(Issue issue, RequestCallback callback) {
        networkApi.sendIssue(issue, callback);
    }

    @Override
    public void fetchWhiteLabel(final ApiCallback<Toggle> callback) {
        // A successful result is stored together with the current API key, so it can be reused
        // later when the network fails.
        networkApi.fetchWhiteLabel(new ApiCallback<Toggle>() {
            @Override
            public void onSuccess(Toggle entity) {
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean("whiteLabel", entity.isEnabled());
                editor.putString("api_key", config.getApiKey());
                editor.apply();
                callback.onSuccess(entity);
            }

            @Override
            public void onError(Throwable t) {
                // The stored flag is reused only if it was saved for the same API key. A different
                // or missing key is reported as an invalid api key. Without a saved value, the
                // flag defaults to false.
                String lastApiKey = sharedPreferences.getString("api_key", "");
                if (config.getApiKey().equals(lastApiKey)) {
                    Toggle toggle = new Toggle(sharedPreferences.getBoolean("whiteLabel", false));
                    callback.onSuccess(toggle);
                } else {
                    callback.onError(new Throwable("Invalid api key"));
                }
            }
        });
    }

    @Override
    public void searchPlaces(String query, ApiCallback<List<Place>> callback) {
        AsyncTask.execute(() -> searchPlacesCached(query, callback));
    }

    @Override
    public void searchVenues(SearchParams searchParams, ApiCallback<List<PellatroObject>> callback) {
        // The cache is used only when both a venue id and a universe id are given and that pair
        // has an offline region.
        if (isCachedQuery(searchParams)) {
            AsyncTask.execute(() -> getVenuesFromCache(searchParams, callback));
        } else {
            networkApi.searchVenues(searchParams, new ApiCallback<List<PellatroObject>>() {
                @Override
                public void onSuccess(List<PellatroObject> entity) {
                    callback.onSuccess(entity);
                }

                @Override
                public void onError(Throwable t) {
                    // On network failure, cached search results are tried. An empty list still
                    // surfaces the original error.
                    List<PellatroObject> entity = cache.search(searchParams);
                    if (!entity.isEmpty()) {
                        callback.onSuccess(entity);
                    } else {
                        callback.onError(t);
                    }
                }
            });
        }
    }

    @Override
    public void getUniverse(String universeId, ApiCallback<Universe> callback) {
        // No lookup is done here. The result is built from the id alone, with an empty second
        // argument.
        callback.onSuccess(new Universe(universeId, ""));
    }

    @Override
    public void getConfig(ApiCallback<Section> callback) {
        networkApi.getConfig(callback);
    }

    private void getPlacesFromCache(String universeId, ApiCallback<List<Place>> callback) {
        callback.onSuccess(cache.getMainFromPlaces(universeId));
    }

    private boolean isCachedQuery(SearchParams query) {
        return (query.getVenueId() != null && query.getUniverseId() != null && cache.hasOfflineRegionInUniverse(query.getVenueId(), query.getUniverseId()));
    }

    private void getVenuesFromCache(SearchParams searchParams, ApiCallback<List<PellatroObject>> callback) {
        List<PellatroObject> entity = cache.search(searchParams);
        callback.onSuccess(entity);
    }

    private void getVenuesByIdFromCache(String universeId, ApiCallback<List<PellatroObject>> callback) {
        callback.onSuccess(cache.getMainSearches(universeId));
    }

    private void getPlaceFromCache(String universeId, ApiCallback<Venue> callback) {
        Venue universe = cache.getVenueById(universeId);
        if (universe != null) {
            callback.onSuccess(universe);
        } else {
            networkApi.getPlace(universeId, callback);
        }
    }

    private void getPlaceDetailFromCache(String placeId, Venue venue, ApiCallback<Place> callback) {
        // venue must not be null, because its id scopes the cache lookup.
        Place entity = cache.getPlaceByName(placeId, venue.getId());
        if (entity != null) {
            callback.onSuccess(entity);
        } else {
            networkApi.getPlaceDetail(placeId, venue, callback);
        }
    }

    private void getPlaceByIdFromCache(final String poiId, final ApiCallback<Place> callback) {
        Place place = cache.getPlaceById(poiId);
        if (place != null) {
            callback.onSuccess(place);
        } else {
            networkApi.getPlaceById(poiId, callback);
        }
    }

    private void searchPlacesCached(String query, ApiCallback<List<Place>> callback) {
        List<Place> places = cache.getPlacesOfPlaceList(query);
        // An empty cache result is treated as a miss and triggers a network search.
        if (!places.isEmpty()) {
            callback.onSuccess(places);
        } else {
            networkApi.searchPlaces(query, callback);
        }
    }

    private void fetchCategories(String universeId, ApiCallback<DividerItem> callback) {
        networkApi.getCategories(universeId, callback);
    }

    private void fetchVenueById(String placeId, ApiCallback<PlaceDetails> callback) {
        networkApi.getVenueById(placeId, callback);
    }

    @Override
    public void getDirections(HasLocation from, HasLocation to, DirectionMode mode, ApiCallback<Direction> callback) {
        AsyncTask.execute(() -> getDirectionsFromCache(from, to, mode, callback));
    }

    private void getDirectionsFromCache(HasLocation from, HasLocation to, DirectionMode mode, ApiCallback<Direction> direction) {
        try {
            // A null result or a JSONException from local routing both lead to the network request
            // below.
            Direction result = DirectionCalculator.getDirection(cache, from, to, mode);
            if (result != null) {
                direction.onSuccess(result);
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Fallback to network
        networkApi.getDirections(from, to, mode, direction);
    }

    SdkNetworkApi getRemoteClient() {
        return this.remoteClient;
    }
}
