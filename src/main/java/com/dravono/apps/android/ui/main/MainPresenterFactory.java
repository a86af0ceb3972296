package com.dravono.apps.android.ui.main;

import com.dravono.apps.core.data.AuthRepository;
import com.dravono.apps.core.data.ChatRepository;
import com.dravono.apps.core.data.NotificationCountRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a MainViewModel from notification count, chat and auth repositories.
 */
public final class MainPresenterFactory implements Factory<MainViewModel> {
  private final Provider<NotificationCountRepository> sessionProvider;

  private final Provider<ChatRepository> repositoryProvider;

  private final Provider<AuthRepository> settingsProvider;

  public MainPresenterFactory(Provider<NotificationCountRepository> sessionProvider,
      Provider<ChatRepository> repositoryProvider, Provider<AuthRepository> settingsProvider) {
    this.sessionProvider = sessionProvider;
    this.repositoryProvider = repositoryProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public MainViewModel get() {
    return newInstance(sessionProvider.get(), repositoryProvider.get(), settingsProvider.get());
  }

  public static MainPresenterFactory create(
      Provider<NotificationCountRepository> sessionProvider,
      Provider<ChatRepository> repositoryProvider, Provider<AuthRepository> settingsProvider) {
    return new MainPresenterFactory(sessionProvider, repositoryProvider, settingsProvider);
  }

  /**
   * The order of the three arguments must match the MainViewModel constructor.
   */
  public static MainViewModel newInstance(NotificationCountRepository session,
      ChatRepository repository, AuthRepository settings) {
    return new MainViewModel(session, repository, settings);
  }
}
