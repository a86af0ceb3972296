/*
 * Marker object used as a placeholder row while questions are loading.
 */
package com.dravono.apps.feature.chat.chatroom.question

internal object LoadingItem : QuestionType()
