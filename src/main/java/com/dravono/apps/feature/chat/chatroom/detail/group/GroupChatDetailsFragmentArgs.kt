/*
 * Reads the channelId navigation argument from a Bundle into a typed holder. fromBundle sets the
 * bundle's class loader, then requires the key to be present with a non-null String. A missing key
 * and a null value each throw IllegalArgumentException, with different messages.
 */
package com.dravono.apps.feature.chat.chatroom.detail.group

import android.os.Bundle

data class GroupChatDetailsFragmentArgs(
    val channelId: String,
) {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GroupChatDetailsFragmentArgs {
            bundle.classLoader = GroupChatDetailsFragmentArgs::class.java.classLoader
            val __channelId : String?
            if (bundle.containsKey("channelId")) {
                __channelId = bundle.getString("channelId")
                if (__channelId == null) {
                    throw IllegalArgumentException("Argument \"channelId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"channelId\" is missing and does not have an android:defaultValue")
            }
            return GroupChatDetailsFragmentArgs(__channelId)
        }
    }
}
