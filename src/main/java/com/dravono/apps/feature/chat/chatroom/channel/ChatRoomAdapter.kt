/*
 * Turns a list of chat feed items into RecyclerView rows, using one holder class per item kind.
 * getItemViewType packs the item kind into the low 16 bits of the view type and, for message
 * items, adds a direction flag above those bits. onCreateViewHolder splits the two apart again to
 * build an incoming or outgoing holder, and onBindViewHolder casts the holder back by the item's
 * class. These three methods must agree for every item kind, or the cast in onBindViewHolder
 * fails. The single Callbacks object is handed to every message holder the adapter creates.
 */
package com.dravono.apps.feature.chat.chatroom.channel

import androidx.recyclerview.widget.RecyclerView.ViewHolder
import android.view.ViewGroup
import app.chat.adapter.ActionMessageHolder
import app.chat.adapter.CallViewHolder
import app.chat.adapter.DateHeaderHolder
import app.chat.adapter.ImageMessageHolder
import app.chat.adapter.StatusTextHolder
import app.chat.adapter.TextMessageHolder
import app.chat.adapter.TextMessageViewHolder
import app.chat.message.FeedItem
import app.chat.message.FileMessage
import app.chat.message.Header as HeaderItem
import app.chat.message.ImageMessage
import app.chat.message.MessageStatus
import app.chat.message.PollMessage
import app.chat.message.QuestionMessage
import app.chat.message.SystemMessage
import app.chat.message.TextMessage
import app.chat.message.UnknownSender
import app.chat.message.VideoCallMessage
import app.datetime.inflateView as inflate
import app.ui.adapter.BaseListAdapter
import app.ui.adapter.ShimmerViewHolder
import ui.sticky.SectionViewHolder
import com.dravono.apps.feature.chat.ChatLayouts

class ChatRoomAdapter(
    private val callbacks: Callbacks,
) : BaseListAdapter<FeedItem, ViewHolder>() {
    /**
     * Kind codes stay below 0x10000, so the 0xFFFF mask in onCreateViewHolder recovers them
     * unchanged.
     */
    companion object {
        private const val TYPE_HEADER = 0
        private const val TYPE_TEXT_MESSAGE = 1
        private const val TYPE_IMAGE_MESSAGE = 2
        private const val TYPE_VIDEO_CALL_MESSAGE = 4
        private const val TYPE_FILE_MESSAGE = 3
        private const val TYPE_UNKNOWN_USER = 5
        private const val TYPE_QUESTION_MESSAGE = 6
        private const val TYPE_POLL_MESSAGE = 7
        private const val TYPE_SYSTEM_MESSAGE = 8

        // direction flags stored above the 16-bit view type
        private const val STATUS_INCOMING = 0xA0000
        /**
         * Shares no set bits with STATUS_MASK, so an outgoing type masks to zero and reads as not
         * incoming.
         */
        private const val STATUS_OUTGOING = 0xA00000
        /**
         * Equal to STATUS_INCOMING, so the test in onCreateViewHolder is true only when the
         * incoming bits are set.
         */
        private const val STATUS_MASK = 0xA0000
    }

    /**
     * Two items count as the same item only if they are of the same class and the base
     * comparison also matches them.
     */
    override fun areItemsTheSame(
        oldItem: FeedItem,
        newItem: FeedItem,
    ): Boolean = oldItem::class.java == newItem::class.java && super.areItemsTheSame(oldItem, newItem)

    /**
     * Scans back from position and returns the nearest HeaderItem at or before it, or null if none
     * precedes it: the items are oldest first, each day's header before its messages.
     * getOrNull avoids a crash if items is shorter than itemCount.
     */
    fun findHeaderFrom(position: Int): HeaderItem? {
        var headerFrom: HeaderItem? = null
        // For a negative position the range is empty and the method returns null.
        for (i in position downTo 0) {
            val currentItem = items.getOrNull(i)
            if (currentItem is HeaderItem) {
                headerFrom = currentItem
                break
            }
        }
        return headerFrom
    }

    /**
     * There is no else branch: as an expression this when must cover every FeedItem subtype, so
     * adding a subtype fails to compile here. Headers, unknown senders and system messages carry
     * no direction flag. Example: an incoming TextMessage yields 1 or 0xA0000 = 0xA0001.
     */
    override fun getItemViewType(position: Int): Int =
        when (val item = items[position]) {
            is HeaderItem -> TYPE_HEADER
            is TextMessage -> TYPE_TEXT_MESSAGE or item.status.getDirectionFlag()
            is ImageMessage -> TYPE_IMAGE_MESSAGE or item.status.getDirectionFlag()
            is FileMessage -> TYPE_FILE_MESSAGE or item.status.getDirectionFlag()
            is VideoCallMessage -> TYPE_VIDEO_CALL_MESSAGE or item.status.getDirectionFlag()
            is UnknownSender -> TYPE_UNKNOWN_USER
            is QuestionMessage -> TYPE_QUESTION_MESSAGE or item.status.getDirectionFlag()
            is PollMessage -> TYPE_POLL_MESSAGE or item.status.getDirectionFlag()
            is SystemMessage -> TYPE_SYSTEM_MESSAGE
        }

    /**
     * Each cast relies on onCreateViewHolder having built the holder for the type that
     * getItemViewType returned at this position.
     */
    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int,
    ) {
        when (val item = items[position]) {
            is HeaderItem -> (holder as SectionViewHolder).bindTitle(item.text)
            is TextMessage -> (holder as TextMessageViewHolder).bind(item, coloring)
            is ImageMessage -> (holder as ImageMessageHolder).bind(item, coloring)
            is FileMessage -> (holder as StatusTextHolder).bind(item, coloring)
            is VideoCallMessage -> (holder as CallViewHolder).bind(item, coloring)
            is UnknownSender -> (holder as ShimmerViewHolder).bind(coloring)
            is QuestionMessage -> (holder as TextMessageHolder).bind(item, coloring)
            is PollMessage -> (holder as ActionMessageHolder).bind(item, coloring)
            is SystemMessage -> (holder as DateHeaderHolder).bind(item)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ViewHolder {
        // Example: 0xA0001 gives unmasked 1 (text message) with isIncoming true, while 0xA00001
        // gives 1 with isIncoming false.
        val unmasked = viewType and 0xFFFF
        // The infix and binds tighter than ==, so this compares the masked bits with
        // STATUS_INCOMING.
        val isIncoming = viewType and STATUS_MASK == STATUS_INCOMING
        return when (unmasked) {
            TYPE_TEXT_MESSAGE ->
                TextMessageViewHolder
                    .FACTORY.create(parent, isIncoming, callbacks)
            TYPE_IMAGE_MESSAGE ->
                ImageMessageHolder
                    .create(parent, isIncoming, callbacks)
            TYPE_FILE_MESSAGE ->
                StatusTextHolder
                    .create(parent, isIncoming, callbacks)
            TYPE_VIDEO_CALL_MESSAGE ->
                CallViewHolder
                    .FACTORY.create(parent, isIncoming, callbacks)
            // Header and shimmer rows inflate shared layouts directly rather than going through a
            // factory with callbacks.
            TYPE_HEADER ->
                SectionViewHolder(
                    parent.inflate(ChatLayouts.sectionHeader),
                )
            TYPE_QUESTION_MESSAGE ->
                TextMessageHolder
                    .create(parent, isIncoming, callbacks)
            TYPE_POLL_MESSAGE ->
                ActionMessageHolder
                    .create(parent, isIncoming, callbacks)
            TYPE_UNKNOWN_USER ->
                ShimmerViewHolder(
                    parent.inflate(ChatLayouts.shimmer),
                )
            TYPE_SYSTEM_MESSAGE ->
                DateHeaderHolder.create(parent)
            else -> throw IllegalArgumentException("Not supported viewType=$unmasked, unmasked=$viewType")
        }
    }

    /**
     * Any status that is not incoming, whatever its kind, maps to the outgoing flag.
     */
    private fun MessageStatus.getDirectionFlag() =
        if (isIncoming()) {
            STATUS_INCOMING
        } else {
            STATUS_OUTGOING
        }

    /**
     * Merges the callback interfaces of the message holders, so one implementation can be passed
     * to every factory in onCreateViewHolder.
     */
    interface Callbacks :
        CallViewHolder.CallCallbacks,
        StatusTextHolder.StatusCallbacks,
        ImageMessageHolder.ImageCallbacks,
        TextMessageHolder.ReplyCallbacks,
        ActionMessageHolder.ActionCallbacks
}
