/*
 * Holds the chat room screen's launch arguments and converts them to and from a Bundle, with one
 * key per property. fromBundle falls back to a property's default whenever its key is missing.
 * Because of this, a round trip through toBundle gives back an equal object.
 */
package com.dravono.apps.feature.chat.chatroom

import android.os.Bundle

data class ChatRoomFragmentArgs(
    val channelId: String? = null,
    val userId: String? = null,
    val eventId: String? = null,
    val title: String? = null,
    val isPublic: Boolean = false,
    val startVideoCall: Boolean = false,
    val displayToolbar: Boolean = true,
    val asSelfUser: Boolean = true
) {
    /**
     * Every key is written, even for null strings. fromBundle therefore finds the key and reads
     * back null, which matches the string defaults anyway.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("channelId", this.channelId)
        result.putString("userId", this.userId)
        result.putString("eventId", this.eventId)
        result.putString("title", this.title)
        result.putBoolean("isPublic", this.isPublic)
        result.putBoolean("startVideoCall", this.startVideoCall)
        result.putBoolean("displayToolbar", this.displayToolbar)
        result.putBoolean("asSelfUser", this.asSelfUser)
        return result
    }
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ChatRoomFragmentArgs {
            bundle.classLoader = ChatRoomFragmentArgs::class.java.classLoader
            // Booleans need the containsKey check because getBoolean alone returns false for a
            // missing key. Without it, the true defaults of displayToolbar and asSelfUser would be
            // lost.
            return ChatRoomFragmentArgs(
                channelId = if (bundle.containsKey("channelId")) bundle.getString("channelId") else null,
                userId = if (bundle.containsKey("userId")) bundle.getString("userId") else null,
                eventId = if (bundle.containsKey("eventId")) bundle.getString("eventId") else null,
                title = if (bundle.containsKey("title")) bundle.getString("title") else null,
                isPublic = if (bundle.containsKey("isPublic")) bundle.getBoolean("isPublic") else false,
                startVideoCall = if (bundle.containsKey("startVideoCall")) bundle.getBoolean("startVideoCall") else
                    false,
                displayToolbar = if (bundle.containsKey("displayToolbar")) bundle.getBoolean("displayToolbar") else
                    true,
                asSelfUser = if (bundle.containsKey("asSelfUser")) bundle.getBoolean("asSelfUser") else true)
        }
    }
}
