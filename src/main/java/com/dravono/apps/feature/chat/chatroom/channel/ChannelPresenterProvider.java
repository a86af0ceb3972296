/*
 * Dependency-free Dagger factory for PositionResolver: create() returns one shared factory, while
 * each get() builds a new resolver for ChannelPresenterFactory to wrap.
 */
package com.dravono.apps.feature.chat.chatroom.channel;

import dagger.internal.Factory;

public final class ChannelPresenterProvider implements Factory<PositionResolver> {
  @Override
  public PositionResolver get() {
    return newInstance();
  }

  public static ChannelPresenterProvider create() {
    return InstanceHolder.INSTANCE;
  }

  public static PositionResolver newInstance() {
    return new PositionResolver();
  }

  /**
   * Loaded once, on the first create().
   */
  private static final class InstanceHolder {
    private static final ChannelPresenterProvider INSTANCE = new ChannelPresenterProvider();
  }
}
