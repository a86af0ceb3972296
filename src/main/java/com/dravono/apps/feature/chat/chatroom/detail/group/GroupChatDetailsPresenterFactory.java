/*
 * Supplies GroupChatDetailsViewModel objects under Dagger's Factory contract. create wraps two
 * providers, and get pulls a ChatRepository and an AccountManager from them and hands both to
 * newInstance, which calls the view model constructor.
 */
package com.dravono.apps.feature.chat.chatroom.detail.group;

import com.dravono.apps.core.data.ChatRepository;
import com.dravono.apps.feature.chat.AccountManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory that builds a new GroupChatDetailsViewModel on every get(), taking its dependencies from
 * the providers passed in.
 */
public final class GroupChatDetailsPresenterFactory implements Factory<GroupChatDetailsViewModel> {
  private final Provider<ChatRepository> repositoryProvider;

  private final Provider<AccountManager> accountManagerProvider;

  public GroupChatDetailsPresenterFactory(Provider<ChatRepository> repositoryProvider,
      Provider<AccountManager> accountManagerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  public static GroupChatDetailsPresenterFactory create(Provider<ChatRepository> repositoryProvider,
      Provider<AccountManager> accountManagerProvider) {
    return new GroupChatDetailsPresenterFactory(repositoryProvider, accountManagerProvider);
  }

  /**
   * Static path that builds the view model from objects already at hand, without touching any
   * provider. get goes through it, so both paths reach the constructor the same way.
   */
  public static GroupChatDetailsViewModel newInstance(ChatRepository repository,
      AccountManager accounts) {
    return new GroupChatDetailsViewModel(repository, accounts);
  }

  @Override
  public GroupChatDetailsViewModel get() {
    // Both providers are asked again on each call. Whether view models share one repository or
    // account manager therefore depends on how those providers are scoped, not on this factory.
    return newInstance(repositoryProvider.get(), accountManagerProvider.get());
  }
}
