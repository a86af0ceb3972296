/*
 * Routes each API request either to a local database of downloaded venue data or to the network
 * client, and often falls back from one to the other. Cache reads run through AsyncTask.execute,
 * which moves them off the caller's thread onto AsyncTask's serial background executor. Three
 * patterns recur: requests that check for an offline region first, lookups that try the cache and
 * go to the network on a miss, and network requests that fall back to the cache or to stored
 * preferences when they fail. The white-label flag is stored in SharedPreferences together with
 * the API key it was fetched with.
 */
package io.pellatro.mapwizesdk.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import java.util.List;

import config.PellatroConfiguration;
import org.json.JSONException;

class PellatroApiImpl implements PellatroApi {

    private NetworkApi networkApi;
    private SdkNetworkApi remoteClient;
    private LocalDatabase cache;
    private PellatroConfiguration config;
    private SharedPreferences sharedPreferences;

    PellatroApiImpl(PellatroConfiguration config) {
        this.config = config;
        this.cache = new LocalDatabase();
        // The database is opened here, before any request method can query it.
        this.cache.open(config.getContext());
        this.networkApi = new NetworkApi(config);
        this.remoteClient = new SdkNetworkApi(config);

        this.sharedPreferences = config.getContext().getSharedPreferences("SDKConfig", Context.MODE_PRIVATE);
    }

    @Override
    public void getMainFroms(String venueId, ApiCallback<List<Place>> callback) {
        // Only venues with a downloaded offline region are answered from the database. Any other
        // venue goes straight to the network, on the caller's thread.
        if (cache.hasOfflineRegion(venueId)) {
            AsyncTask.execute(() -> getMainFromsFromCache(venueId, callback));
        } else {
            networkApi.getMainFroms(venueId, callback);
        }
    }

    @Override
    public void getVenueDetails(String venueId, ApiCallback<DividerItem> callback) {
        // No cache is consulted. The hop only moves the network call off the caller's thread.
        AsyncTask.execute(() -> fetchVenueDetails(venueId, callback));
    }

    LocalDatabase getCache() {
        return this.cache;
    }

    @Override
    public void getPlaceDetails(String placeId, ApiCallback<PlaceDetails> callback) {
        AsyncTask.execute(() -> fetchPlaceDetails(placeId, callback));
    }

    @Override
    public void getMainSearches(String venueId, ApiCallback<List<PellatroObject>> callback) {
        if (cache.hasOfflineRegion(venueId)) {
            AsyncTask.execute(() -> getMainSearchesFromCache(venueId,  callback));
        } else {
            networkApi.getMainSearches(venueId, callback);
        }
    }

    @Override
    public void getVenue(String venueId, ApiCallback<Venue> callback) {
        // Unlike getMainFroms, this tries the cache without checking for an offline region, so it
        // falls back to the network whenever the venue is not stored locally.
        AsyncTask.execute(() -> getVenueFromCache(venueId,  callback));
    }

    @Override
    public void getPlaceByName(String placeName, Venue venue, ApiCallback<Place> callback) {
        AsyncTask.execute(() -> getPlaceByNameFromCache(placeName, venue, callback));
    }

    @Override
    public void getPlaceById(final String poiId, final ApiCallback<Place> callback) {
        AsyncTask.execute(() -> getPlaceByIdFromCache(poiId, callback));
    }

    @Override
    public void createIssue(Issue issue, RequestCallback callback) {
        networkApi.createIssue(issue, callback);
    }

    @Override
    public void fetchWhiteLabel(final ApiCallback<Toggle> callback) {
        networkApi.fetchWhiteLabel(new ApiCallback<Toggle>() {
            @Override
            public void onSuccess(Toggle entity) {
                // Stores the flag together with the key used to fetch it, so the error path can
                // tell whether the stored flag belongs to the current key.
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean("whiteLabel", entity.isEnabled());
                editor.putString("api_key", config.getApiKey());
                editor.apply();
                callback.onSuccess(entity);
            }

            @Override
            public void onError(Throwable t) {
                String lastApiKey = sharedPreferences.getString("api_key", "");
                // Example: a fetch with key A succeeded earlier and the device is now offline. Key
                // A gets the stored flag as a success, but after a switch to key B the caller gets
                // "Invalid api key".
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
    public void getPlacesOfPlaceList(String placeListId, ApiCallback<List<Place>> callback) {
        AsyncTask.execute(() -> getPlacesOfPlaceListFromCache(placeListId, callback));
    }

    @Override
    public void search(SearchParams searchParams, ApiCallback<List<PellatroObject>> callback) {
        // Fully cacheable queries never reach the network. For any other query, a network failure
        // is retried against the local database.
        if (isCachedQuery(searchParams)) {
            AsyncTask.execute(() -> searchFromCache(searchParams, callback));
        } else {
            networkApi.search(searchParams, new ApiCallback<List<PellatroObject>>() {
                @Override
                public void onSuccess(List<PellatroObject> entity) {
                    callback.onSuccess(entity);
                }

                @Override
                public void onError(Throwable t) {
                    List<PellatroObject> entity = cache.search(searchParams);
                    // An empty local result counts as a miss, so the caller gets the original
                    // network error instead of an empty list.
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
        // Answers at once on the caller's thread, with no cache or network access.
        callback.onSuccess(new Universe(universeId, ""));
    }

    @Override
    public void getUser(ApiCallback<Section> callback) {
        networkApi.getUser(callback);
    }

    private void getMainFromsFromCache(String venueId, ApiCallback<List<Place>> callback) {
        callback.onSuccess(cache.getMainFromPlaces(venueId));
    }

    private boolean isCachedQuery(SearchParams query) {
        // Both ids are required: a query with a venue id but no universe id always goes to the
        // network first.
        return (query.getVenueId() != null && query.getUniverseId() != null && cache.hasOfflineRegionInUniverse(query.getVenueId(), query.getUniverseId()));
    }

    private void searchFromCache(SearchParams searchParams, ApiCallback<List<PellatroObject>> callback) {
        List<PellatroObject> entity = cache.search(searchParams);
        callback.onSuccess(entity);
    }

    private void getMainSearchesFromCache(String venueId, ApiCallback<List<PellatroObject>> callback) {
        callback.onSuccess(cache.getMainSearches(venueId));
    }

    private void getVenueFromCache(String venueId, ApiCallback<Venue> callback) {
        Venue universe = cache.getVenueById(venueId);
        if (universe != null) {
            callback.onSuccess(universe);
        } else {
            networkApi.getVenue(venueId, callback);
        }
    }

    private void getPlaceByNameFromCache(String placeName, Venue venue, ApiCallback<Place> callback) {
        // The venue must not be null, because its id is read here before any lookup.
        Place entity = cache.getPlaceByName(placeName, venue.getId());
        if (entity != null) {
            callback.onSuccess(entity);
        } else {
            networkApi.getPlaceByName(placeName, venue, callback);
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

    private void getPlacesOfPlaceListFromCache(String placeListId, ApiCallback<List<Place>> callback) {
        List<Place> places = cache.getPlacesOfPlaceList(placeListId);
        // An empty list counts as a miss and triggers the network call, so a list that is really
        // empty is always fetched remotely.
        if (!places.isEmpty()) {
            callback.onSuccess(places);
        } else {
            networkApi.getPlacesOfPlaceList(placeListId, callback);
        }
    }

    private void fetchVenueDetails(String venueId, ApiCallback<DividerItem> callback) {
        networkApi.getVenueDetails(venueId, callback);
    }

    private void fetchPlaceDetails(String placeId, ApiCallback<PlaceDetails> callback) {
        networkApi.getPlaceDetails(placeId, callback);
    }

    @Override
    public void getDirections(HasLocation from, HasLocation to, DirectionMode mode, ApiCallback<Direction> callback) {
        AsyncTask.execute(() -> getDirectionsFromCache(from, to, mode, callback));
    }

    private void getDirectionsFromCache(HasLocation from, HasLocation to, DirectionMode mode, ApiCallback<Direction> callback) {
        try {
            // A null result or a JSONException from the local route calculation both lead to the
            // network request below.
            Direction result = DirectionCalculator.getDirection(cache, from, to, mode);
            if (result != null) {
                callback.onSuccess(result);
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Fallback to network
        networkApi.getDirections(from, to, mode, callback);
    }

    SdkNetworkApi getRemoteClient() {
        return this.remoteClient;
    }
}
