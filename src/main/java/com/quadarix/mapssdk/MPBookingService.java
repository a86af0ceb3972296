package com.quadarix.mapssdk;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.quadarix.mapssdk.errors.MIError;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>This is the main interface for booking.</p>
 */
public class MPBookingService {

    /**
     * Lazily created singleton; see getInstance for the double-checked creation.
     */
    private static MPBookingService instance;
    private String apiKey;

    private MPBookingService() {

    }

    /**
     * A key set through setApiKey takes precedence over the SDK-wide key.
     */
    private String getApiKey() {
        if (apiKey != null) return apiKey;
        return QuadaRix.getAPIKey();
    }

    /**
     * A null body or a 204 response gives booking == null and is reported as success with no data;
     * a status of 400 or above is always an error.
     */
    private void handleBookingResponse(OnResultAndDataReadyListener<MPBooking> onResultAndDataReadyListener, HttpRequest httpRequest, String response, int httpStatusCode, String responseHeaders) {
        Gson _gson = new Gson();
        // Only responses with a status below 400 are parsed, so an error response is reported as
        // error 7000 whatever its body.
        MPBooking booking = httpStatusCode < 400 ? _gson.fromJson(response, new TypeToken<MPBooking>() {
        }.getType()) : null;

        Log.d("Response: ",String.valueOf(httpStatusCode));

        if (httpStatusCode < 400) {
            if ((httpStatusCode == 200 || httpStatusCode == 201 || httpStatusCode == 206) && booking != null) {
                // The location is resolved from locally loaded QuadaRix data; an unknown ID
                // leaves it null, and setLocation then also clears the location ID.
                MPLocation location = QuadaRix.getLocationById(booking.getLocationID());
                MPBooking.Builder builder = new MPBooking.Builder(booking);
                MPBooking bookingObject = builder.setLocation(location).build();
                if (bookingObject != null) {
                    onResultAndDataReadyListener.onResultReady(bookingObject, null);
                } else {
                    //failed to create a valid booking object
                    onResultAndDataReadyListener.onResultReady(null, new MIError(7001, response, httpStatusCode));
                }
            } else {
                onResultAndDataReadyListener.onResultReady(null, null);
            }
        } else {
            onResultAndDataReadyListener.onResultReady(null, new MIError(7000, response, httpStatusCode));
        }
    }

    /**
     * Success (status below 400) always delivers a non-null list, which is empty for codes other
     * than 200; a parse failure delivers the partly filled list together with error 7001.
     */
    private void handleBookingsResponse(OnResultAndDataReadyListener<List<MPBooking>> onResultAndDataReadyListener, HttpRequest httpRequest, String response, int
            httpStatusCode, String responseHeaders) {
        ArrayList<MPBooking> bookings = null;
        MIError apiError = null;

        if (httpStatusCode < 400) {
            bookings = new ArrayList<>();
            if (httpStatusCode == 200) {
                try {
                    Gson _gson = new Gson();
                    List<MPBooking> bookingsArrayEntries = _gson.fromJson(response, new TypeToken<List<MPBooking>>() {
                    }.getType());

                    // Bookings with unknown locations are kept, but their location and location ID
                    // are both null.
                    for (MPBooking booking : bookingsArrayEntries) {
                        MPLocation location = QuadaRix.getLocationById(booking.getLocationID());
                        MPBooking.Builder builder = new MPBooking.Builder(booking);
                        MPBooking bookingObject = builder.setLocation(location).build();
                        if (bookingObject != null) {
                            bookings.add(bookingObject);
                        }
                    }
                } catch (JsonIOException | JsonSyntaxException e) {
                    apiError = new MIError(7001, e.getMessage(), httpStatusCode);
                }
            }
        } else {
            apiError = new MIError(7000, response, httpStatusCode);
        }
        onResultAndDataReadyListener.onResultReady(bookings, apiError);
    }

    /**
     * Only 200 counts as success here; location IDs that are not known locally are silently left
     * out of the result.
     */
    private void handleBookableLocationsResponse(OnResultAndDataReadyListener<List<MPLocation>> onResultAndDataReadyListener, HttpRequest httpRequest, String response, int
            httpStatusCode, String responseHeaders) {
        ArrayList<MPLocation> locations = null;
        MIError apiError = null;

        if (httpStatusCode == 200) {
            try {
                Gson _gson = new Gson();
                List<String> locationsArrayEntries = _gson.fromJson(response, new TypeToken<List<String>>() {
                }.getType());
                locations = new ArrayList<>();

                for (String locationID : locationsArrayEntries) {
                    MPLocation location = QuadaRix.getLocationById(locationID);
                    if (location != null) {
                        locations.add(location);
                    }
                }
            } catch (JsonIOException | JsonSyntaxException e) {
                apiError = new MIError(7001, e.getMessage(), httpStatusCode);
            }
        } else {
            apiError = new MIError(7000, response, httpStatusCode);
        }
        onResultAndDataReadyListener.onResultReady(locations, apiError);
    }

    /**
     * <p>Method used to lazy initiate an instance of the {@link MPBookingService}</p>
     *
     * @return an {@link MPBookingService} singleton object
     */
    public static MPBookingService getInstance() {
        // Double-checked locking; instance is not volatile, so publication relies on the
        // synchronized block only.
        if (instance == null) {
            synchronized (MPBookingService.class) {
                if (instance == null) {
                    instance = new MPBookingService();
                }
            }
        }
        return instance;
    }

    /**
     * <p>Method used to cancel a booking.</p>
     *
     * @param booking                      the booking object to cancel
     * @param onResultAndDataReadyListener the callback to be invoked when the result is ready
     */
    public void cancelBooking(MPBooking booking, OnResultAndDataReadyListener<MPBooking> onResultAndDataReadyListener) {
        String url = MPBookingServiceUrlBuilder.getUrlForDeletingBooking(booking, getApiKey());

        HttpRequest.Builder builder = new HttpRequest.Builder(url);
        builder.method = HttpRequest.HttpMethod.DELETE;
        HttpRequest deleteRequest = builder.build();

        UrlClient.loadUri(deleteRequest, (request, response, httpStatusCode, responseHeaders) -> handleCancelResponse(onResultAndDataReadyListener, request, response, httpStatusCode, responseHeaders));
    }

    /**
     * 200 and 204 count as success; for 204 the body is normally empty, and the callback receives
     * a null booking.
     */
    private static void handleCancelResponse(OnResultAndDataReadyListener<MPBooking> onResultAndDataReadyListener, HttpRequest request, String response, int httpStatusCode, String responseHeaders) {
        if (httpStatusCode == 200 || httpStatusCode == 204) {
            Gson _gson = new Gson();
            MPBooking booking = _gson.fromJson(response, MPBooking.class);
            onResultAndDataReadyListener.onResultReady(booking, null);
        } else {
            onResultAndDataReadyListener.onResultReady(null, new MIError(7000, httpStatusCode));
        }
    }

    /**
     * <p>Method used to get all bookable locations for the specified query filter.</p>
     *
     * @param query                        a query with the time span and the filters for the locations
     * @param onResultAndDataReadyListener the callback to be invoked when the result is ready
     */
    public void getBookableLocations(MPBookableQuery query, OnResultAndDataReadyListener<List<MPLocation>> onResultAndDataReadyListener) {
        String url = MPBookingServiceUrlBuilder.getUrlForBookableLocationsUsingQuery(query, getApiKey());
        // A null URL means the query lacked a start time or an end time, or was itself null.
        if (url == null) {
            //Invalid query object
            onResultAndDataReadyListener.onResultReady(null, new MIError(7002, "Invalid query object", 400));
        } else {
            UrlClient.loadUri(new HttpRequest.Builder(url).build(), (request, response, httpStatusCode, responseHeaders) -> this.handleBookableLocationsResponse(onResultAndDataReadyListener,
                    request, response, httpStatusCode, responseHeaders));
        }
    }

    /**
     * <p>Method used to get all available bookings for the specified query filter.</p>
     *
     * @param query                        the query defining the filter
     * @param onResultAndDataReadyListener the callback to be invoked when the result is ready
     */
    public void getBookingsUsingQuery(MPBookingsQuery query, OnResultAndDataReadyListener<List<MPBooking>> onResultAndDataReadyListener) {
        String url = MPBookingServiceUrlBuilder.getUrlForBookingsUsingQuery(query, getApiKey());
        if (url != null) {
            UrlClient.loadUri(new HttpRequest.Builder(url).build(), (request, response, httpStatusCode, responseHeaders) -> this.handleBookingsResponse(onResultAndDataReadyListener, request,
                    response, httpStatusCode, responseHeaders));
        } else {
            //Invalid query object
            onResultAndDataReadyListener.onResultReady(null, new MIError(7002, "Invalid query object", 400));
        }
    }


    /**
     * <p>Method used to create a booking for the specified booking object.</p>
     *
     * @param booking                      the booking object to perform.
     * @param onResultAndDataReadyListener the callback to be invoked when the result is ready
     */
    public void performBooking(MPBooking booking, OnResultAndDataReadyListener<MPBooking> onResultAndDataReadyListener) {
        String url = MPBookingServiceUrlBuilder.getUrlForCreatingBooking(booking, getApiKey());

        String jsonBody = MPBookingServiceUrlBuilder.getJsonStringForBooking(booking);

        // If either value is null, no request is sent and the listener is never called.
        if (url != null && jsonBody != null) {
            HttpRequest.Builder builder = new HttpRequest.Builder(url);
            builder.body = jsonBody;
            builder.bodyType = HttpRequest.ContentType.JSON;
            builder.method = HttpRequest.HttpMethod.POST;
            UrlClient.loadUri(builder.build(), (request, response, httpStatusCode, responseHeaders) -> this.handleBookingResponse(onResultAndDataReadyListener, request, response, httpStatusCode, responseHeaders));
        }
    }

    protected void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }
}
