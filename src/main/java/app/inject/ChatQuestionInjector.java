/*
 * Dagger Android injector type for QuestionFragment, with a nested factory interface that builds
 * one per instance.
 */
package app.inject;

import com.dravono.apps.feature.chat.chatroom.question.QuestionFragment;

public interface ChatQuestionInjector extends dagger.android.AndroidInjector<QuestionFragment> {

    interface ChatQuestionInjectorFactory extends dagger.android.AndroidInjector.Factory<QuestionFragment> {
    }
}
