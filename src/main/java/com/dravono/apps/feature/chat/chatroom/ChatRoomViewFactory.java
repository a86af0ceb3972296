/*
 * Dagger factory for ChatRoomPresenter, the widest object in the chat-room graph. It needs the
 * mapper from ChatRoomModelFactory, the voter from ChatRoomStateFactory and the AccountManager
 * from ChatManagerFactory, plus a ChatRepository and an AppVisibilityTracker. The constructor
 * stores the providers without querying them; they are used only inside get(), so a provider
 * failure surfaces on the first get(), not at create(). The resulting presenter is an input to
 * ChannelViewModelFactory.
 */
package com.dravono.apps.feature.chat.chatroom;

import com.dravono.apps.core.data.ChatRepository;
import com.dravono.apps.feature.chat.AccountManager;

import app.platform.AppVisibilityTracker;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ChatRoomViewFactory implements Factory<ChatRoomPresenter> {
  private final Provider<ChatMessageMapper> chatMessageMapperProvider;

  private final Provider<AppVisibilityTracker> appVisibilityTrackerProvider;

  private final Provider<ChatRepository> chatRepositoryProvider;

  private final Provider<ChatMessageVoter> chatMessageVoterProvider;

  private final Provider<AccountManager> accountManagerProvider;

  public ChatRoomViewFactory(Provider<ChatMessageMapper> chatMessageMapperProvider,
      Provider<AppVisibilityTracker> appVisibilityTrackerProvider,
      Provider<ChatRepository> chatRepositoryProvider,
      Provider<ChatMessageVoter> chatMessageVoterProvider,
      Provider<AccountManager> accountManagerProvider) {
    this.chatMessageMapperProvider = chatMessageMapperProvider;
    this.appVisibilityTrackerProvider = appVisibilityTrackerProvider;
    this.chatRepositoryProvider = chatRepositoryProvider;
    this.chatMessageVoterProvider = chatMessageVoterProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public ChatRoomPresenter get() {
    // Each call asks all five providers in constructor order and builds a new presenter. The
    // presenter and its voter share a mapper only if the providers behind them return the same
    // instance.
    return newInstance(chatMessageMapperProvider.get(), appVisibilityTrackerProvider.get(), chatRepositoryProvider.get(), chatMessageVoterProvider.get(), accountManagerProvider.get());
  }

  public static ChatRoomViewFactory create(
      Provider<ChatMessageMapper> chatMessageMapperProvider,
      Provider<AppVisibilityTracker> appVisibilityTrackerProvider,
      Provider<ChatRepository> chatRepositoryProvider,
      Provider<ChatMessageVoter> chatMessageVoterProvider,
      Provider<AccountManager> accountManagerProvider) {
    return new ChatRoomViewFactory(chatMessageMapperProvider, appVisibilityTrackerProvider, chatRepositoryProvider, chatMessageVoterProvider, accountManagerProvider);
  }

  public static ChatRoomPresenter newInstance(ChatMessageMapper chatMessageMapper,
      AppVisibilityTracker appVisibilityTracker, ChatRepository chatRepository,
      ChatMessageVoter chatMessageVoter, AccountManager accountManager) {
    return new ChatRoomPresenter(chatMessageMapper, appVisibilityTracker, chatRepository, chatMessageVoter, accountManager);
  }
}
