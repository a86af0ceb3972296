/*
 * Converts the API event fragment into the EventItem used by community lists.
 */
package com.dravono.apps.feature.community.details

import api.graphql.parseOffsetDateTime
import app.community.items.EventItem
import com.dravono.apps.android.coreapi.fragment.EventBasicInfo
import com.dravono.apps.core.data.db.room.model.event.EventType
import com.dravono.apps.feature.community.model.GroupCardSize

class EventItemMapper {
    /**
     * Id, title and banner copy across; begin and end timestamps go through parseOffsetDateTime,
     * the core type through EventType.fromCoreType, and the caller chooses the card size.
     */
    fun toEventItem(
        eventBasicInfo: EventBasicInfo,
        eventItemType: GroupCardSize
    ) = EventItem(
        id = eventBasicInfo.id,
        title = eventBasicInfo.title,
        imageUrl = eventBasicInfo.bannerUrl,
        beginDate = eventBasicInfo.beginsAt.parseOffsetDateTime(),
        endDate = eventBasicInfo.endsAt.parseOffsetDateTime(),
        type = eventItemType,
        eventType = EventType.fromCoreType(eventBasicInfo.type)
    )
}
