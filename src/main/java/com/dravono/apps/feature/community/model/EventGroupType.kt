/*
 * Names the four groupings of events and maps each one to a title string resource.
 */
package com.dravono.apps.feature.community.model

import androidx.annotation.Keep
import resources.StringResources

@Keep
enum class EventGroupType {
    UPCOMING,
    PAST,
    SUGGESTED,
    ONGOING;

    fun getTitle(hasUserItems: Boolean): Int {
        return when {
            this == UPCOMING -> StringResources.upcomingTitle
            this == PAST -> StringResources.pastTitle
            // SUGGESTED gets its own title only when the user has no items; with hasUserItems true
            // it falls through to defaultTitle.
            this == SUGGESTED && !hasUserItems -> StringResources.suggestedTitle
            this == ONGOING -> StringResources.ongoingTitle
            else -> StringResources.defaultTitle
        }
    }
}
