package com.dravono.apps.feature.chat.video

/**
 * Contains a set of functions linked to [Participant] to give helpers when composing the data structure out of vonage.
 */


/**
 * Forms the initials with the name, takes in the first character of each words in the name and returns
 * a maximum of two letters to create initials
 */
fun initials(name: String): String {
    return buildInitials(name)
}

/**
 * Splits on single spaces, so repeated spaces give empty words that are skipped. Example: "Ada
 * Mary Lovelace" gives "AM"; an empty name gives "".
 */
private fun buildInitials(name: String): String {
    return name
        .split(" ")
        .map { it.firstOrNull() }
        .filterNotNull()
        .take(2)
        .joinToString("")
}
