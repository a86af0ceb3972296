package app.inject;

import com.dravono.apps.feature.chat.chatroom.detail.group.GroupChatDetailsFragment;

import mc.b_2;

/**
 * Provides injection for GroupChatDetailsFragment through the b_2 contract.
 */
public interface GroupChatDetailsFragmentSubcomponent extends b_2<GroupChatDetailsFragment> {

  public interface Builder extends b_2.a_2<GroupChatDetailsFragment> { }

}
