package app.inject;

import com.dravono.apps.feature.chat.chatroom.ReactionPickerSheet;

public interface ChatRoomInjector extends mc.b_2<ReactionPickerSheet> {

    interface ChatRoomInjectorFactory extends mc.b_2.a_2<ReactionPickerSheet> {
    }
}
