/*
 * Member injection for the live chat details fragment: sets its navigator field to the supplied
 * ChatNavigator.
 */
package com.dravono.apps.feature.chat.chatroom.detail.live;

import com.dravono.apps.feature.chat.ChatNavigator;

public final class ChatDetailsFragmentInjector {
  public static void injectMembers(ChatDetailsFragment instance, ChatNavigator members) {
    instance.navigator = members;
  }
}
