/*
 * Stateless singleton subtype of ParticipantItem that carries no participant data.
 */
package com.dravono.apps.feature.chat.chatroom.detail.group

internal object EmptyParticipantItem : ParticipantItem()
