/*
 * Builds the display text for a chat system message from a set of string resources and the users
 * attached to the message. For MultipleResources, it picks the plural, "you" or singular string
 * based on the attachments and fills in a joined list of names. For SingleResource, it returns one
 * fixed string.
 */
package com.dravono.apps.feature.chat.chatroom.mappers.system

import android.content.res.Resources
import com.dravono.apps.android.chatapi.fragment.MessageFragment
import com.dravono.apps.data.SessionManager
import com.dravono.apps.feature.chat.ChatStrings

class SystemMessageMapper(
    private val sessionManager: SessionManager,
    private val resources: Resources
) {

    /**
     * Joins the names with the separator string padded by spaces. The self user becomes the "you"
     * string and a null display name becomes empty, so self plus user B gives "you", the
     * separator, then B.
     */
    private fun List<MessageFragment.AsExternalMessageAttachment>.joinAttachmentNames(): String {
        return joinToString(separator = " ${resources.getString(ChatStrings.names_separator)} ") {
            if (it.userId == sessionManager.getSelfId()) {
                resources.getString(ChatStrings.common_you)
            } else {
                it.displayName ?: ""
            }
        }
    }

    fun buildMessage(
        typeResources: SystemMessageResources,
        attachments: List<MessageFragment.AsExternalMessageAttachment>
    ): String {
        return when (typeResources) {
            is SystemMessageResources.MultipleResources -> {
                val isMySelf = attachments.any { it.userId == sessionManager.getSelfId() }
                val isMultipleAttachments = attachments.size > 1
                // Order matters here: with several attachments the plural string wins even if self
                // is among them. A lone self attachment gets the "you" string. An empty list falls
                // through to singular with an empty name.
                when {
                    isMultipleAttachments -> resources.getString(typeResources.pluralStringRes, attachments.joinAttachmentNames())
                    isMySelf -> resources.getString(typeResources.youStringRes)
                    else -> resources.getString(typeResources.singularStringRes, attachments.joinAttachmentNames())
                }
            }
            is SystemMessageResources.SingleResource -> resources.getString(typeResources.singleStringRes)
        }
    }
}
