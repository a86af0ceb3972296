/*
 * Dagger factory that builds an AccountManager from an AuthRepository and a ChatRepository. get()
 * pulls one value from each provider at call time and passes them, in constructor order, to
 * newInstance(), which calls the constructor directly, so each call yields a new AccountManager.
 * ChatRoomModelFactory and ChatRoomViewFactory take an AccountManager provider, which this factory
 * can supply.
 */
package com.dravono.apps.feature.chat;

import com.dravono.apps.core.data.AuthRepository;
import com.dravono.apps.core.data.ChatRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ChatManagerFactory implements Factory<AccountManager> {
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<ChatRepository> chatRepositoryProvider;

  public ChatManagerFactory(Provider<AuthRepository> authRepositoryProvider,
      Provider<ChatRepository> chatRepositoryProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.chatRepositoryProvider = chatRepositoryProvider;
  }

  @Override
  public AccountManager get() {
    return newInstance(authRepositoryProvider.get(), chatRepositoryProvider.get());
  }

  public static ChatManagerFactory create(Provider<AuthRepository> authRepositoryProvider,
      Provider<ChatRepository> chatRepositoryProvider) {
    return new ChatManagerFactory(authRepositoryProvider, chatRepositoryProvider);
  }

  public static AccountManager newInstance(AuthRepository authRepository,
      ChatRepository chatRepository) {
    return new AccountManager(authRepository, chatRepository);
  }
}
