/*
 * Member injection for QuestionFragment: injectPresenter fills its communicator with a
 * ChatRoomRelay and injectRouter fills its navigator with a ChatNavigator. Neither call depends on
 * the other.
 */
package com.dravono.apps.feature.chat.chatroom.question;

import com.dravono.apps.feature.chat.ChatNavigator;
import com.dravono.apps.feature.chat.chatroom.ChatRoomRelay;

public final class QuestionFragmentInjector {
  public static void injectPresenter(QuestionFragment instance, ChatRoomRelay presenter) {
    instance.communicator = presenter;
  }

  public static void injectRouter(QuestionFragment instance, ChatNavigator router) {
    instance.navigator = router;
  }
}
