/*
 * Wraps a participant Profile with two moderator flags, all three of which ParticipantViewHolder
 * reads when binding a row.
 */
package com.dravono.apps.feature.chat.chatroom.detail.group

import app.chat.message.Profile

data class ParticipantExtended(

        val participant: Profile,
        val isModerator: Boolean,
        val isSelfUserModerator: Boolean
) : ParticipantItem()
