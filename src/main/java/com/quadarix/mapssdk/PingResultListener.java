package com.quadarix.mapssdk;

/**
 * Receives a ping's round-trip time in milliseconds.
 */
interface PingResultListener {
    void onPingResult(int ms);
}
