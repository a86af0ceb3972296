package app.inject;

import com.dravono.apps.feature.chat.chatroom.channel.ChannelFragment;

public interface ChannelFragmentInjector extends mc.b_2<ChannelFragment> {

    interface ChannelFragmentInjectorFactory extends mc.b_2.a_2<ChannelFragment> {
    }
}
