/*
 * Translates reaction names to emoji and back over one fixed four-entry table, returning null for
 * unknowns.
 */
package com.dravono.apps.feature.chat

object ReactionEmojis {

    private val emojiByName = mapOf(
        "+1" to "\uD83D\uDC4D",
        "-1" to "\uD83D\uDC4E",
        "clap" to "\uD83D\uDC4F",
        "green_heart" to "\uD83D\uDC9A"
    )

    fun getEmojiForName(name: String): String? {
        return emojiByName[name]
    }

    fun getNameForEmoji(emoji: String): String? {
        // Reverse lookup scans the entries linearly.
        return emojiByName.entries.firstOrNull { emoji == it.value }?.key
    }
}
