package com.dravono.apps.feature.videos.base

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ImageView
import app.datetime.loadImage
import app.resources.PlaceholderImage
import com.dravono.apps.core.ui.adapter.vh.VideoStream
import com.dravono.apps.core.ui.model.VideoPlayer
import org.threeten.bp.ZonedDateTime
import theme.ColorScheme

/**
 * A video stream's player: the stream's page (YouTube, Vimeo or an iframe) in a web view, under the
 * stream's picture until it plays. The page's full screen goes through [FullscreenVideoClient],
 * whose controls drive the page's video.
 */
class PlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), FullscreenVideoClient.PlayerCallbacks {

    /** What the player tells the screen that holds it. */
    interface PlayerCallbacks {
        /** The playback started. */
        fun onStateChange()

        /** The playback stopped. */
        fun onEventButtonClicked()

        /** The video was tapped. */
        fun onBookmarkClicked()
    }

    private val webView = WebView(context)
    private val thumbnail = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
    private var callbacks: PlayerCallbacks? = null
    private var client: FullscreenVideoClient? = null
    private var coloring: ColorScheme? = null
    private var muted = true
    private var wasPlaying = false

    var videoStream: VideoStream? = null
        private set
    var isPlaying = false
        private set

    /** The stream has played at least once since it was loaded. */
    var streamStarted = false
        private set

    init {
        @SuppressLint("SetJavaScriptEnabled")
        webView.settings.javaScriptEnabled = true
        webView.settings.mediaPlaybackRequiresUserGesture = false
        webView.webViewClient = WebViewClient()
        addView(webView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(thumbnail, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        thumbnail.setOnClickListener { callbacks?.onBookmarkClicked(); play() }
    }

    fun setCallbacks(callbacks: PlayerCallbacks) {
        this.callbacks = callbacks
    }

    /**
     * Loads [videoStream]'s page, playing at once when [autoPlay]. The same stream bound again keeps
     * playing where it is.
     */
    fun loadStream(videoStream: VideoStream, imageUrl: String? = null, autoPlay: Boolean = false, muted: Boolean = true) {
        if (videoStream == this.videoStream) return
        this.videoStream = videoStream
        this.muted = muted
        streamStarted = false
        val client = FullscreenVideoClient(this, isSimpleControls = autoPlay, playerType = videoStream.playerType).apply {
            coloring = this@PlayerView.coloring ?: ColorScheme.fromTheme(context)
            isLive = videoStream.isLive()
        }
        this.client = client
        webView.webChromeClient = client
        thumbnail.loadImage(imageUrl ?: thumbnailUrl(videoStream), PlaceholderImage.EVENT)
        webView.loadUrl(embedUrl(videoStream, autoPlay, muted))
        setPlaying(autoPlay)
    }

    fun applyColoring(coloring: ColorScheme) {
        this.coloring = coloring
        client?.coloring = coloring
    }

    /** Plays again a stream that [onPause] stopped. */
    fun resumeIfNeeded() {
        webView.onResume()
        if (wasPlaying) play()
        wasPlaying = false
    }

    /** The screen leaves: the page stops, to go on at [resumeIfNeeded]. */
    fun onPause() {
        wasPlaying = isPlaying
        runOnVideo("pause()")
        webView.onPause()
        setPlaying(false)
    }

    fun pausePlayback() {
        wasPlaying = false
        runOnVideo("pause()")
        setPlaying(false)
    }

    /** Whether the page may go full screen; turned off, a full screen open closes. */
    fun setFullscreen(enable: Boolean) {
        webView.webChromeClient = if (enable) client else null
        if (!enable) exitFullscreen()
    }

    fun exitFullscreen() {
        client?.onHideCustomView()
    }

    override fun onPlayPause() {
        exitFullscreen()
    }

    override fun onMuteChanged(isMuted: Boolean) {
        muted = isMuted
        runOnVideo("muted = $isMuted")
        client?.emitMuteState(isMuted)
    }

    override fun onLiveTextClicked() {
        // The page again, at the live edge
        videoStream?.let { webView.loadUrl(embedUrl(it, autoPlay = true, muted = muted)) }
    }

    override fun onPlayingChanged(isPlaying: Boolean) {
        if (isPlaying) pausePlayback() else play()
    }

    override fun onSeek(progress: Int) {
        runOnVideo("currentTime = $progress")
        client?.emitProgress(progress)
    }

    private fun play() {
        runOnVideo("play()")
        setPlaying(true)
    }

    private fun setPlaying(playing: Boolean) {
        thumbnail.visibility = if (playing || streamStarted) View.GONE else View.VISIBLE
        if (playing == isPlaying) return
        isPlaying = playing
        if (playing) streamStarted = true
        client?.emitPlayingState(playing)
        if (playing) callbacks?.onStateChange() else callbacks?.onEventButtonClicked()
    }

    /** Runs [command] on the page's video element (YouTube's and Vimeo's players are one). */
    private fun runOnVideo(command: String) {
        webView.evaluateJavascript("(function(v){ if (v) v.$command; })(document.querySelector('video'))", null)
    }

    private fun VideoStream.isLive(): Boolean {
        val now = ZonedDateTime.now()
        return startsAt?.isBefore(now) == true && endsAt?.isAfter(now) != false
    }

    private fun thumbnailUrl(stream: VideoStream): String? = when (stream.playerType) {
        VideoPlayer.YOUTUBE -> stream.playerType.thumbnailUrl.format(stream.src)
        else -> null
    }

    private fun embedUrl(stream: VideoStream, autoPlay: Boolean, muted: Boolean): String {
        val play = if (autoPlay) 1 else 0
        val mute = if (muted) 1 else 0
        return when (stream.playerType) {
            VideoPlayer.YOUTUBE -> "${stream.playerType.url}/embed/${stream.src}?autoplay=$play&mute=$mute&playsinline=1"
            VideoPlayer.VIMEO -> "${stream.playerType.url}/video/${stream.src}?autoplay=$play&muted=$mute"
            VideoPlayer.IFRAME -> stream.src
        }
    }
}
