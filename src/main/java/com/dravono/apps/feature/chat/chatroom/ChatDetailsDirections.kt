/*
 * Builds navigation directions that carry a channel id to either the one-to-one or the group chat
 * details destination. Each direction puts the id under the "channelId" bundle key and reports its
 * own action id from ChatResourceIds.
 */
package com.dravono.apps.feature.chat.chatroom

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dravono.apps.feature.chat.ChatResourceIds

class ChatDetailsDirections {
    companion object {
        fun actionChatDetails(channelId: String): NavDirections = ActionChatDetails(channelId)
        fun actionGroupChatDetails(channelId: String): NavDirections = ActionGroupChatDetails(channelId)
    }
    /**
     * Being a data class, two directions for the same channel id compare equal.
     */
    private data class ActionChatDetails(val channelId: String) : NavDirections {
        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("channelId", this.channelId)
            return result
        }
        override fun getActionId(): Int = ChatResourceIds.actionChatDetails
    }
    private data class ActionGroupChatDetails(val channelId: String) : NavDirections {
        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("channelId", this.channelId)
            return result
        }
        override fun getActionId(): Int = ChatResourceIds.actionGroupChatDetails
    }
}
