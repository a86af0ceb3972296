/*
 * Holds whether a reply to the meeting is still pending.
 */
package activity

data class ReplyAction(
    val isPending: Boolean
)
