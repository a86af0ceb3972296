/*
 * Implements Dagger's Factory for the badge view model. create stores a single provider, and get
 * resolves it and goes through newInstance, which can also be called directly with an existing
 * repository.
 */
package com.dravono.apps.feature.community.badge;

import com.dravono.apps.core.data.AuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new BadgeViewModel on every get(), from the AuthRepository given by authRepositoryProvider.
 */
public final class BadgeFactory implements Factory<BadgeViewModel> {
  private final Provider<AuthRepository> authRepositoryProvider;

  public BadgeFactory(Provider<AuthRepository> authRepositoryProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
  }

  public static BadgeFactory create(Provider<AuthRepository> authRepositoryProvider) {
    return new BadgeFactory(authRepositoryProvider);
  }

  public static BadgeViewModel newInstance(AuthRepository authRepository) {
    return new BadgeViewModel(authRepository);
  }

  @Override
  public BadgeViewModel get() {
    // authRepositoryProvider is queried per call, so whether badge view models share one
    // repository depends on that binding's scope.
    return newInstance(authRepositoryProvider.get());
  }
}
