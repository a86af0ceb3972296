/*
 * Section with an optional image URL, linked view items and an optional video banner.
 */
package app.home.items

import com.dravono.apps.core.ui.adapter.vh.VideoStream

data class ConfigSection(
    val imageUrl: String?,
    val eventLinks: List<ViewItem>,
    val videoBanner: VideoStream?
) : Section()
