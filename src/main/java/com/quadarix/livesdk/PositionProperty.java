/*
 * Position view of a live update, holding a truncated floor number and the coordinate from the
 * copied update. The coordinate is kept both as the given Point and as a deprecated Coordinate
 * with the same latitude and longitude.
 */
package com.quadarix.livesdk;

import com.quadarix.mapssdk.Point;

public class PositionProperty extends LiveUpdate
{
    private int floor;
    private Coordinate coordinate;
    private Point point;


    PositionProperty ( int floor, Point coordinate, LiveUpdate copy )
    {
        super( copy );

        this.floor = floor;
        // Coordinate is an inner, non-static class, so each instance keeps a reference to this
        // PositionProperty.
        this.coordinate = new Coordinate( coordinate.getLat(), coordinate.getLng() );
        this.point = coordinate;
    }

    @Deprecated
    public Coordinate getCoordinate() {
        return coordinate;
    }

    public int getFloor() {
        return floor;
    }

    public Point getPoint() {
        return point;
    }

    @Deprecated
    public class Coordinate
    {
        private double longitude;
        private double latitude;

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        private Coordinate ( double latitude, double longitude )
        {
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }
}
