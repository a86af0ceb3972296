/*
 * Sealed feed entry that adds an id and a date to FeedItem.
 */
package app.chat.message

import org.threeten.bp.ZonedDateTime as DateTimeValue

sealed class MessageItem : FeedItem() {
    abstract val id: String
    abstract val date: DateTimeValue
}
