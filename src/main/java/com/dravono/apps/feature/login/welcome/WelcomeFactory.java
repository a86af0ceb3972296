/*
 * Builds WelcomeViewModel objects from one AuthRepository provider. get() reads the provider and
 * passes its value through newInstance to the view model constructor.
 */
package com.dravono.apps.feature.login.welcome;

import com.dravono.apps.core.data.AuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WelcomeFactory implements Factory<WelcomeViewModel> {
  private final Provider<AuthRepository> repositoryProvider;

  public WelcomeFactory(Provider<AuthRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static WelcomeFactory create(Provider<AuthRepository> repositoryProvider) {
    return new WelcomeFactory(repositoryProvider);
  }

  public static WelcomeViewModel newInstance(AuthRepository authRepository) {
    return new WelcomeViewModel(authRepository);
  }

  @Override
  public WelcomeViewModel get() {
    // The provider is asked again on each call, and a new view model results every time.
    return newInstance(repositoryProvider.get());
  }
}
