/*
 * Shared read-only view of a message: its sender, position, status and reactions.
 */
package app.chat.message

import com.dravono.apps.core.ui.base.Identifiable

interface Message : Identifiable {
    val sender: Profile
    val position: MessagePosition
    val status: MessageStatus
    val myReaction: Reaction?
    val reactions: List<Reaction>
}
