/*
 * Tells DiffUtil how ListItem lists changed, by comparing only items whose runtime types match.
 */
package com.dravono.apps.feature.meetings.adapter

import androidx.recyclerview.widget.DiffUtil
import com.dravono.apps.feature.meetings.EmptyItem
import com.dravono.apps.feature.meetings.ExhibitorParticipant
import com.dravono.apps.feature.meetings.Header
import com.dravono.apps.feature.meetings.ListItem
import com.dravono.apps.feature.meetings.MeetingSectionItems
import com.dravono.apps.feature.meetings.UserParticipant

object MeetingItemDiffCallback : DiffUtil.ItemCallback<ListItem>() {

    /**
     * Contents are compared with equals, so data classes report a change whenever any property
     * differs.
     */
    override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
        return when {
            oldItem is Header && newItem is Header -> oldItem == newItem
            oldItem is MeetingSectionItems && newItem is MeetingSectionItems -> oldItem == newItem
            oldItem is UserParticipant && newItem is UserParticipant -> oldItem == newItem
            oldItem is ExhibitorParticipant && newItem is ExhibitorParticipant -> oldItem == newItem
            else -> false
        }
    }

    /**
     * Any two items of the same type count as the same item. For example, two headers at one
     * position are matched and then compared with areContentsTheSame, instead of being seen as a
     * removal followed by an insert.
     */
    override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
        return when {
            oldItem is EmptyItem && newItem is EmptyItem -> true
            oldItem is Header && newItem is Header -> true
            oldItem is MeetingSectionItems && newItem is MeetingSectionItems -> true
            oldItem is UserParticipant && newItem is UserParticipant -> true
            oldItem is ExhibitorParticipant && newItem is ExhibitorParticipant -> true
            else -> false
        }
    }

    override fun getChangePayload(oldItem: ListItem, newItem: ListItem): Any? {
        return if (oldItem is Header && newItem is Header) {
            // The non-null payload lets the adapter bind the changed header as a partial update;
            // other types fall back to the default null payload and are fully rebound.
            true
        } else {
            super.getChangePayload(oldItem, newItem)
        }
    }
}
