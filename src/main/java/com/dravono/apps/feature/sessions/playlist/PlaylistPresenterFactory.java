/*
 * Builds a fresh ProgramPlaylistPresenter per get() from a ProtoDefaults provider and a
 * bookmark-toggle use case provider. The constructor or create stores the providers, and they are
 * only read inside get(), which passes their current values to newInstance. That static method can
 * also be called directly when both dependencies are already at hand.
 */
package com.dravono.apps.feature.sessions.playlist;

import app.program.ToggleBookmarkUseCase;

import dagger.internal.Factory;

import util.ProtoDefaults;

import javax.inject.Provider;

public final class PlaylistPresenterFactory implements Factory<ProgramPlaylistPresenter> {
  private final Provider<ProtoDefaults> protoDefaultsProvider;

  private final Provider<ToggleBookmarkUseCase> programBookmarkProgramUseCaseProvider;

  public PlaylistPresenterFactory(Provider<ProtoDefaults> protoDefaultsProvider,
      Provider<ToggleBookmarkUseCase> programBookmarkProgramUseCaseProvider) {
    this.protoDefaultsProvider = protoDefaultsProvider;
    this.programBookmarkProgramUseCaseProvider = programBookmarkProgramUseCaseProvider;
  }

  public static PlaylistPresenterFactory create(Provider<ProtoDefaults> protoDefaultsProvider,
      Provider<ToggleBookmarkUseCase> programBookmarkProgramUseCaseProvider) {
    return new PlaylistPresenterFactory(protoDefaultsProvider, programBookmarkProgramUseCaseProvider);
  }

  /**
   * Argument order follows the presenter constructor: date provider first, then bookmark use case.
   */
  public static ProgramPlaylistPresenter newInstance(ProtoDefaults protoDefaults,
      ToggleBookmarkUseCase programBookmarkProgramUseCase) {
    return new ProgramPlaylistPresenter(protoDefaults, programBookmarkProgramUseCase);
  }

  @Override
  public ProgramPlaylistPresenter get() {
    // The ProtoDefaults provider is resolved before the use case provider, matching the argument
    // order newInstance expects.
    return newInstance(protoDefaultsProvider.get(), programBookmarkProgramUseCaseProvider.get());
  }
}
