package com.quadarix.mapssdk;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 *  This object defnies a booking object that can be e.g. fetched using the getBookingsUsingQuery function or create using the Builder
 * @see MPBookingService#getBookingsUsingQuery(MPBookingsQuery, OnResultAndDataReadyListener)
 */
public class MPBooking {
    /**
     * Field names map to the booking service JSON keys through SerializedName; mLocation has no
     * annotation and is filled in locally from mLocationID after parsing.
     */
    @SerializedName("id")
    protected String mBookingID;

    protected MPLocation mLocation;
    @SerializedName("locationId")
    protected String mLocationID;

    @SerializedName("fromUtc")
    protected Date mStartTime;

    @SerializedName("toUtc")
    protected Date mEndTime;

    @SerializedName("inviteList")
    protected String[] mParticipants;

    @SerializedName("title")
    protected String mTitle;

    @SerializedName("description")
    protected String mDescription;

    /**
     * Boxed Boolean, so it stays null when the response does not include the flag.
     */
    @SerializedName("managed")
    protected Boolean mIsManaged;

    /**
     * <p>The unique booking ID</p>
     *
     * @return booking id
     */
    public String getBookingID() {
        return mBookingID;
    }

    /**
     * <p>The description of the booking.</p>
     *
     * @return description of booking
     */
    public String getDescription() {
        return mDescription;
    }

    /**
     * <p>The end time of the booking.</p>
     *
     * @return end of booking as Date type
     */
    public Date getEndTime() {
        return mEndTime;
    }

    /**
     * <p>A flag denoting whether this booking is managed by its booking source or not.</p>
     *
     * @return flag for the bookings source managed status
     */
    public Boolean getIsManaged() {
        return mIsManaged;
    }

    /**
     * <p>The Location object assoicated with the location ID for the booking.</p>
     * Note: this field will be null if no location was set or it is referencing a booking to a location that is not valild in the system.
     *
     * @return Location object
     */
    public MPLocation getLocation() {
        return mLocation;
    }

    /**
     * <p>The location ID for the booking.</p>
     *
     * @return the location id of the booking.
     */
    public String getLocationID() {
        return mLocationID;
    }

    /**
     * <p>The list off all participants in the booking event.</p>
     *
     * @return array of participants
     */
    public String[] getParticipants() {
        return mParticipants;
    }

    /**
     * <p>The start time of the booking.</p>
     *
     * @return the starting time of the booking.
     */
    public Date getStartTime() {
        return mStartTime;
    }

    /**
     * <p>The title of the booking.</p>
     *
     * @return the title of the booking.
     */
    public String getTitle() {
        return mTitle;
    }

    /**
     * Shallow copy: the participants array and the Date objects are shared, not duplicated.
     */
    private MPBooking(MPBooking booking) {
        mBookingID = booking.mBookingID;
        mLocation = booking.mLocation;
        mLocationID = booking.mLocationID;
        mStartTime = booking.mStartTime;
        mEndTime = booking.mEndTime;
        mParticipants = booking.mParticipants;
        mTitle = booking.mTitle;
        mDescription = booking.mDescription;
        mIsManaged = booking.mIsManaged;
    }

    private MPBooking() {

    }

    /**
     * This Builder is used to create MPBooking objects to use in performBooking and cancelBooking.
     */
    public static class Builder {
        private MPBooking booking;

        /**
         * <p>Create the Builder.</p>
         */
        public Builder() {
            this.booking = new MPBooking();
        }

        /**
         * Build the booking object
         *
         * @return MPBooking
         */
        public MPBooking build() {
            // Copies the builder's booking, so further setter calls on this Builder do not affect
            // the returned object.
            return new MPBooking(new MPBooking(booking));
        }

        /**
         * <p>Set the unique Booking ID</p>
         * Note: This is an internal field set by the Booking Service and cannot be set from outside.
         *
         * @param bookingID This is provided inside the MPBooking object returned by the Booking Service
         * @return Builder item.
         */
        protected Builder setBookingID(String bookingID) {
            booking.mBookingID = bookingID;
            return this;
        }

        /**
         * <p>Set the description of the booking.</p>
         *
         * @param description the description for the booking
         * @return Builder item.
         */
        public Builder setDescription(String description) {
            booking.mDescription = description;
            return this;
        }

        /**
         * <p>Set the end time of the booking.</p>
         *
         * @param endTime the end time for the booking.
         * @return Builder item.
         */
        public Builder setEndTime(Date endTime) {
            booking.mEndTime = endTime;
            return this;
        }

        /**
         * <p>Set the Location of the booking.</p>
         * This will also set the Location ID field
         *
         * @param location the location of the booking
         * @return Builder item.
         */
        public Builder setLocation(MPLocation location) {
            this.booking.mLocation = location;
            // Keeps the ID in sync with the location; a null location also clears the ID.
            this.booking.mLocationID = location != null ? location.id : null;
            return this;
        }

        /**
         * <p>Set the Location ID of the booking.</p>
         * Note: If this ID does not match the Location within the booking object
         * then the Location item will be nulled out;
         *
         * @param locationID the location ID for the booking
         * @return Builder item.
         */
        public Builder setLocationID(String locationID) {
            this.booking.mLocationID = locationID;
            // Drops the location whenever the new ID is null or differs from it, so the two fields
            // never point to different locations.
            if (this.booking.mLocation != null && (locationID == null || !this.booking.mLocation.id.equals(locationID))) {
                this.booking.mLocation = null;
            }
            return this;
        }

        /**
         * <p>Set the particpants list for the booking</p>
         *
         * @param participants the array of particpants of the boking
         * @return Builder item.
         */
        public Builder setParticipants(String[] participants) {
            booking.mParticipants = participants;
            return this;
        }

        /**
         * <p>Set the start time of the booking.</p>
         *
         * @param startTime the start time for the booking.
         * @return Builder item.
         */
        public Builder setStartTime(Date startTime) {
            booking.mStartTime = startTime;
            return this;
        }

        /**
         * <p>Set the start and end time of the booking.</p>
         *
         * @param startTime the start time for the booking.
         * @param endTime   the end time for the booking.
         * @return Builder item.
         */
        public Builder setTimespan(Date startTime, Date endTime) {
            booking.mStartTime = startTime;
            booking.mEndTime = endTime;
            return this;
        }

        /**
         * <p>Set the title of the booking.</p>
         *
         * @param title the title for the booking
         * @return Builder item.
         */
        public Builder setTitle(String title) {
            booking.mTitle = title;
            return this;
        }

        /**
         * Wraps the given booking directly without copying; setters change that instance until
         * build() copies it.
         */
        protected Builder(MPBooking booking) {
            this.booking = booking;
        }
    }
}
