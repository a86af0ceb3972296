/*
 * Writes dependencies straight into ChannelFragment fields, one per method, replacing any earlier
 * value. Like ChatRoomFragment's injector, it fills a communicator field with a ChatRoomRelay.
 * Because ChatRoomPresenterProvider builds a new relay on each get(), the two fragments share one
 * relay only when the same instance is passed to both.
 */
package com.dravono.apps.feature.chat.chatroom.channel;

import com.dravono.apps.feature.chat.ChatNavigator;
import com.dravono.apps.feature.chat.chatroom.ChatRoomRelay;

import app.datetime.ImagePicker;
import app.platform.DownloadEnqueuer;

public final class ChannelFragmentInjector {
  public static void injectNotifier(ChannelFragment instance, ImagePicker imageSelector) {
    instance.imageSelector = imageSelector;
  }

  public static void injectChatRoomPresenter(ChannelFragment instance,
      ChatRoomRelay chatRoomPresenter) {
    instance.communicator = chatRoomPresenter;
  }

  public static void injectRepository(ChannelFragment instance, DownloadEnqueuer downloadManager) {
    instance.downloadManager = downloadManager;
  }

  public static void injectChatChannel(ChannelFragment instance, ChatNavigator navigator) {
    instance.navigator = navigator;
  }
}
