/*
 * Takes each new video-chat view state for a screen to draw.
 */
package participants

import com.dravono.apps.feature.chat.video.VonageViewState

interface StateRenderer {
    fun renderState(state: VonageViewState)
}
