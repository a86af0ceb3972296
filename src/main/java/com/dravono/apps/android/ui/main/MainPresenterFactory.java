/*
 * Builds a MainViewModel from three repositories: notification counts, chats and authentication.
 * The create method stores the three providers. The get method reads one value from each, in
 * constructor order, and passes them to newInstance, which calls the constructor. No instance is
 * cached here, so each get produces a new view model.
 */
package com.dravono.apps.android.ui.main;

import com.dravono.apps.core.data.AuthRepository;
import com.dravono.apps.core.data.ChatRepository;
import com.dravono.apps.core.data.NotificationCountRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainPresenterFactory implements Factory<MainViewModel> {
  private final Provider<NotificationCountRepository> notificationRepositoryProvider;

  private final Provider<ChatRepository> chatsRepositoryProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  public MainPresenterFactory(Provider<NotificationCountRepository> notificationRepositoryProvider,
      Provider<ChatRepository> chatsRepositoryProvider, Provider<AuthRepository> authRepositoryProvider) {
    this.notificationRepositoryProvider = notificationRepositoryProvider;
    this.chatsRepositoryProvider = chatsRepositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public MainViewModel get() {
    // The provider calls run left to right, so the notification count repository is obtained
    // first. An exception from any provider leaves get before a view model is built.
    return newInstance(notificationRepositoryProvider.get(), chatsRepositoryProvider.get(), authRepositoryProvider.get());
  }

  public static MainPresenterFactory create(
      Provider<NotificationCountRepository> notificationRepositoryProvider,
      Provider<ChatRepository> chatsRepositoryProvider, Provider<AuthRepository> authRepositoryProvider) {
    return new MainPresenterFactory(notificationRepositoryProvider, chatsRepositoryProvider, authRepositoryProvider);
  }

  /**
   * This construction path is shared with get and open to callers that already have the three
   * repositories.
   */
  public static MainViewModel newInstance(NotificationCountRepository notificationRepository,
      ChatRepository chatsRepository, AuthRepository authRepository) {
    return new MainViewModel(notificationRepository, chatsRepository, authRepository);
  }
}
