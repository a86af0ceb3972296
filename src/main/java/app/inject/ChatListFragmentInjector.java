/*
 * Declares the Dagger Android injector for ChatListFragment, plus a nested factory that creates
 * one per instance.
 */
package app.inject;

import com.dravono.apps.feature.chat.list.ChatListFragment;

public interface ChatListFragmentInjector extends dagger.android.AndroidInjector<ChatListFragment> {

    interface ChatListFragmentInjectorFactory extends dagger.android.AndroidInjector.Factory<ChatListFragment> {
    }
}
