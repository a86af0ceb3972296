/*
 * Dagger Android injector type for ChatDetailsFragment; the nested factory interface creates an
 * injector for each instance.
 */
package app.inject;

import com.dravono.apps.feature.chat.chatroom.detail.live.ChatDetailsFragment;

public interface ChatDetailsFragmentInjector extends dagger.android.AndroidInjector<ChatDetailsFragment> {

    interface ChatDetailsFragmentInjectorFactory extends dagger.android.AndroidInjector.Factory<ChatDetailsFragment> {
    }
}
