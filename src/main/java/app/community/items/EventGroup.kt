/*
 * Groups a list of events under one type, with a hasMore flag.
 */
package app.community.items

import com.dravono.apps.feature.community.model.EventGroupType

data class EventGroup(
    val type: EventGroupType,
    val hasMore: Boolean,
    val events: List<EventItem>
) : SectionItem()
