/*
 * Builds the URLs and JSON bodies for booking service requests, with the API key as a path segment
 * of each URL. Every date goes through one lazily created SimpleDateFormat set to UTC, whose
 * pattern depends on the Android API level. The two query URL methods return null when required
 * query fields are missing, and MPBookingService checks for that null before sending anything.
 */
package com.quadarix.mapssdk;

import android.net.Uri;
import android.os.Build;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 *  @hidden
 */
public class MPBookingServiceUrlBuilder {
    private static SimpleDateFormat dateFormat;

    /**
     * Created on first use and then reused by every later call. With the UTC zone, pattern Z gives
     * an offset such as 2020-01-02T10:30:00+0000, while pattern X, available from API 24, gives
     * 2020-01-02T10:30:00Z.
     */
    private static SimpleDateFormat getDateFormat() {
        if (dateFormat == null) {
            if (Build.VERSION.SDK_INT < 24) {
                dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.UK);
            } else {
                dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssX", Locale.UK);
            }

            // Pins the output to UTC so the fromUtc and toUtc values do not shift with the device
            // time zone.
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        }

        return dateFormat;
    }

    /**
     * Mirrors the JSON names of MPBooking, but holds the times as already formatted strings so
     * Gson writes them in this class's format rather than its own Date format. The location object
     * and the managed flag are left out.
     */
    static final class BookingRequestBody {
        @SerializedName("id")
        protected String bookingId;

        @SerializedName("locationId")
        protected String locationId;

        @SerializedName("fromUtc")
        protected String fromUtc;

        @SerializedName("toUtc")
        protected String toUtc;

        @SerializedName("inviteList")
        protected String[] inviteList;

        @SerializedName("title")
        protected String title;

        @SerializedName("description")
        protected String description;

        public BookingRequestBody(MPBooking booking) {
            bookingId = booking.mBookingID;
            locationId = booking.mLocationID;
            // Both start and end time must be set, because SimpleDateFormat cannot format a null
            // Date.
            fromUtc = getDateFormat().format(booking.mStartTime);
            toUtc = getDateFormat().format(booking.mEndTime);
            inviteList = booking.mParticipants;
            title = booking.mTitle;
            description = booking.mDescription;
        }
    }

    /**
     * A default Gson instance leaves null fields out of the JSON, so unset fields such as the
     * booking id are simply absent from the body.
     */
    protected static String getJsonStringForBooking(MPBooking booking) {
        BookingRequestBody requestBody = new BookingRequestBody(booking);

        Gson _gson = new Gson();
        String json = _gson.toJson(requestBody, new TypeToken<BookingRequestBody>() {
        }.getType());

        return json;
    }

    /**
     * Returns null unless both start and end time are set; filter values are appended URL-encoded.
     */
    protected static String getUrlForBookableLocationsUsingQuery(MPBookableQuery query, String apiKey) {
        String url = null;

        if (query != null && query.getStartTime() != null && query.getEndTime() != null) {

            url = String.format("https://booking.venue-service.example/%s/api/booking", apiKey);
            url = url.concat("/available");

            //Add starttime
            if (Build.VERSION.SDK_INT < 24) {
                // Below API 24 the offset has no colon. Uri.encode turns the plus sign into %2B so
                // it is not read as a space.
                url = url.concat(String.format("?fromUtc=%s", Uri.encode(getDateFormat().format(query.getStartTime()))));
                //Add endtime
                url = url.concat(String.format("&toUtc=%s", Uri.encode(getDateFormat().format(query.getEndTime()))));
            } else {
                StringBuilder workString = new StringBuilder(getDateFormat().format(query.getStartTime()));
                // Strips the colon of a numeric offset so that on newer API versions the string has
                // the same shape as on older ones; a UTC designator Z has no offset colon, so
                // 2020-01-02T10:30:00Z is left as is.
                if (workString.charAt(workString.length() - 1) != 'Z') {
                    workString.deleteCharAt(workString.lastIndexOf(":"));
                }
                //Add starttime
                url = url.concat(String.format("?fromUtc=%s", workString.toString()));
                //Add endtime
                workString = new StringBuilder(getDateFormat().format(query.getEndTime()));
                if (workString.charAt(workString.length() - 1) != 'Z') {
                    workString.deleteCharAt(workString.lastIndexOf(":"));
                }
                url = url.concat(String.format("&toUtc=%s", workString.toString()));
            }

            // The optional filters start with an ampersand because the fromUtc parameter has
            // already opened the query with a question mark. String.valueOf turns a null name into
            // the text null.
            if (query.getVenue() != null) {
                url = url.concat(String.format("&venue=%s", Uri.encode(String.valueOf(query.getVenue().getName()))));
            }

            if (query.getFloorIndex() != null) {
                // The floor index is an Integer, so it is appended without encoding.
                url = url.concat(String.format("&floor=%s", query.getFloorIndex()));
            }

            if (query.getBuilding() != null) {
                url = url.concat(String.format("&building=%s", Uri.encode(String.valueOf(query.getBuilding().getAdministrativeId()))));
            }

            if (query.getLocation() != null) {
                url = url.concat(String.format("&room=%s", Uri.encode(String.valueOf(query.getLocation().getId()))));
            }

            if (query.getCategory() != null) {
                url = url.concat(String.format("&category=%s", Uri.encode(String.valueOf(query.getCategory()))));
            }

            if (query.getLocationType() != null) {
                url = url.concat(String.format("&locationType=%s", Uri.encode(String.valueOf(query.getLocationType()))));
            }
        }

        return url;
    }

    /**
     * Owner takes precedence over location. Both start and end time plus an owner or a location
     * are needed; otherwise it returns null.
     */
    protected static String getUrlForBookingsUsingQuery(MPBookingsQuery query, String apiKey) {
        // The ownerID and location id values are appended as given, without Uri.encode, while the
        // times are encoded.
        String url = null;

        if (query != null && query.getStartTime() != null && query.getEndTime() != null
                && (query.getOwnerID() != null
                || query.getLocation() != null)) {

            if (query.getOwnerID() != null) {
                url = String.format("https://booking.venue-service.example/%s/api/booking", apiKey);
                //Append /userbookings
                url = url.concat("/userbookings");
                //Add starttime
                url = url.concat(String.format("?fromUtc=%s", Uri.encode(getDateFormat().format(query.getStartTime()))));
                //Add endtime
                url = url.concat(String.format("&toUtc=%s", Uri.encode(getDateFormat().format(query.getEndTime()))));
                //Add userId
                url = url.concat(String.format("&userId=%s", query.getOwnerID()));
            } else if (query.getLocation() != null) {
                url = String.format("https://booking.venue-service.example/%s/api/booking", apiKey);
                //Append /locationbookings
                url = url.concat("/locationbookings");
                //Add starttime
                url = url.concat(String.format("?fromUtc=%s", Uri.encode(getDateFormat().format(query.getStartTime()))));
                //Add endtime
                url = url.concat(String.format("&toUtc=%s", Uri.encode(getDateFormat().format(query.getEndTime()))));
                //Add locationId
                url = url.concat(String.format("&locationId=%s", query.getLocation().getId()));
            }
        }

        return url;
    }

    /**
     * The booking is not part of the URL. Its details go in the POST body built by
     * getJsonStringForBooking.
     */
    protected static String getUrlForCreatingBooking(MPBooking booking, String apiKey) {
        String url = String.format("https://booking.venue-service.example/%s/api/booking", apiKey);
        return url;
    }

    /**
     * The booking to delete is identified only by query parameters. String.format writes a null id
     * as the text null.
     */
    protected static String getUrlForDeletingBooking(MPBooking booking, String apiKey) {
        String url = String.format("https://booking.venue-service.example/%s/api/booking", apiKey);
        url = url.concat(String.format("?bookingId=%s", booking.getBookingID()));
        url = url.concat(String.format("&locationId=%s", booking.getLocationID()));
        return url;
    }
}
