/*
 * Builds the map's starting configuration from MapOptions and delivers it to a MapConfigCallback.
 * load fills the floor, language, content filter, visibility and main colour at once. It then runs
 * at most one API lookup chain, in this priority: centre-on place, then centre-on venue, then a
 * universe id alone. Each branch ends in one onConfigReady call, including the error paths. A
 * failed lookup does not abort loading; the config is delivered with whatever fields were already
 * set.
 */
package io.pellatro.mapwizesdk.map;

import android.content.Context;

import androidx.core.content.ContextCompat;

import io.pellatro.mapwizesdk.api.ApiCallback;
import io.pellatro.mapwizesdk.api.PellatroApi;
import io.pellatro.mapwizesdk.api.DividerItem;
import io.pellatro.mapwizesdk.api.PlaceDetails;
import io.pellatro.mapwizesdk.api.SqlQuery;
import io.pellatro.mapwizesdk.api.Universe;

import res.Colors;

class InitialMapConfig {

    /**
     * Starts as the options' floor; a centre-on place that has a floor overwrites it with that
     * floor's number.
     */
    Double floor;
    String language;
    Universe universe;
    DividerItem centerOnVenue;
    PlaceDetails centerOnPlace;
    SqlQuery filter;
    String mainColor;
    /**
     * Defaults to true, but load always overwrites it with mapOptions.isEnabled().
     */
    boolean visible = true;

    /**
     * Only non-null restrictions reach the builder, so with neither an organization id nor venue
     * ids the built query carries no restriction.
     */
    static private SqlQuery buildOptions(MapOptions mapOptions) {
        SqlQuery.Builder optionsBuilder = new SqlQuery.Builder();

        if (mapOptions.getRestrictContentToOrganizationId() != null) {
            optionsBuilder.setOrganizationId(mapOptions.getRestrictContentToOrganizationId());
        }

        if (mapOptions.getRestrictContentToVenueIds() != null) {
            optionsBuilder.setVenueIds(mapOptions.getRestrictContentToVenueIds());
        }

        return optionsBuilder.build();
    }


    static void load(final MapOptions mapOptions, final PellatroApi api, Context context, final MapConfigCallback callback) {
        final InitialMapConfig config = new InitialMapConfig();


        config.floor = mapOptions.getFloor();
        config.language = mapOptions.getLanguage();
        config.filter = buildOptions(mapOptions);
        config.visible = mapOptions.isEnabled();

        // A custom style string is used as the colour unchanged; only a null one falls back to the
        // resource colour.
        String color = mapOptions.getCustomStyle();
        if (color == null) {
            // The mask drops the alpha byte before hex formatting, e.g. 0xFF3366CC & 0xffffff =
            // 0x3366CC, giving "#3366cc".
            color = "#" + Integer.toHexString(ContextCompat.getColor(context, Colors.defaultColor) & 0xffffff);
        }
        config.mainColor = color;


        // Creating api callbacks
        final ApiCallback<Universe> universeCallback = new ApiCallback<Universe>() {
            @Override
            public void onSuccess(Universe universe) {
                config.universe = universe;
                callback.onConfigReady(config);
            }

            @Override
            public void onError(Throwable t) {
                callback.onConfigReady(config);
            }
        };

        // A place id wins over a venue id; the venue branch is not tried when both are set.
        if (mapOptions.getCenterOnPlaceId() != null) {
            ApiCallback<PlaceDetails> buildingCallback = new ApiCallback<PlaceDetails>() {
                @Override
                public void onSuccess(PlaceDetails building) {
                    config.centerOnPlace = building;
                    if(building.getFloor() != null) {
                        // The place's floor number becomes the start floor.
                        config.floor = building.getFloor().getNumber();
                    }

                    // An explicit universe id takes precedence over the building's own universe
                    // list.
                    if (mapOptions.getUniverseId() != null) {
                        api.getUniverse(mapOptions.getUniverseId(), universeCallback);
                    } else {
                        // With no universe id, the building's first universe is used, if there
                        // is one.
                        if (!building.getUniverses().isEmpty()) {
                            config.universe = building.getUniverses().get(0);
                        }
                        callback.onConfigReady(config);
                    }
                }

                @Override
                public void onError(Throwable error) {
                    // On failure the config keeps the floor from the options and has no place or
                    // universe.
                    callback.onConfigReady(config);
                }
            };
            api.getPlaceDetails(mapOptions.getCenterOnPlaceId(), buildingCallback);
        } else if (mapOptions.getCenterOnVenueId() != null) {
            ApiCallback<DividerItem> venueCallback = new ApiCallback<DividerItem>() {
                @Override
                public void onSuccess(DividerItem venue) {
                    // Unlike the place branch, a venue gives no universe fallback; with no
                    // universe id the config has none.
                    config.centerOnVenue = venue;


                    if (mapOptions.getUniverseId() != null) {
                        api.getUniverse(mapOptions.getUniverseId(), universeCallback);
                    } else {
                        callback.onConfigReady(config);
                    }
                }

                @Override
                public void onError(Throwable error) {
                    callback.onConfigReady(config);
                }
            };
            api.getVenueDetails(mapOptions.getCenterOnVenueId(), venueCallback);
        } else if (mapOptions.getUniverseId() != null) {
            api.getUniverse(mapOptions.getUniverseId(), universeCallback);
        } else {
            // With nothing to fetch, the callback runs synchronously, before load returns.
            callback.onConfigReady(config);
        }

    }

    interface MapConfigCallback {
        void onConfigReady(InitialMapConfig config);
    }
}
