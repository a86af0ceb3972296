package com.dravono.apps.feature.community.badge;

import com.dravono.apps.core.data.AuthRepository;

import oc.e_2;

import wd.a_2;

/**
 * Builds a new BadgeViewModel on every get(), from the AuthRepository given by sessionProvider.
 */
public final class BadgeFactory implements e_2<BadgeViewModel> {
  private final a_2<AuthRepository> sessionProvider;

  public BadgeFactory(a_2<AuthRepository> sessionProvider) {
    this.sessionProvider = sessionProvider;
  }

  public static BadgeFactory create(a_2<AuthRepository> sessionProvider) {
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
