package com.dravono.apps.feature.sessions.linked;

import android.content.Context;

import app.program.ToggleBookmarkUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() pulls both dependencies from their providers and returns a new view model.
 */
public final class LinkedProgramListFactory implements Factory<LinkedProgramListViewModel> {
  private final Provider<ToggleBookmarkUseCase> serviceProvider;

  private final Provider<Context> contextProvider;

  public LinkedProgramListFactory(Provider<ToggleBookmarkUseCase> serviceProvider,
      Provider<Context> contextProvider) {
    this.serviceProvider = serviceProvider;
    this.contextProvider = contextProvider;
  }

  public static LinkedProgramListFactory create(Provider<ToggleBookmarkUseCase> serviceProvider,
      Provider<Context> contextProvider) {
    return new LinkedProgramListFactory(serviceProvider, contextProvider);
  }

  /**
   * The argument order must follow the LinkedProgramListViewModel constructor: use case first,
   * then context.
   */
  public static LinkedProgramListViewModel newInstance(ToggleBookmarkUseCase service,
      Context context) {
    return new LinkedProgramListViewModel(service, context);
  }

  @Override
  public LinkedProgramListViewModel get() {
    // Providers are resolved in order: service, then context.
    return newInstance(serviceProvider.get(), contextProvider.get());
  }
}
