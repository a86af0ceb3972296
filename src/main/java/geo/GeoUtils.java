package geo;

import com.mapbox.mapboxsdk.geometry.LatLng;

import java.util.List;

/**
 * Distances on the earth's surface, and whether a point lies inside a polygon.
 */
public final class GeoUtils {

    private static final double EARTH_RADIUS = 6371e3;

    private GeoUtils() {
    }

    /**
     * Great-circle distance in metres.
     */
    public static double distance(LatLng start, LatLng end) {
        double lat1 = Math.toRadians(start.getLatitude());
        double lat2 = Math.toRadians(end.getLatitude());
        double sdlat = Math.sin((lat2 - lat1) / 2);
        double sdlng = Math.sin(Math.toRadians(end.getLongitude() - start.getLongitude()) / 2);
        double a = sdlat * sdlat + Math.cos(lat1) * Math.cos(lat2) * sdlng * sdlng;
        return EARTH_RADIUS * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /**
     * Whether the point lies inside the ring (its vertices in order), by counting the edges a ray
     * from the point crosses.
     */
    public static boolean containsLocation(LatLng point, List<LatLng> ring) {
        boolean inside = false;
        for (int i = 0, j = ring.size() - 1; i < ring.size(); j = i++) {
            LatLng a = ring.get(i);
            LatLng b = ring.get(j);
            if ((a.getLatitude() > point.getLatitude()) != (b.getLatitude() > point.getLatitude())
                    && point.getLongitude() < (b.getLongitude() - a.getLongitude()) * (point.getLatitude() - a.getLatitude())
                    / (b.getLatitude() - a.getLatitude()) + a.getLongitude()) {
                inside = !inside;
            }
        }
        return inside;
    }
}
