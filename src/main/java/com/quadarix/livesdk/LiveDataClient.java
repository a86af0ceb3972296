/*
 * Talks to the live data service over HTTP with OkHttp and turns its JSON replies into models with
 * Gson. requestActiveLiveData sends a GET whose reply LiveDataClient$3 passes to
 * parseActiveLiveData. requestLiveState POSTs the JSON made by buildRequestBody, parses the reply
 * with parseLiveUpdates, and maps HTTP statuses to MIError codes. Both parsers return null instead
 * of throwing when the text is empty or malformed.
 */
package com.quadarix.livesdk;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonIOException;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.quadarix.mapssdk.JSONUtil;
import com.quadarix.mapssdk.dbglog;
import com.quadarix.mapssdk.errors.MIError;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Used internally by the SDK for requesting information from the Live Data service
 */
class LiveDataClient {
    /**
     * Log tag for dbglog; every use here is guarded so it only logs in developer mode.
     */
    static final String TAG = "a";

    /**
     * Parses the active live data state model from a json response
     *
     * @param response The response as a json string
     * @return the model
     */
    final ActiveLiveDataModel parseActiveLiveData(final String response) {
        // Stays null when the text is empty or fails to parse, so callers get null rather than an
        // exception.
        ActiveLiveDataModel activeLiveList=null;

        if(!JSONUtil.isEmpty(response)){
            Gson gson = new Gson();
            Type type = new TypeToken<ActiveLiveDataModel>(){}.getType();
            try{
                activeLiveList = gson.fromJson(response, type);
            }catch (JsonIOException | JsonSyntaxException ex) {
                if(dbglog.isDeveloperMode()){
                    dbglog.LogE(TAG, ex.getMessage());
                }

            }
        }

        return activeLiveList;
    }

    /** The live data service; the system property points it at another server (e.g. on this machine). */
    private static String serviceUrl() {
        return System.getProperty("quadarix.livedata.url", "https://live-data.example");
    }

    /**
     * Asks the live data service which domains are active; the listener is called on the OkHttp
     * callback thread, with null on failure.
     */
    final void requestActiveLiveData(final OnActiveLiveDataResultListener listener) {
        // The URL is read on every call, so a changed system property applies to the next request.
        final Request request = new Request.Builder()
                .url(serviceUrl() + "/api/active")
                .get()
                .build();
        // A new OkHttpClient is built per request; enqueue returns at once and the result arrives
        // later in LiveDataClient$3.
        new OkHttpClient.Builder().build().newCall(request).enqueue(new LiveDataClient$3(this, listener));
    }

    /**
     * Asks for the current state of the given topics (must not be null); the listener gets either
     * a non-null list with a null error, or null with an MIError.
     */
    final void requestLiveState(final List<String> topics,
                             final String ifModifiedSince,
                             final LiveStateResultListener listener) {
        okhttp3.RequestBody requestBody = okhttp3.RequestBody.create(
                buildRequestBody(topics, ifModifiedSince),
                MediaType.parse("application/json"));

        final Request request = new Request.Builder()
                .url(serviceUrl() + "/api/state")
                .post(requestBody)
                .build();

        OkHttpClient client = new OkHttpClient.Builder().build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                if(dbglog.isDeveloperMode()){
                    dbglog.LogI(TAG, "Call failed - " + call.toString());
                }
                // Failures with no HTTP status, such as timeouts or no connection, report the
                // general error 6005.
                listener.onDataReturned(null, new MIError(6005));
            }

            @Override
            public void onResponse(final Call call, final Response response) throws IOException {
                if (response.isSuccessful()) {
                    // Parse string with live data updates into a list of LiveUpdate objects
                    List<LiveUpdate> liveUpdates = parseLiveUpdates(response.body().string());
                    // A body that is empty or not valid JSON parses to null and is reported as
                    // 6005, like a failed call.
                    if(liveUpdates != null) {
                        listener.onDataReturned(liveUpdates, null);
                    } else {
                        listener.onDataReturned(null, new MIError(6005));
                    }
                } else {
                    if(dbglog.isDeveloperMode()){
                        dbglog.Log(TAG,"HTTP Error: " + response.code() + "url: " + request.url());
                    }
                    MIError error = null;
                    // 400, 403 and 304 produce specific errors; any other non-success code reports
                    // the general failure error 6005.
                    switch (response.code()) {
                        case HttpURLConnection.HTTP_BAD_REQUEST:     // 400
                            error = new MIError(20, "Topic sent to server was invalid");
                            break;
                        case HttpURLConnection.HTTP_FORBIDDEN:       // 403
                            // For 403 the MIError gets the numeric status itself as its second
                            // argument.
                            error = new MIError(100, response.code());
                            break;
                        case HttpURLConnection.HTTP_NOT_MODIFIED:    // 304
                            error = new MIError(6004, "Live data not modified");
                            break;
                        default:
                            error = new MIError(6005);
                            break;
                    }

                    if (error != null) {
                        listener.onDataReturned(null, error);
                    }
                }

                // Reached after both branches, so the response is closed whether or not its body
                // was read.
                response.close();
            }
        });
    }

    /**
     * Parses a JSON array of live updates: "[]" gives an empty list, while empty or malformed text
     * gives null.
     */
    final List<LiveUpdate> parseLiveUpdates(final String response) {
        List<LiveUpdate> list = null;

        if (!JSONUtil.isEmpty(response)) {
            try {
                Gson gson = new Gson();
                // The TypeToken keeps the element type that erasure would drop, so Gson builds
                // LiveUpdate objects rather than maps.
                Type type = new TypeToken<ArrayList<LiveUpdate>>(){}.getType();
                list = gson.fromJson(response, type);
            } catch (JsonIOException | JsonSyntaxException ex) {
                if (dbglog.isDeveloperMode()) {
                    dbglog.LogE(TAG, ex.getMessage());
                }
            }
        }

        return list;
    }

    /**
     * For topics a and b with timestamp t this gives {"ifModifiedSince":"t","topics":["a","b"]};
     * with a null timestamp, only {"topics":["a","b"]}.
     */
    private static String buildRequestBody(final List<String> topics, final String lastUpdateTimestamp) {
        JsonObject body = new JsonObject();

        if (lastUpdateTimestamp != null) {
            body.addProperty("ifModifiedSince", lastUpdateTimestamp);
        }

        JsonArray tops = new JsonArray();
        // An empty list still sends "topics":[].
        for (String topic : topics) {
            tops.add(topic);
        }

        body.add("topics", tops);

        return new Gson().toJson(body);
    }

}
