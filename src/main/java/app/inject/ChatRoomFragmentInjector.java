package app.inject;

import com.dravono.apps.feature.chat.chatroom.ChatRoomFragment;

public interface ChatRoomFragmentInjector extends mc.b_2<ChatRoomFragment> {

    interface ChatRoomFragmentInjectorFactory extends mc.b_2.a_2<ChatRoomFragment> {
    }
}
