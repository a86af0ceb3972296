package io.pellatro.mapwizesdk.map;

/**
 * When user location can't be found
 */
@SuppressWarnings("WeakerAccess")
public class NoUserLocationException extends Exception {
    /**
     * Creates the exception with its default message
     */
    public NoUserLocationException() {
        // The message is fixed; this exception carries no cause or further details.
        super("No user location found inside the building");
    }
}
