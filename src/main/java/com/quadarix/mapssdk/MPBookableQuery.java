package com.quadarix.mapssdk;

import java.util.Date;

/**
 *  This object defnies a bookable objects query that can used in the getBookableLocations method of the MPBookingService
 **/
public class MPBookableQuery {
    /**
     * Replaced by the constructor, so this default instance only exists until construction
     * completes.
     */
    private BookableQueryData query = new BookableQueryData();

    /**
     * Plain holder for the query filters; the copy constructor gives each built query its own
     * holder, so later builder calls do not change queries already built.
     */
    static final class BookableQueryData {
        public Date startTime;
        public Date endTime;
        public Venue venue;
        public Building building;
        public Integer floorIndex;
        public MPLocation location;
        public String category;
        public String locationType;

        /**
         * Shallow copy: the Date, Venue, Building and MPLocation objects are shared with the
         * source.
         */
        public BookableQueryData(BookableQueryData other) {
            startTime = other.startTime;
            endTime = other.endTime;
            venue = other.venue;
            building = other.building;
            floorIndex = other.floorIndex;
            location = other.location;
            category = other.category;
            locationType = other.locationType;
        }

        public BookableQueryData() {

        }
    }

    /**
     *  @return The Building filter for the query
     */
    public Building getBuilding() {
        return query.building;
    }

    /**
     *  @return The category filter for the query
     */
    public String getCategory() {
        return query.category;
    }

    /**
     *  @return The end time of the timespan for the query
     */
    public Date getEndTime() {
        return query.endTime;
    }

    /**
     *  @return The floor filter for the query
     */
    public Integer getFloorIndex() {
        return query.floorIndex;
    }

    /**
     *  @return The location filter for the query
     */
    public MPLocation getLocation() {
        return query.location;
    }

    /**
     *  @return The location type filter for the query
     */
    public String getLocationType() {
        return query.locationType;
    }

    /**
     *  @return The start time of the timespan for the query
     */
    public Date getStartTime() {
        return query.startTime;
    }

    /**
     *  @return The Venue filter for the query
     */
    public Venue getVenue() {
        return query.venue;
    }

    private MPBookableQuery(BookableQueryData query) {
        this.query = query;
    }

    /**
     * Each build() snapshots the current state, so one Builder can produce several queries that
     * differ only in later setter calls.
     */
    public static class Builder {
        private BookableQueryData query = new BookableQueryData();

        /**
         * Build the query object
         *
         * @return MPBookableQuery or null if neither start nor end time is set.
         */
        public MPBookableQuery build() {
            // A query with only a start time or only an end time still builds here, but the
            // booking service URL builder needs both and rejects such a query as invalid.
            if (query.startTime == null && query.endTime == null) {
                return null;
            }
            return new MPBookableQuery(new BookableQueryData(query));
        }

        /**
         * <p>Set the Building filter for the query</p>
         *
         * @param building the Building filter for the query object.
         * @return Builder item.
         */
        public Builder setBuilding(Building building) {
            query.building = building;
            return this;
        }

        /**
         * <p>Set the category filter for the query</p>
         *
         * @param category the category filter for the query object.
         * @return Builder item.
         */
        public Builder setCategory(String category) {
            query.category = category;
            return this;
        }

        /**
         * <p>Set the end time for the query</p>
         *
         * @param endTime the end time of the timespan for the query object.
         * @return Builder item.
         */
        public Builder setEndTime(Date endTime) {
            query.endTime = endTime;
            return this;
        }

        /**
         * <p>Set the floor filter for the query</p>
         *
         * @param floorIndex the floor filter for the query object.
         * @return Builder item.
         */
        public Builder setFloorIndex(Integer floorIndex) {
            query.floorIndex = floorIndex;
            return this;
        }

        /**
         * <p>Set the Location filter for the query</p>
         *
         * @param location the location filter for the query object.
         * @return Builder item.
         */
        public Builder setLocation(MPLocation location) {
            query.location = location;
            return this;
        }

        /**
         * <p>Set the location type filter for the query</p>
         *
         * @param locationType the location type filter for the query object.
         * @return Builder item.
         */
        public Builder setLocationType(String locationType) {
            query.locationType = locationType;
            return this;
        }

        /**
         * <p>Set the start time for the query</p>
         *
         * @param startTime the start time of the timespan for the query object.
         * @return Builder item.
         */
        public Builder setStartTime(Date startTime) {
            query.startTime = startTime;
            return this;
        }

        /**
         * <p>Set the start and end time for the query</p>
         *
         * @param startTime the start time of the timespan for the query object.
         * @param endTime   the end time of the timespan for the query object.
         * @return Builder item.
         */
        public Builder setTimespan(Date startTime, Date endTime) {
            // Either argument may be null; a null here clears any time set earlier.
            query.startTime = startTime;
            query.endTime = endTime;
            return this;
        }

        /**
         * <p>Set the Venue filter for the query</p>
         *
         * @param venue the venue filter for the query object.
         * @return Builder item.
         */
        public Builder setVenue(Venue venue) {
            query.venue = venue;
            return this;
        }
    }
}
