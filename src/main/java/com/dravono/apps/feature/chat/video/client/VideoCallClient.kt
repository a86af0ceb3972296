/*
 * Wraps an OpenTok session for a chat video call. connect() builds a Session from config and
 * registers this object for session, connection, reconnection and signal events. The SDK callbacks
 * then update the publisher, connection and subscriber sets and report each change to the single
 * Listener. State changes go through setState, which notifies only when the state actually
 * differs. Only VIDEO_CALL publishes as soon as it connects; in the other call types the toggles
 * create the publisher, and a publisher with both audio and video off is unpublished. config must
 * be assigned before connect() and before any callback that reads it.
 */
package com.dravono.apps.feature.chat.video.client

import android.content.Context
import app.chat.message.CompanyParticipant
import app.datetime.toSelfItem
import app.errors.ErrorMessageMapper
import app.video.config.CallType
import app.video.config.VonageVideoConfig as VideoConfig
import logging.Logger
import com.google.gson.Gson
import com.opentok.android.BaseVideoRenderer
import com.opentok.android.Connection
import com.opentok.android.OpentokError
import com.opentok.android.Publisher
import com.opentok.android.PublisherKit
import com.opentok.android.Session
import com.opentok.android.Stream
import com.opentok.android.Subscriber
import com.opentok.android.SubscriberKit
import com.dravono.apps.core.data.AuthRepository
import com.dravono.apps.core.data.ChatRepository
import com.dravono.apps.data.model.SelfUser
import com.dravono.apps.feature.chat.ChatStrings
import com.dravono.apps.feature.chat.video.ChatParticipant
import com.dravono.apps.feature.chat.video.ConnectionState
import com.dravono.apps.feature.chat.video.Participant
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.kotlin.subscribeBy
import schedulers.SchedulerProvider

class VideoCallClient(
        private val context: Context,
        private val chatsRepository: ChatRepository,
        private val exceptionHandler: ErrorMessageMapper,
        private val gson: Gson,
        private val accessRepository: AuthRepository,
        private val streamAudioTracker: AudioLevelMonitor,
        private val schedulerProvider: SchedulerProvider
) : Session.SessionListener,
    Session.ConnectionListener,
    Session.ReconnectionListener,
    PublisherKit.PublisherListener,
    SubscriberKit.VideoListener,
    Session.SignalListener {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException; only
     * disconnectInternal checks isConfigured first.
     */
    lateinit var config: VideoConfig
    val isConfigured
        get() = ::config.isInitialized

    var listener: Listener? = null

    var session: Session? = null
        private set
    var publisher: Publisher? = null
        private set

    /**
     * Parsed connection data keyed by connectionId. resetSession does not clear it, so entries
     * outlive reconnects of this client.
     */
    private val connectionDataById = hashMapOf<String, ConnectionData>()

    /**
     * Changed only through setState, so the listener sees each distinct transition once.
     */
    private var state = ConnectionState.IDLE

    /**
     * The setter is private, but callers get these live mutable sets. resetSession clears them in
     * place rather than replacing them.
     */
    var connections = linkedSetOf<Connection>()
        private set
    var subscribers = linkedSetOf<Subscriber>()
        private set

    val user: SelfUser?
        get() = accessRepository.selfUser

    val currentStreamId: String?
        get() = streamAudioTracker.currentStreamId

    /**
     * Non-null only while CONNECTED or RECONNECTING, and only when a self user exists and
     * toSelfItem returns a value.
     */
    val videoCallInfo: Participant?
        get() =
            if (state in arrayOf(ConnectionState.CONNECTED, ConnectionState.RECONNECTING)) {
                user?.let { selfUser ->
                    selfUser.toSelfItem()?.let {
                        ChatParticipant(CompanyParticipant(it))
                    }
                }
            } else {
                null
            }

    init {
        // Audio callbacks are relayed to whichever listener is set at that moment, so a listener
        // attached later still receives them.
        streamAudioTracker.setListener(object : AudioLevelMonitor.AudioStateListener {
            override fun onAudioStateChanged(streamId: String, hasAudio: Boolean, isAudible: Boolean) {
                listener?.onAudioStateChanged(streamId, hasAudio, isAudible)
            }
        })
    }

    /**
     * The live sets are passed, not copies.
     */
    private fun notifyStreamsChanged() {
        listener?.onStreamsUpdated(publisher, connections, subscribers)
    }

    /**
     * Repeated states are dropped. For example, CONNECTED from onStreamCreated right after
     * onConnected produces one notification.
     */
    private fun setState(newState: ConnectionState) {
        if (newState != state) {
            state = newState
            listener?.onStateChanged(newState)
        }
    }

    private fun updatePublishing(toggleAudio: Boolean = false, toggleVideo: Boolean = false) {
        // With no publisher yet, the toggle is passed on to publish() as the initial audio/video
        // flags.
        publisher?.also { activePublisher ->
            if (activePublisher.stream == null) {
                // A publisher with no stream has not yet been published by the session, so a
                // toggle in that window is ignored rather than queued.
                return
            }
            // Example: publishAudio true with toggleAudio true gives audio false, while
            // publishVideo is kept because toggleVideo is false.
            val audio = (if (toggleAudio) !activePublisher.publishAudio else activePublisher.publishAudio)
            val videoEnabled = (if (toggleVideo) (!activePublisher.publishVideo) else activePublisher.publishVideo)
            // ROUNDTABLE_AUDIO forces video off whatever the toggle says.
            val video = if (config.type != CallType.ROUNDTABLE_AUDIO) {
                videoEnabled
            } else {
                false
            }
            // The limit applies only when something would stay on; turning both off always goes
            // through. At the limit, turning the mic on posts an error and leaves the publisher
            // unchanged.
            if (audio || video) {
                if (exceedsPublisherLimit()) {
                    listener?.onErrorMessage(context.getString(ChatStrings.publisherLimitReached))
                    return
                }
            }
            activePublisher.publishAudio = audio
            activePublisher.publishVideo = video
            // This may null the publisher, so onPublisherChanged runs afterwards and the listener
            // sees the result.
            unpublishIfUnused()
            listener?.onPublisherChanged()
        } ?: run {
            publish(toggleAudio, toggleVideo)
        }
    }

    /**
     * Outside VIDEO_CALL, an idle publisher is unpublished and dropped, so the next toggle builds
     * a new one through publish().
     */
    private fun unpublishIfUnused() {
        publisher?.also { p ->
            if (
                config.type != CallType.VIDEO_CALL &&
                !p.publishAudio &&
                !p.publishVideo
            ) {
                session?.unpublish(p)
                publisher = null
            }
        }
    }

    /**
     * Only drops references. It does not disconnect or unpublish, and it leaves state and
     * connectionDataById untouched.
     */
    private fun resetSession() {
        session = null
        publisher = null
        subscribers.clear()
        connections.clear()
    }

    /**
     * Strict greater-than: with a maximum of 3, three active subscribers still allow publishing,
     * but four do not.
     */
    private fun exceedsPublisherLimit(): Boolean = countActiveSubscribers() > config.type.maxActivePublishers

    /**
     * Counts subscribed streams that currently carry audio or video
     */
    private fun countActiveSubscribers(): Int {
        // A subscriber whose stream is null counts as inactive.
        return subscribers.count { it.stream?.hasVideo() == true || it.stream?.hasAudio() == true }
    }

    /**
     * Parses connection data as json, or returns an empty object if the data is invalid
     */
    private fun parseConnectionData(connection: Connection): ConnectionData {
        // Any exception thrown while parsing yields ConnectionData(null, null) instead of
        // propagating.
        return try {
            gson.fromJson(connection.data, ConnectionData::class.java)
        } catch (e: Exception) {
            ConnectionData(null, null)
        }
    }

    /**
     * Does nothing when there is no session, when the limit is exceeded, or when a publisher
     * already exists. The limit is checked first.
     */
    private fun publish(audio: Boolean = false, video: Boolean = false) {
        session?.also { session ->
            if (exceedsPublisherLimit()) {
                listener?.onErrorMessage(context.getString(ChatStrings.publisherLimitReached))
                return
            }
            if (publisher != null) {
                return
            }
            publisher = Publisher.Builder(context)
                .name(user?.name ?: "")
                .build()

            publisher?.apply {
                setPublisherListener(this@VideoCallClient)
                setAudioLevelListener(streamAudioTracker)
                // VIDEO_CALL always publishes audio, and ROUNDTABLE_AUDIO never publishes video.
                // For example, publish() with its defaults in VIDEO_CALL gives audio on and video
                // off.
                setPublishVideo(video && config.type != CallType.ROUNDTABLE_AUDIO)
                setPublishAudio(audio || config.type == CallType.VIDEO_CALL)
                renderer.setStyle(BaseVideoRenderer.STYLE_VIDEO_SCALE, BaseVideoRenderer.STYLE_VIDEO_FILL)
                // The listener is told right after publishing is requested; the stream appears
                // later, and onStreamCreated reports it.
                session.publish(this)
                listener?.onPublisherChanged()
            }
        }
    }

    fun toggleVideo() {
        updatePublishing(toggleVideo = true)
    }

    fun toggleAudio() {
        updatePublishing(toggleAudio = true)
    }

    fun connect() {
        // An existing session is torn down first and TERMINATED is posted. Because setState
        // ignores repeated states, the listener then sees TERMINATED followed by CONNECTING.
        if (session != null) disconnectInternal()
        // Built from config, so config must already be set.
        session = Session.Builder(context, config.apiKey, config.sessionId).build()
        session?.also {
            it.setSessionListener(this)
            it.setConnectionListener(this)
            it.setReconnectionListener(this)
            it.setSignalListener(this)
            it.connect(config.vonageToken)
            // Only the request is made here; CONNECTED arrives through onConnected.
            setState(ConnectionState.CONNECTING)
        }
    }

    /**
     * subscribeBy has no observeOn, so both the error handler's TERMINATED and the completion log
     * run on the io scheduler thread.
     */
    fun disconnectAsync() {
        Completable.fromAction { disconnectInternal() }
            .subscribeOn(schedulerProvider.ioScheduler)
            .subscribeBy(
                onError = {
                    Logger.error(it, "Error disconnecting, posting TERMINATED state anyway")
                    setState(ConnectionState.TERMINATED)
                },
                onComplete = { Logger.info("Disconnected") }
            )
    }

    /**
     * Order: leave the call room through the repository, disconnect the SDK session, drop
     * references, then post TERMINATED.
     */
    fun disconnectInternal() {
        if (!isConfigured) {
            return
        }
        chatsRepository.leaveVideoCallRoomAsync(config.callRoomId)
        session?.disconnect()
        resetSession()
        setState(ConnectionState.TERMINATED)
    }

    fun switchCamera() {
        publisher?.cycleCamera()
    }

    /**
     * A null connection returns empty data and caches nothing. Otherwise the parsed result is
     * cached even when it is empty, so a bad payload is parsed only once.
     */
    fun getConnectionData(connection: Connection?): ConnectionData {
        if (connection == null) {
            return ConnectionData(null, null)
        }

        return connectionDataById.get(connection.connectionId)
            ?: parseConnectionData(connection).also { data ->
                connectionDataById.put(connection.connectionId, data)
            }
    }

    // region Session listeners
    override fun onConnected(session: Session) {
        Logger.info("onConnected: $session")
        // In VIDEO_CALL it publishes right away with the defaults, which publish() turns into
        // audio on, video off.
        setState(ConnectionState.CONNECTED)
        if (config.type == CallType.VIDEO_CALL) {
            publish()
        }
    }

    override fun onConnectionCreated(session: Session, connection: Connection) {
        Logger.info("onConnectionCreated: $session")
        // Connections are tracked apart from subscribers, so a participant can appear here before
        // any of their streams arrive.
        connections.add(connection)
        notifyStreamsChanged()
    }

    override fun onConnectionDestroyed(session: Session, connection: Connection) {
        Logger.info("onConnectionDestroyed: $session")
        connections.remove(connection)
        notifyStreamsChanged()
    }

    override fun onDisconnected(session: Session) {
        Logger.info("onDisconnected: $session")
        // Subscribers, connections and the publisher are dropped here, but connectionDataById
        // is kept.
        resetSession()
        setState(ConnectionState.IDLE)
    }

    /**
     * A null exception is replaced by a plain Exception for message mapping. References are
     * dropped before the message and the TERMINATED state are posted.
     */
    override fun onError(session: Session, error: OpentokError) {
        Logger.error("onError: $session, $error")
        val exception = error.exception
        val errorMessage = exceptionHandler.getErrorMessage(exception ?: Exception())
        resetSession()
        listener?.onErrorMessage(errorMessage)
        setState(ConnectionState.TERMINATED)
    }

    override fun onReconnected(session: Session) {
        Logger.info("onConnectionReconnected: $session")
        setState(ConnectionState.CONNECTED)
    }

    override fun onReconnecting(session: Session) {
        Logger.info("onReconnecting: $session")
        setState(ConnectionState.RECONNECTING)
    }

    override fun onSignalReceived(session: Session, type: String?, data: String?, connection: Connection?) {
        // Types other than the three below are ignored. kickOut disconnects asynchronously while
        // the code after this block still runs.
        when (type) {
            "muteAudio" -> publisher?.publishAudio = false
            "kickOut" -> disconnectAsync()
            "muteAudioAndVideo" -> {
                publisher?.publishAudio = false
                publisher?.publishVideo = false
            }
        }
        // This runs for every signal, including unknown types and kickOut.
        unpublishIfUnused()
        listener?.onPublisherChanged()
    }
    // endregion

    // region Publisher listeners

    override fun onStreamCreated(publisherKit: PublisherKit, stream: Stream) {
        Logger.info("onStreamCreated")
        // The publisher's stream is live; after onConnected this is usually a no-op.
        setState(ConnectionState.CONNECTED)
    }

    override fun onStreamDestroyed(publisherKit: PublisherKit, stream: Stream) {
        Logger.info("onStream")
    }

    /**
     * A publisher error posts a message and keeps the state at CONNECTED instead of ending the
     * session.
     */
    override fun onError(publisherKit: PublisherKit, errror: OpentokError) {
        Logger.error("Publisher error: $errror")
        listener?.onErrorMessage(exceptionHandler.getErrorMessage(errror.exception))
        setState(ConnectionState.CONNECTED)
    }
    // endregion

    // region Subscriber listeners
    override fun onStreamDropped(session: Session, stream: Stream) {
        Logger.info("onStreamDropped: $stream")
        // Removes every subscriber bound to the dropped stream. Connections are removed separately
        // in onConnectionDestroyed.
        subscribers.removeAll { it.stream == stream }
        notifyStreamsChanged()
    }

    override fun onStreamReceived(session: Session, stream: Stream) {
        Logger.info("onStreamReceived: $session, $stream")
        Subscriber.Builder(context, stream)
            .build()
            .also { subscriber ->
                subscriber.renderer.setStyle(BaseVideoRenderer.STYLE_VIDEO_SCALE, BaseVideoRenderer.STYLE_VIDEO_FILL)
                subscriber.setPreferredFrameRate(20.toFloat())
                // The subscriber joins the set before session.subscribe, and the audio and video
                // flags are set afterwards.
                subscribers.add(subscriber)
                session.subscribe(subscriber)
                subscriber.subscribeToAudio = true
                // Audio is always subscribed; video is skipped for ROUNDTABLE_AUDIO.
                subscriber.subscribeToVideo = config.type != CallType.ROUNDTABLE_AUDIO
                subscriber.setVideoListener(this)
                subscriber.setAudioLevelListener(streamAudioTracker)
                notifyStreamsChanged()
            }
    }

    override fun onVideoDisableWarning(subscriber: SubscriberKit) {
        // The warning posts text, and onVideoDisableWarningLifted posts null to clear it.
        listener?.onErrorMessage(context.getString(ChatStrings.videoDisableWarning))
    }

    override fun onVideoDisableWarningLifted(subscriber: SubscriberKit) {
        listener?.onErrorMessage(null)
    }

    override fun onVideoDisabled(subscriber: SubscriberKit, reason: String) {
        // Enabling or disabling video changes what a stream shows, so the listener gets a full
        // refresh of the sets.
        notifyStreamsChanged()
    }

    override fun onVideoDataReceived(subscriber: SubscriberKit) {}

    override fun onVideoEnabled(subscriber: SubscriberKit, reason: String) {
        notifyStreamsChanged()
    }

    /**
     * A null stream is never speaking; otherwise the monitor decides by streamId.
     */
    fun isStreamAudioActive(stream: Stream?): Boolean {
        return if (stream == null) {
            false
        } else {
            streamAudioTracker.isStreamSpeaking(stream.streamId)
        }
    }
    // endregion

    interface Listener : AudioLevelMonitor.AudioStateListener {
        fun onPublisherChanged()
        fun onStreamsUpdated(
                publisher: Publisher?,
                connections: Set<Connection>,
                subscribers: Set<Subscriber>
        )
        /**
         * A null message clears the error shown before, as the video-warning callbacks use it.
         */
        fun onErrorMessage(message: String?)
        fun onStateChanged(state: ConnectionState)
    }

    private companion object
}
