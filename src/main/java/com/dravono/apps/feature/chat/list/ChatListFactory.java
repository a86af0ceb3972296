/*
 * Builds ChatListViewModel objects for Dagger from four dependencies: Android Resources, a chat
 * repository, an account manager and a ChatMessageMapper. create or the constructor stores one
 * provider for each. get resolves all four in declaration order and passes them to newInstance,
 * which forwards them unchanged to the view model constructor, giving a new view model per call.
 */
package com.dravono.apps.feature.chat.list;

import android.content.res.Resources;

import com.dravono.apps.core.data.ChatRepository;
import com.dravono.apps.feature.chat.AccountManager;
import com.dravono.apps.feature.chat.chatroom.ChatMessageMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a ChatListViewModel.
 */
public final class ChatListFactory implements Factory<ChatListViewModel> {
  private final Provider<Resources> resourcesProvider;

  private final Provider<ChatRepository> repositoryProvider;

  private final Provider<AccountManager> accountManagerProvider;

  /**
   * The message mapper is injected through its own provider, so whether it is shared with other
   * consumers depends on that provider's scope.
   */
  private final Provider<ChatMessageMapper> messageMapperProvider;

  public ChatListFactory(Provider<Resources> resourcesProvider,
      Provider<ChatRepository> repositoryProvider,
      Provider<AccountManager> accountManagerProvider, Provider<ChatMessageMapper> messageMapperProvider) {
    this.resourcesProvider = resourcesProvider;
    this.repositoryProvider = repositoryProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.messageMapperProvider = messageMapperProvider;
  }

  public static ChatListFactory create(Provider<Resources> resourcesProvider,
      Provider<ChatRepository> repositoryProvider,
      Provider<AccountManager> accountManagerProvider, Provider<ChatMessageMapper> messageMapperProvider) {
    return new ChatListFactory(resourcesProvider, repositoryProvider, accountManagerProvider, messageMapperProvider);
  }

  /**
   * Bypasses the providers entirely when the four objects already exist. The parameter order must
   * match the ChatListViewModel constructor.
   */
  public static ChatListViewModel newInstance(Resources resources, ChatRepository repository,
      AccountManager accounts, ChatMessageMapper messageMapper) {
    return new ChatListViewModel(resources, repository, accounts, messageMapper);
  }

  @Override
  public ChatListViewModel get() {
    return newInstance(resourcesProvider.get(), repositoryProvider.get(), accountManagerProvider.get(), messageMapperProvider.get());
  }
}
