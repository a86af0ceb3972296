/*
 * Wires a ProgramListViewModel from a Context, a bookmark-toggle use case, ProtoDefaults and an
 * AdjustedDateFormatter. The four providers are stored at construction and not touched again until
 * get(), which resolves them left to right. It forwards the values to the static newInstance, the
 * single place here that calls the view model constructor.
 */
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

  private final Provider<ToggleBookmarkUseCase> bookmarkProgramUseCaseProvider;

  private final Provider<ProtoDefaults> protoDefaultsProvider;

  private final Provider<AdjustedDateFormatter> dateFormatterProvider;

  /**
   * Providers are stored as given and none is queried here, so a provider that is not ready only
   * matters once get() is called.
   */
  public ProgramListPresenterFactory(Provider<Context> contextProvider,
      Provider<ToggleBookmarkUseCase> bookmarkProgramUseCaseProvider,
      Provider<ProtoDefaults> protoDefaultsProvider,
      Provider<AdjustedDateFormatter> dateFormatterProvider) {
    this.contextProvider = contextProvider;
    this.bookmarkProgramUseCaseProvider = bookmarkProgramUseCaseProvider;
    this.protoDefaultsProvider = protoDefaultsProvider;
    this.dateFormatterProvider = dateFormatterProvider;
  }

  public static ProgramListPresenterFactory create(Provider<Context> contextProvider,
      Provider<ToggleBookmarkUseCase> bookmarkProgramUseCaseProvider,
      Provider<ProtoDefaults> protoDefaultsProvider,
      Provider<AdjustedDateFormatter> dateFormatterProvider) {
    return new ProgramListPresenterFactory(contextProvider, bookmarkProgramUseCaseProvider, protoDefaultsProvider,
        dateFormatterProvider);
  }

  /**
   * Parameter order must match the ProgramListViewModel constructor: context, toggle use case,
   * ProtoDefaults, date formatter.
   */
  public static ProgramListViewModel newInstance(Context context,
      ToggleBookmarkUseCase bookmarkProgramUseCase, ProtoDefaults protoDefaults,
      AdjustedDateFormatter dateFormatter) {
    return new ProgramListViewModel(context, bookmarkProgramUseCase, protoDefaults, dateFormatter);
  }

  @Override
  public ProgramListViewModel get() {
    // Each provider's get() runs on every call, so a provider without its own scoping hands a new
    // dependency to each new view model.
    return newInstance(contextProvider.get(), bookmarkProgramUseCaseProvider.get(), protoDefaultsProvider.get(),
        dateFormatterProvider.get());
  }
}
