/*
 * Represents a place-backed style entry with an id, name, URL, layer ids and an anchor point.
 * fetch asks the client for the place with this id and posts either outcome to the Android main
 * thread before calling the Callback. getLocation exposes the same id as a routing point.
 */
package io.pellatro.mapwizesdk.map;

import android.os.Handler;
import android.os.Looper;

import io.pellatro.mapwizesdk.api.ApiCallback;
import io.pellatro.mapwizesdk.api.DirectionPointWrapper;
import io.pellatro.mapwizesdk.api.GeoPoint;
import io.pellatro.mapwizesdk.api.HasLocation;
import io.pellatro.mapwizesdk.api.PellatroApi;
import io.pellatro.mapwizesdk.api.Place;

import java.util.List;

public class StyleSource implements HasLocation {
    private String styleName;
    private String styleUrl;
    private List<String> layerIds;

    private String styleId;
    private GeoPoint style;

    private PellatroApi client;

    /**
     * The alias becomes the name, and the anchor is what getStyle returns.
     */
    StyleSource(String id, String alias, String url, String type, GeoPoint anchor, Double pitch, PellatroApi client, List<String> layerIds) {
        this.styleId = id;
        this.styleName = alias;
        this.styleUrl = url;
        this.style = anchor;
        this.client = client;
        this.layerIds = layerIds;
    }

    public GeoPoint getStyle() {
        return style;
    }

    public void fetch(final Callback<Place> callback) {
        client.getPlaceById(styleId, new ApiCallback<Place>() {
            @Override
            public void onSuccess(final Place state) {
                // Posting to the main looper makes callback code run on the UI thread, whatever
                // thread the client answered on; a new Handler is created for each result.
                new Handler(Looper.getMainLooper()).post(() -> StyleSource.this.deliverSuccess(callback, state));
            }
            @Override
            public void onError(final Throwable t) {
                new Handler(Looper.getMainLooper()).post(() -> StyleSource.this.deliverError(callback, t));
            }
        });
    }

    @Override
    public DirectionPointWrapper getLocation() {
        // Only the place id is set here; no coordinates or floor are given to the builder.
        return new DirectionPointWrapper.DirectionPointWrapperBuilder()
                .setPlaceId(styleId)
                .build();
    }

    public String getStyleId() {
        return styleId;
    }

    public String getStyleUrl() {
        return styleUrl;
    }

    public String getStyleName() {
        return styleName;
    }

    private void deliverError(Callback<Place> callback, Throwable t) {
        callback.onError(t);
    }

    private void deliverSuccess(Callback<Place> callback, Place mogs) {
        callback.onResult(mogs);
    }
}
