package com.quadarix.mapssdk;

import java.util.Date;

/**
 *  This object defnies a bookings query that can used in the getBookingsUsingQuery method of the MPBookingService
 *  @see MPBookingService#getBookingsUsingQuery(MPBookingsQuery, OnResultAndDataReadyListener)
 **/
public class MPBookingsQuery {
    private BookingsQueryData query = new BookingsQueryData();

    static final class BookingsQueryData {
        public MPLocation location;
        public String ownerId;
        public Date endTime;
        public Date startTime;

        public BookingsQueryData(BookingsQueryData other) {
            location = other.location;
            ownerId = other.ownerId;
            startTime = other.startTime;
            endTime = other.endTime;
        }

        public BookingsQueryData() {

        }
    }

    /**
     * <p>The end time of the timespan for the query</p>
     *
     * @return end time as Date object
     */
    public Date getEndTime() {
        return query.endTime;
    }

    /**
     * <p>The Location filter for the query</p>
     *
     * @return Location item
     */
    public MPLocation getLocation() {
        return query.location;
    }

    /**
     * <p>The owner ID filter for the query</p>
     *
     * @return owner ID
     */
    public String getOwnerID() {
        return query.ownerId;
    }

    /**
     * <p>The start time of the timespan for the query</p>
     *
     * @return start time as Date object
     */
    public Date getStartTime() {
        return query.startTime;
    }

    private MPBookingsQuery(BookingsQueryData query) {
        this.query = query;
    }

    /**
     * build() copies the state, so built queries are unaffected by later setter calls.
     */
    public static class Builder {
        private BookingsQueryData query = new BookingsQueryData();

        /**
         * Build the query object
         *
         * @return MPBookingsQuery or null if start and end time, ownerID or location are not set.
         */
        public MPBookingsQuery build() {
            // Builds as soon as any single field is set, which is looser than the URL builder, and
            // that can still reject the result.
            if (query.startTime == null && query.endTime == null && query.ownerId == null && query.location == null) {
                return null;
            }
            return new MPBookingsQuery(new BookingsQueryData(query));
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
         * <p>Set the OwnerID filter for the query</p>
         *
         * @param ownerId the owner filter for the query object.
         * @return Builder item.
         */
        public Builder setOwnerId(String ownerId) {
            query.ownerId = ownerId;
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
            query.startTime = startTime;
            query.endTime = endTime;
            return this;
        }
    }
}
