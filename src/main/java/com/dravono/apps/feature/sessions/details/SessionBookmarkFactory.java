/*
 * Produces ProgramLinkedBravanoViewModel objects whose one dependency is an
 * ExhibitorBookmarkToggle. The toggle is held behind a provider and read only inside get(), which
 * passes it to newSessionBookmark.
 */
package com.dravono.apps.feature.sessions.details;

import bravano.ExhibitorBookmarkToggle;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class SessionBookmarkFactory implements Factory<ProgramLinkedBravanoViewModel> {

  /**
   * Kept as a provider, not a value, so the toggle is fetched fresh on each get() call and not
   * when the factory is built.
   */
  private final Provider<ExhibitorBookmarkToggle> bookmarkExhibitorUseCaseProvider;

  public SessionBookmarkFactory(Provider<ExhibitorBookmarkToggle> bookmarkExhibitorUseCaseProvider) {
    this.bookmarkExhibitorUseCaseProvider = bookmarkExhibitorUseCaseProvider;
  }

  public static SessionBookmarkFactory create(
      Provider<ExhibitorBookmarkToggle> bookmarkExhibitorUseCaseProvider) {
    return new SessionBookmarkFactory(bookmarkExhibitorUseCaseProvider);
  }

  /**
   * Builds ProgramLinkedBravanoViewModel from the bookmark toggle alone.
   */
  public static ProgramLinkedBravanoViewModel newSessionBookmark(
      ExhibitorBookmarkToggle bookmarkExhibitorUseCase) {
    return new ProgramLinkedBravanoViewModel(bookmarkExhibitorUseCase);
  }

  @Override
  public ProgramLinkedBravanoViewModel get() {
    // Returns a new view model on every call; whether successive view models share one toggle
    // depends on how the provider is bound.
    return newSessionBookmark(bookmarkExhibitorUseCaseProvider.get());
  }
}
