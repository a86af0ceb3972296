/*
 * Pairs a video source string with the player type that handles it.
 */
package bravano

import com.dravono.apps.core.ui.model.VideoPlayer

data class VideoStreamSourceAndType (
    val source: String,
    val type: VideoPlayer
)
