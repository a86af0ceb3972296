package com.dravono.apps.feature.chat.list;

import android.content.res.Resources;

import com.dravono.apps.core.data.ChatRepository;
import com.dravono.apps.feature.chat.AccountManager;
import com.dravono.apps.feature.chat.chatroom.ChatMessageMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a ChatListViewModel. chatRepositoryProvider actually holds an AccountManager and
 * roomProvider holds a ChatMessageMapper.
 */
public final class ChatListFactory implements Factory<ChatListViewModel> {
  private final Provider<Resources> resourcesProvider;

  private final Provider<ChatRepository> repositoryProvider;

  private final Provider<AccountManager> chatRepositoryProvider;

  private final Provider<ChatMessageMapper> roomProvider;

  public ChatListFactory(Provider<Resources> resourcesProvider,
      Provider<ChatRepository> repositoryProvider,
      Provider<AccountManager> chatRepositoryProvider, Provider<ChatMessageMapper> roomProvider) {
    this.resourcesProvider = resourcesProvider;
    this.repositoryProvider = repositoryProvider;
    this.chatRepositoryProvider = chatRepositoryProvider;
    this.roomProvider = roomProvider;
  }

  public static ChatListFactory create(Provider<Resources> resourcesProvider,
      Provider<ChatRepository> repositoryProvider,
      Provider<AccountManager> chatRepositoryProvider, Provider<ChatMessageMapper> roomProvider) {
    return new ChatListFactory(resourcesProvider, repositoryProvider, chatRepositoryProvider, roomProvider);
  }

  /**
   * Parameter order: resources, repository, accounts, mapper. Swapping them would fail to compile
   * only where the types differ.
   */
  public static ChatListViewModel newInstance(Resources resources, ChatRepository repository,
      AccountManager accounts, ChatMessageMapper room) {
    return new ChatListViewModel(resources, repository, accounts, room);
  }

  @Override
  public ChatListViewModel get() {
    // The second provider is the AccountManager one, not a second ChatRepository.
    return newInstance(resourcesProvider.get(), repositoryProvider.get(), chatRepositoryProvider.get(), roomProvider.get());
  }
}
