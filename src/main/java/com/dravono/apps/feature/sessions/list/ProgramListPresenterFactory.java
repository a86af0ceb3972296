package com.dravono.apps.feature.sessions.list;

import android.content.Context;

import app.dateformat.AdjustedDateFormatter;

import app.program.ToggleBookmarkUseCase;

import dagger.internal.Factory;

import util.ProtoDefaults;

import javax.inject.Provider;

/**
 * Builds ProgramListViewModel from four providers and returns a new instance per get().
 */
public final class ProgramListPresenterFactory implements Factory<ProgramListViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<ToggleBookmarkUseCase> serviceProvider;

  private final Provider<ProtoDefaults> repositoryProvider;

  private final Provider<AdjustedDateFormatter> preferencesProvider;

  public ProgramListPresenterFactory(Provider<Context> contextProvider,
      Provider<ToggleBookmarkUseCase> serviceProvider,
      Provider<ProtoDefaults> repositoryProvider,
      Provider<AdjustedDateFormatter> preferencesProvider) {
    this.contextProvider = contextProvider;
    this.serviceProvider = serviceProvider;
    this.repositoryProvider = repositoryProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static ProgramListPresenterFactory create(Provider<Context> contextProvider,
      Provider<ToggleBookmarkUseCase> serviceProvider,
      Provider<ProtoDefaults> repositoryProvider,
      Provider<AdjustedDateFormatter> preferencesProvider) {
    return new ProgramListPresenterFactory(contextProvider, serviceProvider, repositoryProvider,
        preferencesProvider);
  }

  /**
   * Parameter order must match the ProgramListViewModel constructor: context, toggle use case,
   * ProtoDefaults, date formatter.
   */
  public static ProgramListViewModel newInstance(Context context,
      ToggleBookmarkUseCase service, ProtoDefaults repository,
      AdjustedDateFormatter preferences) {
    return new ProgramListViewModel(context, service, repository, preferences);
  }

  @Override
  public ProgramListViewModel get() {
    // Providers are queried in constructor order, so any side effects of providing run in that
    // sequence.
    return newInstance(contextProvider.get(), serviceProvider.get(), repositoryProvider.get(),
        preferencesProvider.get());
  }
}
