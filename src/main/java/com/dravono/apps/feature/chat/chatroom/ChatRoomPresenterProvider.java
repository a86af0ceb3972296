/*
 * Dependency-free Dagger factory for ChatRoomRelay: create() always returns one shared factory,
 * yet each get() constructs a new relay.
 */
package com.dravono.apps.feature.chat.chatroom;

import dagger.internal.Factory;

public final class ChatRoomPresenterProvider implements Factory<ChatRoomRelay> {
  @Override
  public ChatRoomRelay get() {
    return newInstance();
  }

  public static ChatRoomPresenterProvider create() {
    return InstanceHolder.INSTANCE;
  }

  public static ChatRoomRelay newInstance() {
    return new ChatRoomRelay();
  }

  /**
   * The JVM initializes this holder exactly once, on first use of create().
   */
  private static final class InstanceHolder {
    private static final ChatRoomPresenterProvider INSTANCE = new ChatRoomPresenterProvider();
  }
}
