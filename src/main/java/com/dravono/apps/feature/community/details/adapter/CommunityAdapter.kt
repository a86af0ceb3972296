/*
 * Turns a list of section items into rows of the community details screen. getItemViewType maps
 * each item's class to a view type constant, onCreateViewHolder builds the matching holder, and
 * onBindViewHolder casts the holder back and binds it, so the three methods must stay in step.
 * Every holder gets the same callbacks object, which is why it implements several listener
 * interfaces.
 */
package com.dravono.apps.feature.community.details.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.community.items.EventGroup
import app.community.items.Header
import app.community.items.Placeholder
import app.community.items.SectionItem
import app.community.items.Spacer
import app.community.items.Summary
import app.ui.adapter.BaseListAdapter
import com.dravono.apps.feature.community.model.EventGroupType

class CommunityAdapter(
    private val callbacks: CommunityAdapterCallbacks
) : BaseListAdapter<SectionItem, RecyclerView.ViewHolder>() {

    /**
     * One implementation answers event taps, join, learn-more and group see-more actions for every
     * row.
     */
    interface CommunityAdapterCallbacks :
        EventItemListener, JoinButtonViewHolder.JoinCallbacks,
        LearnMoreViewHolder.LearnMoreCallbacks, EventGroupListener

    override fun getItemViewType(position: Int) = when (val item = items[position]) {
        is EventGroup -> if (item.type == EventGroupType.SUGGESTED) {
            ViewType.SUGGESTED_GROUP
        } else {
            ViewType.GROUP
        }

        is Summary -> ViewType.DESCRIPTION
        is Spacer -> ViewType.JOIN
        is Placeholder -> ViewType.PLACEHOLDER
        is Header -> ViewType.LEARN_MORE
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each branch casts to the holder that onCreateViewHolder made for the same view type, so
        // a mismatch between the two methods fails here with a ClassCastException.
        when (val item = items[position]) {
            is EventGroup -> if (item.type == EventGroupType.SUGGESTED) {
                (holder as SuggestedGroupViewHolder).bind(item, coloring)
            } else {
                (holder as GroupViewHolder).bind(item, coloring)
            }

            is Summary -> (holder as EventDescriptionViewHolder).bind(item, coloring)
            is Spacer -> (holder as JoinButtonViewHolder).bindListeners()
            is Placeholder -> (holder as PlaceholderViewHolder).bind(coloring)
            is Header -> (holder as LearnMoreViewHolder).bindListeners()
        }
    }

    /**
     * The description holder is built without callbacks, and a view type with no case throws
     * IllegalArgumentException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            ViewType.GROUP -> GroupViewHolder.create(parent, callbacks)
            ViewType.SUGGESTED_GROUP -> SuggestedGroupViewHolder.create(parent, callbacks)
            ViewType.JOIN -> JoinButtonViewHolder.create(parent, callbacks)
            ViewType.PLACEHOLDER -> PlaceholderViewHolder.create(parent, callbacks)
            ViewType.LEARN_MORE -> LearnMoreViewHolder.create(parent, callbacks)
            ViewType.DESCRIPTION -> EventDescriptionViewHolder.create(parent)
            else -> throw IllegalArgumentException("viewType not supported: $viewType")
        }

    /**
     * Private constants that must stay distinct, since RecyclerView uses them to pick which holder
     * to create and reuse.
     */
    private companion object ViewType {
        const val GROUP = 1
        const val SUGGESTED_GROUP = 2
        const val JOIN = 3
        const val PLACEHOLDER = 4
        const val LEARN_MORE = 5
        const val DESCRIPTION = 6
    }
}
