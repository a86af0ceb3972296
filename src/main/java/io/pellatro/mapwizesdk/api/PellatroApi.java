package io.pellatro.mapwizesdk.api;

import java.util.List;

/**
 * This is the public entry point for Pellatro API requests. All results arrive through callbacks
 * rather than return values.
 */
public interface PellatroApi {

    public void getPlaces(String universeId, ApiCallback<List<Place>> callback);

    public void getPlaceDetail(String placeId, Venue universe, ApiCallback<Place> callback);

    public void getCategories(String universeId, ApiCallback<DividerItem> callback);

    public void getVenueById(String placeId, ApiCallback<PlaceDetails> callback);

    /**
     * The results are typed by the PellatroObject interface, so cached and network implementations can
     * both be returned.
     */
    public void getVenues(String latticeId, ApiCallback<List<PellatroObject>> callback);

    public void getPlace(String placeId, ApiCallback<Venue> callback);

    public void getDirections(HasLocation from, HasLocation to, DirectionMode mode, ApiCallback<Direction> callback);

    /**
     * Completion of this request is signalled through RequestCallback rather than ApiCallback.
     */
    public void sendIssue(Issue issue, final RequestCallback callback);

    public void fetchWhiteLabel(final ApiCallback<Toggle> callback);

    public void searchPlaces(String query, ApiCallback<List<Place>> callback);

    public void getPlaceById(String placeId, ApiCallback<Place> callback);

    public void searchVenues(SearchParams params, ApiCallback<List<PellatroObject>> callback);

    public void getUniverse(String universeId, ApiCallback<Universe> callback);

    void getConfig(ApiCallback<Section> callback);
}
