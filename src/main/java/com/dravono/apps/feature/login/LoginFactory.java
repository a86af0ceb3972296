/*
 * Builds LoginViewModel objects from one AuthRepository provider. get() reads the provider and
 * passes the repository through newInstance to the view model constructor.
 */
package com.dravono.apps.feature.login;

import com.dravono.apps.core.data.AuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginFactory implements Factory<LoginViewModel> {
  private final Provider<AuthRepository> repositoryProvider;

  public LoginFactory(Provider<AuthRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static LoginFactory create(Provider<AuthRepository> repositoryProvider) {
    return new LoginFactory(repositoryProvider);
  }

  public static LoginViewModel newInstance(AuthRepository authRepository) {
    return new LoginViewModel(authRepository);
  }

  @Override
  public LoginViewModel get() {
    // A new view model per call, built from the repository the provider returns then.
    return newInstance(repositoryProvider.get());
  }
}
