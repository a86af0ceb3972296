package com.quadarix.mapssdk;

/**
 * A source of the user's position (indoor positioning) that the app hands to the SDK; it reports
 * each position to its listeners while it runs.
 */
public interface PositionProvider {
    void startPositioning(String arg);

    void stopPositioning(String arg);

    boolean isRunning();

    void addOnPositionUpdateListener(OnPositionUpdateListener listener);

    void removeOnPositionUpdateListener(OnPositionUpdateListener listener);

    void terminate();
}
