package com.dravono.apps.feature.chat.chatroom.question

import app.chat.message.QuestionMessage

/**
 * A row of the questions list: a question, or a LoadingItem placeholder.
 */
sealed class QuestionType

data class Question(val question: QuestionMessage) : QuestionType() {
    val id: String get() = question.id
}
