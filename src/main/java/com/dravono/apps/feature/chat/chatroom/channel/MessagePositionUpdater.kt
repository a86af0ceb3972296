/*
 * Works out where a message sits in a run of consecutive messages, so it can be drawn as single,
 * top, middle or bottom of a group. A message joins a run when a neighbour is the same kind and,
 * for user messages, has the same sender id. System messages group with any adjacent system
 * message.
 */
package com.dravono.apps.feature.chat.chatroom.channel

import app.chat.message.AbstractMessage
import app.chat.message.MessageItem
import app.chat.message.MessagePosition
import app.chat.message.SystemMessage

class MessagePositionUpdater(
    private val resolver: PositionResolver,
) {
    /**
     * Returns a copy carrying the new position, or null when the stored position already matches,
     * so callers can replace only the items that changed.
     */
    fun withUpdatedPosition(
        currentMessage: MessageItem,
        previous: MessageItem?,
        next: MessageItem?,
    ): MessageItem? =
        when (currentMessage) {
            is AbstractMessage -> {
                // A neighbour of another kind, or a missing one, breaks the run. Example: a
                // previous message from the same sender and a next one from another sender gives
                // BOTTOM.
                val previousMessage = previous as? AbstractMessage
                val nextMessage = next as? AbstractMessage
                val previousMessageFromTheSameUser = previousMessage != null && currentMessage.sender.id == previousMessage.sender.id
                val nextMessageFromTheSameUser = nextMessage != null && currentMessage.sender.id == nextMessage.sender.id
                val position =
                    when {
                        previousMessageFromTheSameUser && nextMessageFromTheSameUser -> MessagePosition.MIDDLE
                        previousMessageFromTheSameUser -> MessagePosition.BOTTOM
                        nextMessageFromTheSameUser -> MessagePosition.TOP
                        else -> MessagePosition.SINGLE
                    }

                if (currentMessage.position != position) {
                    currentMessage.copy(position = position)
                } else {
                    null
                }
            }
            is SystemMessage -> {
                val previousMessage = previous as? SystemMessage
                val nextMessage = next as? SystemMessage
                // The sender is not compared here, only whether the neighbour is also a system
                // message.
                val previousMessageFromTheSameUser = previousMessage != null
                val nextMessageFromTheSameUser = nextMessage != null
                val position =
                    when {
                        previousMessageFromTheSameUser && nextMessageFromTheSameUser -> MessagePosition.MIDDLE
                        previousMessageFromTheSameUser -> MessagePosition.BOTTOM
                        nextMessageFromTheSameUser -> MessagePosition.TOP
                        else -> MessagePosition.SINGLE
                    }

                if (currentMessage.position != position) {
                    currentMessage.copy(position = position)
                } else {
                    null
                }
            }
        }
}
