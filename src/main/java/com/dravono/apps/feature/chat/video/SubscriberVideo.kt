/*
 * Wraps a stream subscriber as a video tile; audio, video, name and screen-share flags are read
 * from its stream once at construction, while the id is read on each access. Equality and hash
 * cover only subscriber, participant and speaking flag.
 */
package com.dravono.apps.feature.chat.video

import android.view.View
import com.opentok.android.Stream
import com.opentok.android.Subscriber

class SubscriberVideo(
    val subscriber: Subscriber,
    override val participant: Participant,
    override val isSpeaking: Boolean,
) : ParticipantVideo() {

    private val subscriberView: View = subscriber.view
    override val view: View get() = subscriberView

    override val hasAudio: Boolean = subscriber.stream.hasAudio()
    override val hasVideo: Boolean = subscriber.stream.hasVideo()
    override val name: String = subscriber.stream.name
    /**
     * Falls back to an empty string when the subscriber has no stream.
     */
    override val id: String
        get() = subscriber.stream?.streamId ?: ""
    /**
     * True only when the stream's video type is screen; a missing stream gives false.
     */
    override val isScreenShare: Boolean = subscriber.stream?.streamVideoType == Stream.StreamVideoType.StreamVideoTypeScreen

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SubscriberVideo) return false
        if (subscriber != other.subscriber) return false
        if (participant != other.participant) return false
        if (isSpeaking != other.isSpeaking) return false
        return true
    }

    override fun hashCode(): Int {
        var result = subscriber.hashCode()
        result = 31 * result + participant.hashCode()
        result = 31 * result + if (isSpeaking) 1 else 0
        return result
    }

    override fun toString(): String {
        return "SubscriberVideo(subscriber=$subscriber, participant=$participant, isSpeaking=$isSpeaking)"
    }


}
