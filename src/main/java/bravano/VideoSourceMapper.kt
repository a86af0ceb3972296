/*
 * Turns an embedded video union into a source string and the player type for whichever variant is
 * present.
 */
package bravano

import com.dravono.apps.android.coreapi.fragment.EmbeddedVideoUnion
import com.dravono.apps.core.ui.model.VideoPlayer

class VideoSourceMapper {

    fun map(embeddedVideoUnion: EmbeddedVideoUnion): VideoStreamSourceAndType {

        val asIframe = embeddedVideoUnion.asCore_IframeEmbeddedVideo
        val asVimeo = embeddedVideoUnion.asCore_VimeoEmbeddedVideo
        val asYoutube = embeddedVideoUnion.asCore_YoutubeEmbeddedVideo

        // Checked in the order iframe, Vimeo, YouTube, so the first non-null variant wins; if none
        // is present, the source is empty and the type is IFRAME.
        return when {
            asIframe != null -> VideoStreamSourceAndType(asIframe.iframeSource, VideoPlayer.IFRAME)
            asVimeo != null -> VideoStreamSourceAndType(asVimeo.videoId, VideoPlayer.VIMEO)
            asYoutube != null -> VideoStreamSourceAndType(asYoutube.videoId, VideoPlayer.YOUTUBE)
            else -> VideoStreamSourceAndType("", VideoPlayer.IFRAME)
        }
    }
}
