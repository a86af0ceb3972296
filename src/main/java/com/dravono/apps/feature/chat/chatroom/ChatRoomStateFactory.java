/*
 * Dagger factory that builds a ChatMessageVoter from a ChatRepository, an AppVisibilityTracker and
 * a ChatMessageMapper. It sits one step after ChatRoomModelFactory, whose product is the mapper
 * this voter needs, and its own product feeds ChatRoomViewFactory. Each get() resolves the three
 * providers when called and constructs a new voter; whether the mapper is shared with the
 * presenter depends on the provider passed in.
 */
package com.dravono.apps.feature.chat.chatroom;

import com.dravono.apps.core.data.ChatRepository;

import app.platform.AppVisibilityTracker;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ChatRoomStateFactory implements Factory<ChatMessageVoter> {
  private final Provider<ChatRepository> chatRepositoryProvider;

  private final Provider<AppVisibilityTracker> appVisibilityTrackerProvider;

  private final Provider<ChatMessageMapper> chatMessageMapperProvider;

  public ChatRoomStateFactory(Provider<ChatRepository> chatRepositoryProvider,
      Provider<AppVisibilityTracker> appVisibilityTrackerProvider,
      Provider<ChatMessageMapper> chatMessageMapperProvider) {
    this.chatRepositoryProvider = chatRepositoryProvider;
    this.appVisibilityTrackerProvider = appVisibilityTrackerProvider;
    this.chatMessageMapperProvider = chatMessageMapperProvider;
  }

  @Override
  public ChatMessageVoter get() {
    // Arguments go in constructor order; the three types differ, so a misordering fails to compile
    // rather than miswiring.
    return newInstance(chatRepositoryProvider.get(), appVisibilityTrackerProvider.get(), chatMessageMapperProvider.get());
  }

  public static ChatRoomStateFactory create(Provider<ChatRepository> chatRepositoryProvider,
      Provider<AppVisibilityTracker> appVisibilityTrackerProvider,
      Provider<ChatMessageMapper> chatMessageMapperProvider) {
    return new ChatRoomStateFactory(chatRepositoryProvider, appVisibilityTrackerProvider, chatMessageMapperProvider);
  }

  public static ChatMessageVoter newInstance(ChatRepository chatRepository,
      AppVisibilityTracker appVisibilityTracker, ChatMessageMapper chatMessageMapper) {
    return new ChatMessageVoter(chatRepository, appVisibilityTracker, chatMessageMapper);
  }
}
