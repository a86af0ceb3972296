/*
 * Single callback fired when an event card is tapped.
 */
package com.dravono.apps.feature.community.details.adapter

import app.community.items.EventItem

interface EventItemListener {
    fun onEventClicked(item: EventItem)
}
