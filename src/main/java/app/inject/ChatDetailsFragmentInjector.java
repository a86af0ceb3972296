package app.inject;

import com.dravono.apps.feature.chat.chatroom.detail.live.ChatDetailsFragment;

public interface ChatDetailsFragmentInjector extends mc.b_2<ChatDetailsFragment> {

    interface ChatDetailsFragmentInjectorFactory extends mc.b_2.a_2<ChatDetailsFragment> {
    }
}
