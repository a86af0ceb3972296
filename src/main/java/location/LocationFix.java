package location;

/**
 * A position fix of the user: where it came from, latitude and longitude, the floor (null when
 * unknown), when it was taken and how accurate it is, in metres.
 */
public class LocationFix {

    private final String provider;
    private final double latitude;
    private final double longitude;
    private final Double floor;
    private final long time;
    private float accuracy;

    public LocationFix(String provider, double latitude, double longitude, Double floor, long time) {
        this.provider = provider;
        this.latitude = latitude;
        this.longitude = longitude;
        this.floor = floor;
        this.time = time;
    }

    public LocationFix(LocationFix from) {
        this(from.provider, from.latitude, from.longitude, from.floor, from.time);
        this.accuracy = from.accuracy;
    }

    public String getProvider() {
        return provider;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public Double getFloor() {
        return floor;
    }

    public long getTime() {
        return time;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }
}
