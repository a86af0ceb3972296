package location;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The user's position as the app feeds it in: keeps the last fix and hands each new one to its
 * listeners.
 */
public class LocationSource {
    private final List<LocationListener> listeners = new CopyOnWriteArrayList<>();
    private LocationFix lastLocation;

    public void addListener(LocationListener listener) {
        listeners.add(listener);
    }

    public LocationFix getLastLocation() {
        return lastLocation;
    }

    public void setLocation(LocationFix location) {
        lastLocation = location;
        for (LocationListener listener : listeners) {
            listener.onLocationChanged(location);
        }
    }
}
