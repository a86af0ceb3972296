/*
 * Builds a fresh LinkedProgramListViewModel on every get() from two providers, a bookmark-toggle
 * use case and a Context. The providers are stored unchanged at construction and only queried when
 * get() runs, so any caching belongs to the providers themselves. newInstance is the static path
 * for callers that already hold both dependencies.
 */
package com.dravono.apps.feature.sessions.linked;

import android.content.Context;

import app.program.ToggleBookmarkUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LinkedProgramListFactory implements Factory<LinkedProgramListViewModel> {
  private final Provider<ToggleBookmarkUseCase> bookmarkProgramUseCaseProvider;

  private final Provider<Context> contextProvider;

  public LinkedProgramListFactory(Provider<ToggleBookmarkUseCase> bookmarkProgramUseCaseProvider,
      Provider<Context> contextProvider) {
    this.bookmarkProgramUseCaseProvider = bookmarkProgramUseCaseProvider;
    this.contextProvider = contextProvider;
  }

  public static LinkedProgramListFactory create(Provider<ToggleBookmarkUseCase> bookmarkProgramUseCaseProvider,
      Provider<Context> contextProvider) {
    return new LinkedProgramListFactory(bookmarkProgramUseCaseProvider, contextProvider);
  }

  /**
   * Argument order matches the view model constructor: use case first, then Context.
   */
  public static LinkedProgramListViewModel newInstance(ToggleBookmarkUseCase bookmarkProgramUseCase,
      Context context) {
    return new LinkedProgramListViewModel(bookmarkProgramUseCase, context);
  }

  @Override
  public LinkedProgramListViewModel get() {
    // Providers are resolved in order: bookmark use case, then context.
    return newInstance(bookmarkProgramUseCaseProvider.get(), contextProvider.get());
  }
}
