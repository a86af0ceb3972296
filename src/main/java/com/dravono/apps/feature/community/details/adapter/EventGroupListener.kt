/*
 * Adds a see-more callback, carrying the group's type, to the event click callback.
 */
package com.dravono.apps.feature.community.details.adapter

import com.dravono.apps.feature.community.model.EventGroupType

interface EventGroupListener : EventItemListener {
    fun onGroupSeeMoreClicked(eventGroupType: EventGroupType)
}
