package app.inject;

import com.dravono.apps.feature.chat.list.ChatListFragment;

public interface ChatListFragmentInjector extends mc.b_2<ChatListFragment> {

    interface ChatListFragmentInjectorFactory extends mc.b_2.a_2<ChatListFragment> {
    }
}
