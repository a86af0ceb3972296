package app.inject;

import com.dravono.apps.feature.chat.chatroom.question.QuestionFragment;

public interface ChatQuestionInjector extends mc.b_2<QuestionFragment> {

    interface ChatQuestionInjectorFactory extends mc.b_2.a_2<QuestionFragment> {
    }
}
