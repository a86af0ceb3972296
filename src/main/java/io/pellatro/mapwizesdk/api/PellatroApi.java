package io.pellatro.mapwizesdk.api;

import java.util.List;

/**
 * This is the public entry point for Pellatro API requests. All results arrive through callbacks
 * rather than return values.
 */
public interface PellatroApi {

    public void getMainFroms(String venueId, ApiCallback<List<Place>> callback);

    public void getPlaceByName(String placeName, Venue venue, ApiCallback<Place> callback);

    public void getVenueDetails(String venueId, ApiCallback<DividerItem> callback);

    public void getPlaceDetails(String placeId, ApiCallback<PlaceDetails> callback);

    /**
     * The results are typed by the PellatroObject interface, so cached and network implementations can
     * both be returned.
     */
    public void getMainSearches(String venueId, ApiCallback<List<PellatroObject>> callback);

    public void getVenue(String venueId, ApiCallback<Venue> callback);

    public void getDirections(HasLocation from, HasLocation to, DirectionMode mode, ApiCallback<Direction> callback);

    /**
     * Completion of this request is signalled through RequestCallback rather than ApiCallback.
     */
    public void createIssue(Issue issue, final RequestCallback callback);

    public void fetchWhiteLabel(final ApiCallback<Toggle> callback);

    public void getPlacesOfPlaceList(String placeListId, ApiCallback<List<Place>> callback);

    public void getPlaceById(String placeId, ApiCallback<Place> callback);

    public void search(SearchParams params, ApiCallback<List<PellatroObject>> callback);

    public void getUniverse(String universeId, ApiCallback<Universe> callback);

    void getUser(ApiCallback<Section> callback);
}
