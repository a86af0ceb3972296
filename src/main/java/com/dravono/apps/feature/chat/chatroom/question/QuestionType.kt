package com.dravono.apps.feature.chat.chatroom.question

/**
 * Has no subtypes yet, so it cannot be instantiated.
 */
sealed class QuestionType {

}
