package location;

/**
 * Told of each new position fix of the user.
 */
public interface LocationListener {
    void onLocationChanged(LocationFix location);
}
