/*
 * Holds one point of a direction request as six nullable fields, and any of them may stay unset.
 * The constructor is package-private, so code outside the package creates points through the
 * nested builder. Its setters return the builder for chaining, and build passes the builder's
 * current values to a new point. JsonMapper writes each non-null field as a key of the point's
 * json object, so unset fields are left out of the request.
 */
package io.pellatro.mapwizesdk.api;

/**
 * A start, end or way point of a direction: a position with a floor, or a place, place list or
 * venue given by its id.
 */
public class DirectionPointWrapper {

    private Double latitude;
    private Double longitude;
    /**
     * The floor is a boxed Double, so null stands for a point with no floor and fractional floor
     * numbers fit.
     */
    private Double floor;
    private String venueId;
    private String placeId;
    private String placeListId;

    DirectionPointWrapper(Double latitude, Double longitude, Double floor, String venueId, String placeId, String placeListId) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.floor = floor;
        this.venueId = venueId;
        this.placeId = placeId;
        this.placeListId = placeListId;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public Double getFloor() {
        return floor;
    }

    public String getVenueId() {
        return venueId;
    }

    public String getPlaceId() {
        return placeId;
    }

    public String getPlaceListId() {
        return placeListId;
    }

    /**
     * Each setter replaces only its own field, so a later call to the same setter overwrites the
     * earlier value.
     */
    public static class DirectionPointWrapperBuilder {
        private Double latitude;
        private Double longitude;
        private Double floor;
        private String venueId;
        private String placeId;
        private String placeListId;

        public DirectionPointWrapperBuilder setLatitude(Double latitude) {
            this.latitude = latitude;
            return this;
        }

        public DirectionPointWrapperBuilder setLongitude(Double longitude) {
            this.longitude = longitude;
            return this;
        }

        public DirectionPointWrapperBuilder setFloor(Double floor) {
            this.floor = floor;
            return this;
        }

        public DirectionPointWrapperBuilder setVenueId(String venueId) {
            this.venueId = venueId;
            return this;
        }

        public DirectionPointWrapperBuilder setPlaceId(String placeId) {
            this.placeId = placeId;
            return this;
        }

        public DirectionPointWrapperBuilder setPlaceListId(String placeListId) {
            this.placeListId = placeListId;
            return this;
        }

        /**
         * Each build makes a new point from the values held at that moment, so the builder can be
         * changed and built again without touching points built before.
         */
        public DirectionPointWrapper build() {
            return new DirectionPointWrapper(latitude, longitude, floor, venueId, placeId, placeListId);
        }
    }
}
