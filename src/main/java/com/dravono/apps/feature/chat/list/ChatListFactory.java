package com.dravono.apps.feature.chat.list;

import android.content.res.Resources;

import com.dravono.apps.core.data.ChatRepository;
import com.dravono.apps.feature.chat.AccountManager;
import com.dravono.apps.feature.chat.chatroom.ChatMessageMapper;

import oc.e_2;

import wd.a_2;

/**
 * Builds a ChatListViewModel. chatRepositoryProvider actually holds an AccountManager and
 * roomProvider holds a ChatMessageMapper.
 */
public final class ChatListFactory implements e_2<ChatListViewModel> {
  private final a_2<Resources> resourcesProvider;

  private final a_2<ChatRepository> repositoryProvider;

  private final a_2<AccountManager> chatRepositoryProvider;

  private final a_2<ChatMessageMapper> roomProvider;

  public ChatListFactory(a_2<Resources> resourcesProvider,
      a_2<ChatRepository> repositoryProvider,
      a_2<AccountManager> chatRepositoryProvider, a_2<ChatMessageMapper> roomProvider) {
    this.resourcesProvider = resourcesProvider;
    this.repositoryProvider = repositoryProvider;
    this.chatRepositoryProvider = chatRepositoryProvider;
    this.roomProvider = roomProvider;
  }

  public static ChatListFactory create(a_2<Resources> resourcesProvider,
      a_2<ChatRepository> repositoryProvider,
      a_2<AccountManager> chatRepositoryProvider, a_2<ChatMessageMapper> roomProvider) {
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
