package com.dravono.apps.feature.chat.video

/**
 * The video call session's connection, as VideoCallClient reports it.
 */
enum class ConnectionState {
    IDLE,
    CONNECTING,
    CONNECTED,
    RECONNECTING,
    TERMINATED
}
