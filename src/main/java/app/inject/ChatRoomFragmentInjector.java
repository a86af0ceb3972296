/*
 * Declares the Dagger Android injector for ChatRoomFragment, plus a nested factory that creates
 * one per instance.
 */
package app.inject;

import com.dravono.apps.feature.chat.chatroom.ChatRoomFragment;

public interface ChatRoomFragmentInjector extends dagger.android.AndroidInjector<ChatRoomFragment> {

    interface ChatRoomFragmentInjectorFactory extends dagger.android.AndroidInjector.Factory<ChatRoomFragment> {
    }
}
