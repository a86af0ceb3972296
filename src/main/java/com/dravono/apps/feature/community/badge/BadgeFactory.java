package com.dravono.apps.feature.community.badge;

import com.dravono.apps.core.data.AuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new BadgeViewModel on every get(), from the AuthRepository given by sessionProvider.
 */
public final class BadgeFactory implements Factory<BadgeViewModel> {
  private final Provider<AuthRepository> sessionProvider;

  public BadgeFactory(Provider<AuthRepository> sessionProvider) {
    this.sessionProvider = sessionProvider;
  }

  public static BadgeFactory create(Provider<AuthRepository> sessionProvider) {
    return new BadgeFactory(sessionProvider);
  }

  public static BadgeViewModel newInstance(AuthRepository session) {
    return new BadgeViewModel(session);
  }

  @Override
  public BadgeViewModel get() {
    return newInstance(sessionProvider.get());
  }
}
