/*
 * Models a meeting's call state: none, not started, unavailable, or joinable with an audio-only
 * flag.
 */
package com.dravono.apps.feature.meetings

sealed class VideoCall {

    object NoCall : VideoCall()

    object NotStarted : VideoCall()

    data class JoinCall(val audioOnly: Boolean) : VideoCall()

    object NotAvailable : VideoCall()
}
