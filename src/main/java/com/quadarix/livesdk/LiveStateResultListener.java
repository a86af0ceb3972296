package com.quadarix.livesdk;

import com.quadarix.mapssdk.errors.MIError;

import java.util.List;

/**
 * Receives the live updates of a state request, or the error that ended it.
 */
interface LiveStateResultListener {
    void onDataReturned(List<LiveUpdate> liveUpdates, MIError error);
}
