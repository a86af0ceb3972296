/*
 * Member injection for the group chat details fragment: injectMembers stores the given
 * ChatNavigator in the fragment's navigator field.
 */
package com.dravono.apps.feature.chat.chatroom.detail.group;

import com.dravono.apps.feature.chat.ChatNavigator;

public final class GroupChatDetailsFragmentInjector {
  public static void injectMembers(GroupChatDetailsFragment instance, ChatNavigator members) {
    instance.navigator = members;
  }
}
