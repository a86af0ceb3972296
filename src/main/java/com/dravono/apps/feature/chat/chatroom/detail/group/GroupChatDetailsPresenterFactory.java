package com.dravono.apps.feature.chat.chatroom.detail.group;

import com.dravono.apps.core.data.ChatRepository;
import com.dravono.apps.feature.chat.AccountManager;

import oc.e_2;

import wd.a_2;

/**
 * Factory that builds a new GroupChatDetailsPresenter on every get(), taking its dependencies from
 * the providers passed in.
 */
public final class GroupChatDetailsPresenterFactory implements e_2<GroupChatDetailsPresenter> {
  private final a_2<ChatRepository> repositoryProvider;

  private final a_2<AccountManager> accountManagerProvider;

  public GroupChatDetailsPresenterFactory(a_2<ChatRepository> repositoryProvider,
      a_2<AccountManager> accountManagerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  public static GroupChatDetailsPresenterFactory create(a_2<ChatRepository> repositoryProvider,
      a_2<AccountManager> accountManagerProvider) {
    return new GroupChatDetailsPresenterFactory(repositoryProvider, accountManagerProvider);
  }

  /**
   * Static entry point so callers that already hold the instances can build the presenter without
   * going through the providers.
   */
  public static GroupChatDetailsPresenter newInstance(ChatRepository repository,
      AccountManager accounts) {
    return new GroupChatDetailsPresenter(repository, accounts);
  }

  @Override
  public GroupChatDetailsPresenter get() {
    // Each provider is resolved on every call, so whether instances are shared depends on the
    // providers, not on this factory.
    return newInstance(repositoryProvider.get(), accountManagerProvider.get());
  }
}
