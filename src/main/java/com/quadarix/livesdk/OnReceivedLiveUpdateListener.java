package com.quadarix.livesdk;

/**
 * Told of each live update that arrives for a subscribed topic.
 */
public interface OnReceivedLiveUpdateListener {
    void onLiveUpdateReceived(MPLiveTopic topic, LiveUpdate update);
}
