/*
 * Turns the four event lists of a community into EventGroup sections, with one method per list.
 * Each method maps nodes through EventItemMapper with a card size and returns null when the list
 * has no nodes, so callers can drop it. hasMore compares the server's totalCount, not the mapped
 * count, with a limit for each group: 4 for upcoming and past, 10 for ongoing and 6 for suggested.
 */
package com.dravono.apps.feature.community.details

import app.community.items.EventGroup
import com.dravono.apps.android.coreapi.fragment.Community
import com.dravono.apps.feature.community.model.EventGroupType
import com.dravono.apps.feature.community.model.GroupCardSize

class CommunityEventsGenerator(
    private val eventCardGenerator: EventItemMapper
) {

    fun upcomingGroup(upcoming: Community.Upcoming): EventGroup? {
        val events = upcoming.nodes.map {
            eventCardGenerator.toEventItem(it.fragments.eventBasicInfo, GroupCardSize.SMALL)
        }.toList()
        
        // Example: an upcoming totalCount of 7 with 4 nodes gives four small cards and hasMore
        // true; a totalCount of 4 gives false.
        return if (events.isEmpty()) {
            null
        } else {
            EventGroup(
                type = EventGroupType.UPCOMING,
                hasMore = upcoming.totalCount > 4,
                events = events
            )
        }
    }

    fun ongoingGroup(info: Community.Ongoing): EventGroup? {
        val events = info.nodes.map {
            eventCardGenerator.toEventItem(it.fragments.eventBasicInfo, GroupCardSize.BIG)
        }
        
        return if (events.isEmpty()) {
            null
        } else {
            EventGroup(
                type = EventGroupType.ONGOING,
                hasMore = info.totalCount > 10,
                events = events
            )
        }
    }

    fun pastGroup(info: Community.Past): EventGroup? {
        val events = info.nodes.map {
            eventCardGenerator.toEventItem(it.fragments.eventBasicInfo, GroupCardSize.SMALL)
        }
        
        return if (events.isEmpty()) {
            null
        } else {
            EventGroup(
                type = EventGroupType.PAST,
                hasMore = info.totalCount > 4,
                events = events
            )
        }
    }

    fun suggestedGroup(events: Community.SuggestedEvents?): EventGroup? {
        // Unlike the other three inputs, the suggested list may be absent, and that case is
        // treated like an empty list.
        if (events == null) return null

        val mappedEvents = events.nodes.map {
            eventCardGenerator.toEventItem(it.fragments.eventBasicInfo, GroupCardSize.CARD)
        }

        return if (mappedEvents.isEmpty()) {
            null
        } else {
            EventGroup(
                type = EventGroupType.SUGGESTED,
                hasMore = events.totalCount > 6,
                events = mappedEvents
            )
        }
    }
}
