/*
 * Static helpers that write dependencies straight into non-private ChatRoomFragment fields: the
 * ChatRoomRelay into communicator and the AccountManager into accountCommunicator. Each call
 * replaces any earlier value, and a null argument is stored as is.
 */
package com.dravono.apps.feature.chat.chatroom;

import com.dravono.apps.feature.chat.AccountManager;

public final class ChatRoomFragmentInjector {
  public static void injectChatRoomPresenter(ChatRoomFragment instance,
      ChatRoomRelay chatRoomPresenter) {
    instance.communicator = chatRoomPresenter;
  }

  public static void injectChatManager(ChatRoomFragment instance, AccountManager chatManager) {
    instance.accountCommunicator = chatManager;
  }
}
