/*
 * Stores a ChatRepository straight into a VideoCallRoomActivity's chatsRepository field, replacing
 * any earlier value.
 */
package com.dravono.apps.feature.chat;

import com.dravono.apps.core.data.ChatRepository;

public final class VideoCallRoomInjector {
  public static void injectChatSession(VideoCallRoomActivity instance,
      ChatRepository chatsRepository) {
    instance.chatsRepository = chatsRepository;
  }
}
