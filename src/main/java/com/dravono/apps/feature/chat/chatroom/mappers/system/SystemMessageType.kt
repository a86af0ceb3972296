/*
 * Pairs each system message type's string key with the resources SystemMessageMapper formats.
 */
package com.dravono.apps.feature.chat.chatroom.mappers.system

import com.dravono.apps.feature.chat.ChatStrings

/**
 * Each `value` is a distinct lowercase key that sits next to a resource set.
 */
enum class SystemMessageType(
    val value: String,
    val resources: SystemMessageResources
) {
    /**
     * The three user membership types use MultipleResources, so their text depends on how many
     * users are attached and whether self is one of them.
     */
    USER_ADDED(
        value = "user_added",
        resources = SystemMessageResources.MultipleResources(
            pluralStringRes = ChatStrings.user_added_plural,
            singularStringRes = ChatStrings.user_added_singular,
            youStringRes = ChatStrings.user_added_you
        )
    ),
    USER_REMOVED(
        value = "user_removed",
        resources = SystemMessageResources.MultipleResources(
            pluralStringRes = ChatStrings.user_removed_plural,
            singularStringRes = ChatStrings.user_removed_singular,
            youStringRes = ChatStrings.user_removed_you
        )
    ),
    USER_LEAVE(
        value = "user_leave",
        resources = SystemMessageResources.MultipleResources(
            pluralStringRes = ChatStrings.user_leave_plural,
            singularStringRes = ChatStrings.user_leave_singular,
            youStringRes = ChatStrings.user_leave_you
        )

    ),
    /**
     * CHANNEL_CLOSE uses SingleResource, so buildMessage ignores any attachments for it.
     */
    CHANNEL_CLOSE(
        value = "channel_close",
        resources = SystemMessageResources.SingleResource(
            singleStringRes = ChatStrings.channel_close,
        )
    )
}
