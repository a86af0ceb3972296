package app.inject;

import com.dravono.apps.feature.chat.chatroom.ChatRoomActivity;

import mc.b_2;

/**
 * Provides injection for ChatRoomActivity through the b_2 contract.
 */
public interface ChatRoomActivitySubcomponent extends b_2<ChatRoomActivity> {

  interface Builder extends b_2.a_2<ChatRoomActivity>{
  }
}
