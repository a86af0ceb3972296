/*
 * Sealed root of feed entries; Header and MessageItem extend it here.
 */
package app.chat.message

sealed class FeedItem
