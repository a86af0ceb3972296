/*
 * Ties a profile to a start and end index in message text.
 */
package app.chat.message

data class Mention(val startIndex: Int, val endIndex: Int, val profile: Profile)
