/*
 * Builds a diffing adapter for ListItem from MeetingItemDiffCallback and the coloring holder, plus
 * five view delegates; the status, user-data and virtual-meeting delegates also get the callbacks
 * and the coloring.
 */
package com.dravono.apps.feature.meetings.adapter

import app.ui.adapter.ColoringHolder
import com.dravono.apps.core.ui.base.recycler.adapter.ColoringDiffAdapter
import com.dravono.apps.feature.meetings.ListItem

class MeetingsAdapter(
    appColoringProvider: ColoringHolder,
    callbacks: MeetingsCallbacks
) : ColoringDiffAdapter<ListItem>(
    MeetingItemDiffCallback,
    appColoringProvider,
    statusDelegate(callbacks, appColoringProvider),

    placeholderDelegate(),
    spacerDelegate(),
    userDataDelegate(callbacks, appColoringProvider),
    virtualMeetingDelegate(callbacks, appColoringProvider)
)
