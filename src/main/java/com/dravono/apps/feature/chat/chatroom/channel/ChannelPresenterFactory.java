/*
 * Dagger factory that wraps a PositionResolver, from ChannelPresenterProvider or any other
 * provider, into a new MessagePositionUpdater on each get(). The resolver is fetched only at get()
 * time, and the updater is the final constructor argument of ChannelViewModelFactory.
 */
package com.dravono.apps.feature.chat.chatroom.channel;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ChannelPresenterFactory implements Factory<MessagePositionUpdater> {
  private final Provider<PositionResolver> positionResolverProvider;

  public ChannelPresenterFactory(Provider<PositionResolver> positionResolverProvider) {
    this.positionResolverProvider = positionResolverProvider;
  }

  @Override
  public MessagePositionUpdater get() {
    return newInstance(positionResolverProvider.get());
  }

  public static ChannelPresenterFactory create(
      Provider<PositionResolver> positionResolverProvider) {
    return new ChannelPresenterFactory(positionResolverProvider);
  }

  public static MessagePositionUpdater newInstance(PositionResolver positionResolver) {
    return new MessagePositionUpdater(positionResolver);
  }
}
