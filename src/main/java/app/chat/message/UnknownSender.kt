/*
 * Stateless FeedItem singleton; every reference is the same instance.
 */
package app.chat.message

object UnknownSender : FeedItem()
