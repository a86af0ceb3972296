package app.chat.adapter

import app.chat.message.MessagePosition

/**
 * Returns true if a chat bubble at this [MessagePosition] opens a group of messages
 * ([MessagePosition.TOP] or [MessagePosition.SINGLE]).
 */
internal fun MessagePosition.isFirstInGroup() = this in arrayOf(MessagePosition.TOP, MessagePosition.SINGLE)

/**
 * Returns true if a chat bubble at this [MessagePosition] closes a group of messages
 * ([MessagePosition.BOTTOM] or [MessagePosition.SINGLE]).
 */
internal fun MessagePosition.isLastInGroup() = this in arrayOf(MessagePosition.BOTTOM, MessagePosition.SINGLE)
