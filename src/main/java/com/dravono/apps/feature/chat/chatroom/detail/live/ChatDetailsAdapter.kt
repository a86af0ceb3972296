/*
 * RecyclerView adapter that shows a list of Section items as three row kinds. NoSender becomes a
 * loading shimmer, DescriptionSection a program description card, and EmptyItem an exhibitor card
 * built from its card. getItemViewType maps these to codes 0, 1 and 2, and onCreateViewHolder
 * builds the holder for each code, so the two when blocks must stay in step. onBindViewHolder
 * casts the holder by item type. Exhibitor rows send their events to the Callbacks given to the
 * constructor.
 */
package com.dravono.apps.feature.chat.chatroom.detail.live

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.chat.message.DescriptionSection
import app.chat.message.EmptyItem
import app.chat.message.NoSender
import app.chat.message.Section
import app.datetime.fromHtml
import app.datetime.inflateView
import app.datetime.setTextOrGone
import app.program.ExhibitorViewHolder
import app.program.ExhibitorViewHolder.ExhibitorCallbacks
import app.ui.adapter.BaseListAdapter
import app.ui.adapter.BaseViewHolder
import app.ui.adapter.ShimmerViewHolder
import theme.ColorScheme
import com.dravono.apps.core.ui.widget.ExpandableTextLayout
import com.dravono.apps.feature.chat.R

class ChatDetailsAdapter constructor(private val callbacks: Callbacks) : BaseListAdapter<Section, RecyclerView.ViewHolder>() {

    override fun getItemViewType(position: Int): Int {
        // This when has no else branch yet returns an Int, so these three types must cover every
        // Section; adding a new subtype breaks compilation here until it gets a code.
        return when (items[position]) {
            is NoSender -> 0
            is DescriptionSection -> 1
            is EmptyItem -> 2
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each cast relies on getItemViewType having picked this holder for the same position; a
        // mismatch between the two mappings would throw ClassCastException here.
        when (val item = items[position]) {
            is NoSender -> (holder as ShimmerViewHolder).bind(coloring)
            is DescriptionSection -> (holder as ProgramViewHolder).bind(item, coloring)
            is EmptyItem -> (holder as ExhibitorViewHolder).bind(item.card, coloring)
            else -> throw IllegalArgumentException("Not supported ")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> ShimmerViewHolder(parent.inflateView(R.layout.sc_chat_room_details_item_loading))
            1 -> ProgramViewHolder(parent.inflateView(R.layout.sc_chat_room_details_item_program))
            // Only this holder gets the callbacks; the shimmer and program rows take no input.
            2 -> ExhibitorViewHolder.create(parent, callbacks)
            else -> throw IllegalArgumentException("Not supported view type: $viewType")
        }
    }

    private inner class ProgramViewHolder(view: View) : BaseViewHolder<DescriptionSection>(view) {

        private val expandableText: ExpandableTextLayout = view.findViewById(R.id.sc_chat_room_details_program_description_expandable)
        private val descriptionView: TextView = view.findViewById(R.id.sc_chat_room_details_description)
        private val eventTitleView: TextView = view.findViewById(R.id.sc_chat_room_details_event_title)
        override fun bind(item: DescriptionSection, coloring: ColorScheme) {
            // The HTML description is converted and then trimmed, so leading and trailing
            // whitespace does not show in the expandable text.
            expandableText.text = item.description.fromHtml().trim()
            descriptionView.text = item.channelName
            eventTitleView.setTextOrGone(item.eventTitle)
        }
    }

    /**
     * Adds no members of its own, so an implementer only has to satisfy ExhibitorCallbacks.
     */
    interface Callbacks : ExhibitorCallbacks

    private companion object
}
