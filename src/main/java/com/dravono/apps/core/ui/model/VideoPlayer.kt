/*
 * Supported video players, each with an origin URL, a thumbnail URL template with a %s slot, and a
 * bundled HTML page path.
 */
package com.dravono.apps.core.ui.model

enum class VideoPlayer(val player: String, val url: String, val thumbnailUrl: String, val htmlFile: String) {
    YOUTUBE("youtube", "https://www.youtube.com", "https://img.youtube.com/vi/%s/hqdefault.jpg", "html/youtube.html"),
    VIMEO("vimeo", "https://player.vimeo.com", "https://vimeo.com/api/v2/video/%s.json/", "html/vimeo.html"),
    IFRAME("iframe", "https://www.google.com", "https://www.google.com", "html/customIframe.html");

    companion object {
        /**
         * The match is exact and case-sensitive, so "YouTube" returns IFRAME, and every unknown
         * name also falls back to IFRAME.
         */
        fun findByPlayer(playerName: String): VideoPlayer {
            return when (playerName) {
                VIMEO.player -> VIMEO
                YOUTUBE.player -> YOUTUBE
                else -> IFRAME
            }
        }
    }
}
