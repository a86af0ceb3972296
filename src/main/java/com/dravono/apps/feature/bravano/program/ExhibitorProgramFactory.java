/*
 * Builds ExhibitorProgramListViewModel objects from a Context provider and a ToggleBookmarkUseCase
 * provider. create() just stores the providers. get() reads each once per call and passes the
 * values through newInstance to the view model constructor.
 */
package com.dravono.apps.feature.bravano.program;

import android.content.Context;

import app.program.ToggleBookmarkUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExhibitorProgramFactory implements Factory<ExhibitorProgramListViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<ToggleBookmarkUseCase> bookmarkProgramUseCaseProvider;

  public ExhibitorProgramFactory(
      Provider<Context> contextProvider, Provider<ToggleBookmarkUseCase> bookmarkProgramUseCaseProvider) {
    this.contextProvider = contextProvider;
    this.bookmarkProgramUseCaseProvider = bookmarkProgramUseCaseProvider;
  }

  public static ExhibitorProgramFactory create(
      Provider<Context> contextProvider, Provider<ToggleBookmarkUseCase> bookmarkProgramUseCaseProvider) {
    return new ExhibitorProgramFactory(contextProvider, bookmarkProgramUseCaseProvider);
  }

  public static ExhibitorProgramListViewModel newInstance(
      Context context, ToggleBookmarkUseCase bookmarkProgramUseCase) {
    return new ExhibitorProgramListViewModel(context, bookmarkProgramUseCase);
  }

  @Override
  public ExhibitorProgramListViewModel get() {
    // No caching: every call constructs a new view model from whatever the two providers return at
    // that moment.
    return newInstance(contextProvider.get(), bookmarkProgramUseCaseProvider.get());
  }
}
