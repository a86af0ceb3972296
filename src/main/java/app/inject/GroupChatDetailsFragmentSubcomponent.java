package app.inject;

import com.dravono.apps.feature.chat.chatroom.detail.group.GroupChatDetailsFragment;

import dagger.android.AndroidInjector;

/**
 * Provides injection for GroupChatDetailsFragment through the AndroidInjector contract.
 */
public interface GroupChatDetailsFragmentSubcomponent extends AndroidInjector<GroupChatDetailsFragment> {

  public interface Builder extends AndroidInjector.Factory<GroupChatDetailsFragment> { }

}
