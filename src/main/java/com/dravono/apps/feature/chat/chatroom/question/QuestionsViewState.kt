/*
 * Immutable state the presenter posts: question and placeholder rows, the pending sent question, a
 * refresh flag, and text used for both errors and success.
 */
package com.dravono.apps.feature.chat.chatroom.question

import com.dravono.apps.core.ui.base.list.PagingViewState
import app.chat.message.QuestionMessage

data class QuestionsViewState(
    override val items: List<QuestionType> = emptyList(),
    val sending: QuestionMessage? = null,
    override val isRefreshing: Boolean = false,
    override val errorMessage: String? = null,
) : PagingViewState<QuestionType>
