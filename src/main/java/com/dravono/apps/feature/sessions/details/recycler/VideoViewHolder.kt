/*
 * Binds a VideoSection into a player view by loading its stream and image, passing the callbacks
 * and applying the coloring. The public methods let the owner query and control that player
 * between binds. Several of them do something narrower than their names suggest, so check the line
 * each one calls.
 */
package com.dravono.apps.feature.sessions.details.recycler

import android.view.ViewGroup
import app.binding.VideoPlayerBinding as VideoBinding
import theme.ColorScheme
import app.datetime.inflateView
import app.errors.LayoutIds
import app.ui.adapter.BaseViewHolder
import com.dravono.apps.core.ui.model.VideoPlayer
import com.dravono.apps.feature.sessions.details.VideoSection
import com.dravono.apps.feature.videos.base.PlayerView

class VideoViewHolder(
    binding: VideoBinding,
    private val callbacks: VideoCallbacks
) : BaseViewHolder<VideoSection>(binding.root) {

    /**
     * Adds nothing to the player callbacks. It gives the video section its own callback type.
     */
    interface VideoCallbacks: PlayerView.PlayerCallbacks

    private val playerView = binding.playerView

    override fun bind(item: VideoSection, coloring: ColorScheme) {
        super.bind(item, coloring)
        with(playerView) {
            loadStream(
                videoStream = item.stream,
                imageUrl = item.imageUrl
            )
            setCallbacks(callbacks)
            applyColoring(coloring)
        }
    }

    fun stopPlayback() {
        // Only leaves fullscreen on the player view.
        playerView.exitFullscreen()
    }

    fun currentPlayerType(): VideoPlayer? {
        return playerView.videoStream?.playerType
    }

    fun isPlayerReady(): Boolean {
        // Returns whether the player is currently playing.
        return playerView.isPlaying
    }

    fun isStreamStarted(): Boolean {
        return playerView.streamStarted
    }

    fun pausePlayer() {
        playerView.onPause()
    }

    /**
     * Resumes a started stream that is not playing.
     */
    fun onPlayRequested() {
        playerView.resumeIfNeeded()
    }

    fun setPlaybackEnabled(enable: Boolean) {
        // Only switches fullscreen on or off.
        playerView.setFullscreen(enable)
    }

    fun releasePlayer() {
        // Calls pausePlayback on the player view.
        playerView.pausePlayback()
    }

    companion object Factory {
        /**
         * Inflates the section_video layout and wraps it in a new holder.
         */
        fun create(parentView: ViewGroup, callbacks: VideoCallbacks): VideoViewHolder {
            val binding =
                VideoBinding.bind(parentView.inflateView(LayoutIds.section_video))
            return VideoViewHolder(binding, callbacks)
        }
    }

}
