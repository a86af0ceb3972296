/*
 * Drives the video call screen by turning the call client's publisher, subscribers and connections
 * without a stream into a sorted list of video tiles plus an overflow participant list, posted as
 * view state. Most client callbacks only update a field, such as connection status or a pending
 * error, and push a signal into a relay; the relay is throttled so that a burst of events gives
 * one render that reads the latest values. start must run before any render, because it sets the
 * communicator and the call config. resume connects the client and begins observing layout
 * requests. The live discussion is loaded separately and merged into the same state.
 */
package com.dravono.apps.feature.chat.video

import app.video.config.CallType
import app.video.config.VonageVideoConfig as VideoConfig
import logging.Logger
import com.jakewharton.rxrelay3.PublishRelay
import com.opentok.android.Connection
import com.opentok.android.Publisher
import com.opentok.android.Subscriber
import com.dravono.apps.core.data.model.general.Discussion
import com.dravono.apps.core.ui.base.StateViewModel
import com.dravono.apps.data.SessionMode
import com.dravono.apps.feature.chat.video.client.VideoCallClient
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.util.concurrent.TimeUnit

class VonageVideoViewModel(
    private val vonageCallClient: VideoCallClient
) : StateViewModel<VonageViewState>(), VideoCallClient.Listener, Comparator<ParticipantVideo> {

    /**
     * Set only in start; renderState publishes to it, so rendering before start throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var communicator: ParticipantCommunicator
    /**
     * Carries only a signal; the pushed value 0 is never read.
     */
    private val updateLayoutThrottle = PublishRelay.create<Int>()
    private var connectionStatus = ConnectionState.IDLE
    /**
     * Pending error, handed to the next throttled render and then cleared so it is shown once.
     */
    private var errorMessage: String? = null
    private var moderatedStage = false
    private var speakerMode = false

    /**
     * Posts the default state first so that state.copy in later renders has a base to copy from.
     */
    init {
        postState(VonageViewState())
        vonageCallClient.listener = this
    }

    private fun loadLiveDiscussion(discussionId: String) {
        eventsRepository.getDiscussion(discussionId).subscribeOn(schedulerProvider.ioScheduler)
            .subscribeBy(onError = { onLiveDiscussionError(it) },
                onNext = { onLiveDiscussion(it) }).track()
    }

    /**
     * A connection that already has a subscriber is left out, so each participant appears once.
     * The publisher tile exists only when videoCallInfo is non-null.
     */
    private fun buildStreamList(): List<ParticipantVideo> {
        val videoCallInfo = vonageCallClient.videoCallInfo
        val publisher = vonageCallClient.publisher
        val publisherStream = videoCallInfo?.let {
            PublisherVideo(
                publisher, videoCallInfo,
                vonageCallClient.isStreamAudioActive(publisher?.stream)
            )
        }
        val subscribers = vonageCallClient.subscribers
        // Connections that have no subscribed stream yet
        val unsubscribedConnections =
            vonageCallClient.connections.toList()
                .filter { connection -> subscribers.none { it.stream?.connection == connection } }
        val connectionStreams = unsubscribedConnections.map { ConnectionItem(it, toParticipant(it)) }
        val subscriberVideos: Sequence<ParticipantVideo?> = subscribers.asSequence().map {
            SubscriberVideo(
                it,
                toSubscriberParticipant(it), vonageCallClient.isStreamAudioActive(it.stream)
            )
        }
        // filterNotNull drops the missing publisher tile. The sort is stable, so items that
        // compare as equal keep the order subscribers, publisher, connections.
        return (subscriberVideos + publisherStream + connectionStreams)
            .filterNotNull()
            .sortedWith(this)
            .toList()
    }

    private fun onLiveDiscussion(discussion: Discussion) = postState(state.copy(liveDiscussion = discussion))

    private fun onLiveDiscussionError(error: Throwable) {
        Logger.logError(error)
        val message = exceptionHandler.getErrorMessage(error)
        postState(state.copy(errorMessage = message))
    }

    private fun requestLayoutUpdate() {
        updateLayoutThrottle.accept(0)
    }

    /**
     * throttleLast emits only the last signal in each 750 ms window, so five events inside one
     * window cause a single renderState. On error it subscribes again.
     */
    private fun observeLayoutUpdates() {
        updateLayoutThrottle
            .observeOn(schedulerProvider.main())
            .throttleLast(750, TimeUnit.MILLISECONDS)
            .subscribeBy(
                onError = { error ->
                    Logger.logWarning(error, "Error while observing updateLayoutThrottle, resubscribing")
                    observeLayoutUpdates()
                },
                onNext = {
                    val message = errorMessage
                    errorMessage = null
                    renderState(connectionStatus, message)
                }
            )
            .track()
    }

    private fun renderState(connectionStatus: ConnectionState? = null, errorMessage: String? = null) {
        val streams = buildStreamList()
        // Tile cap: unlimited for roundtable audio, 1 in speaker mode, otherwise 6.
        val maxSubscribers = if (vonageCallClient.config.type == CallType.ROUNDTABLE_AUDIO) Int.MAX_VALUE
        else if (speakerMode) 1 else 6
        val subscribedStreams = streams.take(maxSubscribers)
        // Resumes video for shown subscribers whose video was paused while they were in the
        // overflow list.
        subscribedStreams.forEach { streamVideo ->
            (streamVideo as? SubscriberVideo)?.subscriber?.let {
                if (!it.subscribeToVideo) {
                    it.subscribeToVideo = true
                }
            }
        }
        // Streams past the shown ones are only listed as participants, with their video paused
        val unsubscribedStreams = streams.asSequence()
            .drop(subscribedStreams.size)
            .map { streamVideo ->
                (streamVideo as? SubscriberVideo)?.subscriber?.let {
                    // The sequence is lazy, so this runs only for the first 31 overflow streams
                    // that take lets through.
                    it.subscribeToVideo = false
                }
                streamVideo.participant
            }.take(31)
            .toMutableList()
        // Example: 40 streams, not speaker mode: 6 tiles and 31 listed; 37 < 40, so
        // ParticipantsCount(40, 37) is appended to mark the 3 that are not listed.
        if (subscribedStreams.size + unsubscribedStreams.size < streams.size) {
            unsubscribedStreams.add(ParticipantsCount(streams.size, subscribedStreams.size + unsubscribedStreams.size))
        }
        val publisher = vonageCallClient.publisher
        // With no publisher, both flags fall back to false.
        val hasVideo = publisher?.publishVideo ?: false
        val hasAudio = publisher?.publishAudio ?: false
        postState(
            state.copy(
                connectionStatus = connectionStatus ?: state.connectionStatus,
                streams = subscribedStreams,
                participants = unsubscribedStreams,
                hasVideo = hasVideo,
                hasAudio = hasAudio,
                isModeratedStage = vonageCallClient.config.isModeratedStage,
                errorMessage = errorMessage
            )
        )
        // The communicator gets every stream, name-sorted and not capped, unlike the tile and
        // overflow lists.
        val participants = streams.sortedWith(StreamNameComparator()).map { it.participant }
        communicator.publishParticipants(participants)
    }

    /**
     * Fallback order: event person, then channel user, then UnknownParticipant("?").
     */
    private fun toParticipant(connection: Connection): Participant {
        val connectionData = vonageCallClient.getConnectionData(connection)
        return connectionData.eventPerson?.let { EventPersonParticipant(it) }
            ?: connectionData.channelUser?.toChatParticipant() ?: UnknownParticipant("?")
    }

    private fun toSubscriberParticipant(subscriber: Subscriber) = toParticipant(subscriber.stream.connection)

    fun start(communicator: ParticipantCommunicator, config: VideoConfig) {
        this.communicator = communicator
        this.vonageCallClient.config = config
        loadLiveDiscussion(config.callRoomId)
    }

    fun hasActiveSession() = vonageCallClient.session != null

    /**
     * Only a real change triggers a layout request.
     */
    fun setSpeakerMode(speakerMode: Boolean) {
        if (this.speakerMode != speakerMode) {
            this.speakerMode = speakerMode
            requestLayoutUpdate()
        }
    }

    fun connect() {
        vonageCallClient.toggleVideo()
    }

    fun disconnect() {
        vonageCallClient.toggleAudio()
    }

    override fun onAudioStateChanged(streamId: String, hasAudio: Boolean, isAudible: Boolean) {
        requestLayoutUpdate()
    }

    /**
     * Renders at once, without the throttle. The default null arguments keep the previous
     * connection status but clear errorMessage in state; the errorMessage field itself is
     * untouched.
     */
    override fun onPublisherChanged() {
        renderState()
    }

    override fun onStreamsUpdated(
        publisher: Publisher?,
        connections: Set<Connection>,
        subscribers: Set<Subscriber>
    ) {
        requestLayoutUpdate()
    }

    override fun onErrorMessage(errorMessage: String?) {
        this.errorMessage = errorMessage
        requestLayoutUpdate()
    }

    /**
     * After the base handling, the current session is disconnected asynchronously.
     */
    override fun onSessionModeChanged(previous: SessionMode, current: SessionMode) {
        super.onSessionModeChanged(previous, current)
        refreshSession()
    }

    override fun onStateChanged(status: ConnectionState) {
        connectionStatus = status
        requestLayoutUpdate()
    }

    // Own stream first, then streams with video, screen shares and subscribers
    override fun compare(first: ParticipantVideo, second: ParticipantVideo): Int {
        // The current stream always sorts first. Example: a publisher tile with video against a
        // subscriber without video gives -1 at the next check. Two subscribers that both have
        // video and are not screen shares give 0 and keep their input order.
        if (first.id == vonageCallClient.currentStreamId) {
            return -1
        }

        if (second.id == vonageCallClient.currentStreamId) {
            return 1
        }

        if (first.hasVideo && !second.hasVideo) {
            return -1
        }

        if (!first.hasVideo && second.hasVideo) {
            return 1
        }

        // When both are screen shares, first is still ranked ahead.
        if (first.isScreenShare) {
            return -1
        }

        if (second.isScreenShare) {

            return 1
        }

        // Subscriber tiles go ahead of publisher and connection-only items.
        val firstIsSubscriber = first is SubscriberVideo
        val secondIsSubscriber = second is SubscriberVideo
        if (firstIsSubscriber && !secondIsSubscriber) {
            return -1
        } else if (!firstIsSubscriber && secondIsSubscriber) {
            return 1
        }

        return 0
    }

    /**
     * Each call adds another subscription to the throttled relay through track.
     */
    fun resume() {
        vonageCallClient.connect()
        observeLayoutUpdates()
    }

    /**
     * Returns moderatedStage, which starts as false.
     */
    override fun isDedupEnabled(): Boolean {
        return moderatedStage
    }

    fun refreshSession() {
        vonageCallClient.disconnectAsync()
    }

    fun pause() {
        vonageCallClient.disconnectInternal()

    }

    fun stop() {
        vonageCallClient.switchCamera()
    }
}
