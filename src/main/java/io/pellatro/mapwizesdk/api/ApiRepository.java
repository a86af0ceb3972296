/*
 * Serves venue data cache-first: the constructor takes the local database and the network client
 * of the API instance for a configuration, and each getter checks the local database before the
 * network. A true metadata flag ignores the cached result and always goes to the remote fetch.
 */
package io.pellatro.mapwizesdk.api;

import java.util.List;

import config.PellatroConfiguration;

public class ApiRepository {

    private LocalDatabase cache;
    private SdkNetworkApi remote;

    public ApiRepository(final PellatroConfiguration pellatroConfig) {
        // ApiProvider stores only PellatroApiImpl instances, so this cast holds, and repositories
        // for equal configurations share one cache and remote client.
        PellatroApiImpl apiImpl = (PellatroApiImpl) ApiProvider.getApiFor(pellatroConfig);

        cache = apiImpl.getCache();
        remote = apiImpl.getRemoteClient();
    }

    public void getVenueContent(final String venueId, final String universeId, final Double floor, final boolean cacheIsSufficient, final boolean metadata, final Callback<UniverseContent> callback) {
            UniverseContent cachedResult = cache.getVenueContent(venueId, universeId, floor);

            if (cachedResult != null && !metadata) {
                callback.onSuccess(cachedResult);
            } else {
                remote.fetchVenueContent(venueId, universeId, floor, cacheIsSufficient, callback);
            }
    }

    public void getVenueDetails(final String venueId, final boolean cacheIsSufficient, final boolean metadata, final Callback<VenueContent> callback) {
        VenueContent cachedResult = cache.getVenueMetadata(venueId);

        if (cachedResult != null && !metadata) {
            callback.onSuccess(cachedResult);
        } else {
            remote.fetchVenue(venueId, cacheIsSufficient, callback);
        }
    }

    public void getVenues(final SqlQuery query, final boolean cacheIsSufficient, final boolean metadata, final Callback<MapData> callback) {
        List<Venue> cachedResult = cache.getVenues(query);

        if (cachedResult != null && cachedResult.size() > 0 && !metadata) {
            callback.onSuccess(new MapData(cachedResult));
        }
        // Runs even after a cached hit, so the callback may fire twice: cached venues first, then
        // the network result.
        remote.fetchVenues(query, cacheIsSufficient, callback);
    }
}
