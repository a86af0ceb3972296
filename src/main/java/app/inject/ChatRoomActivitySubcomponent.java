package app.inject;

import com.dravono.apps.feature.chat.chatroom.ChatRoomActivity;

import dagger.android.AndroidInjector;

/**
 * Provides injection for ChatRoomActivity through the AndroidInjector contract.
 */
public interface ChatRoomActivitySubcomponent extends AndroidInjector<ChatRoomActivity> {

  interface Builder extends AndroidInjector.Factory<ChatRoomActivity>{
  }
}
