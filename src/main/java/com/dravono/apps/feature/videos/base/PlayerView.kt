package com.dravono.apps.feature.videos.base

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout
import com.dravono.apps.core.ui.adapter.vh.VideoStream
import com.dravono.apps.core.ui.model.VideoPlayer
import theme.ColorScheme

/**
 * Plays a video stream in a web view: the YouTube or Vimeo embed of the stream's video id, or the
 * stream's own iframe source, over its image. Starting and stopping playback, and taps on the
 * video, are reported to the callbacks.
 */
class PlayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    interface PlayerCallbacks {
        /** Playback started. */
        fun onStateChange()

        /** Playback stopped. */
        fun onEventButtonClicked()

        /** The video was tapped. */
        fun onBookmarkClicked()
    }

    private val chromeClient = WebChromeClient()
    private val webView = WebView(context).also { addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)) }
    private var callbacks: PlayerCallbacks? = null

    var videoStream: VideoStream? = null
        private set
    var isPlaying = false
        private set
    var streamStarted = false
        private set

    init {
        @SuppressLint("SetJavaScriptEnabled")
        webView.settings.javaScriptEnabled = true
        webView.webChromeClient = chromeClient
        webView.setOnClickListener { callbacks?.onBookmarkClicked() }
    }

    fun setCallbacks(callbacks: PlayerCallbacks) {
        this.callbacks = callbacks
    }

    fun loadStream(videoStream: VideoStream, imageUrl: String? = null, autoPlay: Boolean = false, muted: Boolean = true) {
        this.videoStream = videoStream
        val flags = "autoplay=${if (autoPlay) 1 else 0}&muted=${if (muted) 1 else 0}"
        val source = when (videoStream.playerType) {
            VideoPlayer.YOUTUBE -> "${videoStream.playerType.url}/embed/${videoStream.src}?$flags"
            VideoPlayer.VIMEO -> "${videoStream.playerType.url}/video/${videoStream.src}?$flags"
            VideoPlayer.IFRAME -> videoStream.src
        }
        val background = imageUrl?.let { "background:url('$it') center/cover;" }.orEmpty()
        val html = "<html><body style=\"margin:0;$background\"><iframe src=\"$source\" width=\"100%\" height=\"100%\" " +
            "frameborder=\"0\" allow=\"autoplay; fullscreen\" allowfullscreen></iframe></body></html>"
        webView.loadDataWithBaseURL(videoStream.baseUrl, html, "text/html", "utf-8", null)
        streamStarted = true
        setPlaying(autoPlay)
    }

    fun applyColoring(coloring: ColorScheme) {
        setBackgroundColor(coloring.primaryColor)
    }

    /** Playback goes on in fullscreen, or in a picture-in-picture window. */
    fun setFullscreen(enable: Boolean) {
        if (enable) resumeIfNeeded()
    }

    fun exitFullscreen2() {
        chromeClient.onHideCustomView()
    }

    fun resumeIfNeeded() {
        if (streamStarted && !isPlaying) {
            webView.onResume()
            setPlaying(true)
        }
    }

    fun pausePlayback() {
        webView.onPause()
        setPlaying(false)
    }

    fun onPause() = pausePlayback()

    private fun setPlaying(playing: Boolean) {
        if (isPlaying == playing) return
        isPlaying = playing
        if (playing) callbacks?.onStateChange() else callbacks?.onEventButtonClicked()
    }
}
