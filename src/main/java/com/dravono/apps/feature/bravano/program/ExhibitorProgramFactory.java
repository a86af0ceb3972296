package com.dravono.apps.feature.bravano.program;

import android.content.Context;

import app.program.ToggleBookmarkUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Produces a new program list view model per get() call from a context and a bookmark use case.
 */
public final class ExhibitorProgramFactory implements Factory<ExhibitorProgramListViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<ToggleBookmarkUseCase> settingsProvider;

  public ExhibitorProgramFactory(
      Provider<Context> contextProvider, Provider<ToggleBookmarkUseCase> settingsProvider) {
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
  }

  public static ExhibitorProgramFactory create(
      Provider<Context> contextProvider, Provider<ToggleBookmarkUseCase> settingsProvider) {
    return new ExhibitorProgramFactory(contextProvider, settingsProvider);
  }

  public static ExhibitorProgramListViewModel newInstance(
      Context context, ToggleBookmarkUseCase action) {
    return new ExhibitorProgramListViewModel(context, action);
  }

  @Override
  public ExhibitorProgramListViewModel get() {
    // Both providers are read per call, so each view model gets whatever instances their scope
    // gives.
    return newInstance(contextProvider.get(), settingsProvider.get());
  }
}
