/*
 * Shows a list of ParticipantItem rows in a RecyclerView, with a shimmer placeholder row for
 * EmptyParticipantItem and a participant row for ParticipantExtended. getItemViewType maps each
 * item to a type constant, onCreateViewHolder builds the matching holder from that constant, and
 * onBindViewHolder binds it with the shared coloring, passing the constructor's callbacks to every
 * participant row.
 */
package com.dravono.apps.feature.chat.chatroom.detail.group

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.datetime.inflateView
import app.ui.adapter.BaseListAdapter
import app.ui.adapter.ShimmerViewHolder
import com.dravono.apps.feature.chat.R

class GroupChatAdapter(
    private val callbacks: ParticipantViewHolder.Callbacks,
) :
    BaseListAdapter<ParticipantItem, RecyclerView.ViewHolder>() {

    override fun getItemViewType(position: Int): Int {
        // The when has no else branch, so a new ParticipantItem subtype will not compile here
        // until it gets a view type.
        return when (items[position]) {
            is EmptyParticipantItem -> TYPE_EMPTY_ITEM
            is ParticipantExtended -> TYPE_ITEM
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = items[position]) {
            is ParticipantExtended -> {
                (holder as? ParticipantViewHolder)?.bind(item, coloring)
            }
            is EmptyParticipantItem -> {
                (holder as? ShimmerViewHolder)?.bind(coloring)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_ITEM -> {
                ParticipantViewHolder.FACTORY.create(parent, callbacks)
            }
            TYPE_EMPTY_ITEM -> {
                val itemView = parent.inflateView(R.layout.chat_details_group_item_shimmer)
                ShimmerViewHolder(itemView)
            }
            else -> throw IllegalArgumentException("Not known view type: $viewType")
        }
    }

    private companion object {
        const val TYPE_EMPTY_ITEM = -10
        const val TYPE_ITEM = 0
    }
}
