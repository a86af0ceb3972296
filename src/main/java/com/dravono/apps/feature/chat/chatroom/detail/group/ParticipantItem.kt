/*
 * Sealed base type of the items in GroupChatAdapter's list.
 */
package com.dravono.apps.feature.chat.chatroom.detail.group

sealed class ParticipantItem
