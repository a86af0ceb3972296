package com.dravono.apps.feature.sessions.details;

import bravano.ExhibitorBookmarkToggle;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class SessionBookmarkFactory implements Factory<ProgramLinkedBravanoViewModel> {

  private final Provider<ExhibitorBookmarkToggle> repositoryProvider;

  /**
   * Despite its name, repositoryProvider supplies the exhibitor bookmark toggle.
   */
  public SessionBookmarkFactory(Provider<ExhibitorBookmarkToggle> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static SessionBookmarkFactory create(
      Provider<ExhibitorBookmarkToggle> repositoryProvider) {
    return new SessionBookmarkFactory(repositoryProvider);
  }

  /**
   * Builds ProgramLinkedBravanoViewModel from the bookmark toggle alone.
   */
  public static ProgramLinkedBravanoViewModel newSessionBookmark(
      ExhibitorBookmarkToggle repository) {
    return new ProgramLinkedBravanoViewModel(repository);
  }

  @Override
  public ProgramLinkedBravanoViewModel get() {
    // Returns a new instance on every call.
    return newSessionBookmark(repositoryProvider.get());
  }
}
