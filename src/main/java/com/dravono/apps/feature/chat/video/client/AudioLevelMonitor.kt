/*
 * Turns audio level callbacks from subscribers and publishers into a per-stream speaking state and
 * reports changes to one listener. Each update stores the sample only if it reaches AUDIBLE_LEVEL.
 * A stream counts as speaking while its last loud sample is at most AUDIBLE_DEBOUNCE_MILLIS old,
 * so short pauses don't flip the state. The listener fires only when the speaking flag or hasAudio
 * differs from the previous update, so the drop to silent shows on the first update after the
 * window ends.
 */
package com.dravono.apps.feature.chat.video.client

import com.opentok.android.PublisherKit
import com.opentok.android.Stream
import com.opentok.android.SubscriberKit
import util.ProtoDefaults
import kotlin.math.abs

/**
 * This class provides a way to filter the audio data over a set time period.
 */
class AudioLevelMonitor(
    private val dateProvider: ProtoDefaults
) : SubscriberKit.AudioLevelListener, PublisherKit.AudioLevelListener {
    private var listener: AudioStateListener? = null
    private val streamsWithAudio: MutableSet<String> = hashSetOf()
    private val audioLevels: MutableMap<String, AudioLevel> = hashMapOf()
    private val reportedAudible: MutableMap<String, Boolean> = hashMapOf()
    private fun currentTime(): Long = dateProvider.defaultInstanceT().toInstant().toEpochMilli()
    var currentStreamId: String? = null
        private set

    /**
     * Example: a 0.2 sample stored at t=1000 is still audible at t=1400 but not at t=1600.
     */
    private fun isAudible(audioLevel: AudioLevel): Boolean {
        val currentTime = currentTime()
        // abs lets a timestamp slightly ahead of the clock still count as recent.
        val timeSince = abs(audioLevel.timestamp - currentTime)
        return audioLevel.level >= AUDIBLE_LEVEL && timeSince <= AUDIBLE_DEBOUNCE_MILLIS
    }

    fun isStreamSpeaking(stream: String): Boolean {
        val audioLevel: AudioLevel = audioLevels[stream] ?: return false
        return isAudible(audioLevel)
    }

    private fun updateStreamLevel(
        stream: Stream,
        level: Float
    ) {
        val hadAudio: Boolean = streamsWithAudio.contains(stream.streamId)
        if (!stream.hasAudio()) {
            streamsWithAudio.remove(stream.streamId)
        } else {
            streamsWithAudio.add(stream.streamId)
        }

        val lastAudibleCheck = audioLevels[stream.streamId]
        // The previous state is the last reported flag, else one derived from any stored level,
        // else false, so a stream's first loud update triggers a notification.
        val lastAudibleCheckValue = reportedAudible[stream.streamId] ?: (lastAudibleCheck?.let { isAudible(it) } ?: false)

        val newAudioLevel = AudioLevel(level, currentTime())
        val newAudibleCheck = isAudible(newAudioLevel)

        // Quiet samples are not stored, which leaves the last loud one to keep the stream speaking
        // until its window runs out.
        if (newAudibleCheck) {
            audioLevels[stream.streamId] = newAudioLevel
        }
        val isAudibleNow = isStreamSpeaking(stream.streamId)
        reportedAudible[stream.streamId] = isAudibleNow

        if (isAudibleNow != lastAudibleCheckValue || hadAudio != stream.hasAudio()) {
            listener?.onAudioStateChanged(
                stream.streamId,
                hasAudio = stream.hasAudio(),
                isAudible = isAudibleNow
            )
        }
    }

    fun setListener(listener: AudioStateListener?) {
        this.listener = listener
    }

    override fun onAudioLevelUpdated(subscriber: SubscriberKit, level: Float) {
        val stream = subscriber.stream
        if (stream != null) {
            updateStreamLevel(stream, level)
        }
    }

    override fun onAudioLevelUpdated(publisher: PublisherKit, level: Float) {
        // ignore when mute
        if (!publisher.publishAudio) {
            return
        }
        val stream = publisher.stream
        if (stream != null) {
            updateStreamLevel(stream, level)
        }
    }

    private data class AudioLevel(
        val level: Float,
        val timestamp: Long
    )

    interface AudioStateListener {
        fun onAudioStateChanged(streamId: String, hasAudio: Boolean, isAudible: Boolean)
    }

    companion object {
        private const val AUDIBLE_LEVEL = 0.15f
        private const val AUDIBLE_DEBOUNCE_MILLIS = 500L
    }
}
