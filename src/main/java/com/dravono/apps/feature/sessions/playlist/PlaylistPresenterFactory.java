package com.dravono.apps.feature.sessions.playlist;

import app.program.ToggleBookmarkUseCase;

import dagger.internal.Factory;

import util.ProtoDefaults;

import javax.inject.Provider;

/**
 * Returns a new ProgramPlaylistPresenter per get(); the ProtoDefaults provider comes before the
 * bookmark use case.
 */
public final class PlaylistPresenterFactory implements Factory<ProgramPlaylistPresenter> {
  private final Provider<ProtoDefaults> dateProviderProvider;

  private final Provider<ToggleBookmarkUseCase> programBookmarkProgramUseCaseProvider;

  public PlaylistPresenterFactory(Provider<ProtoDefaults> dateProviderProvider,
      Provider<ToggleBookmarkUseCase> programBookmarkProgramUseCaseProvider) {
    this.dateProviderProvider = dateProviderProvider;
    this.programBookmarkProgramUseCaseProvider = programBookmarkProgramUseCaseProvider;
  }

  public static PlaylistPresenterFactory create(Provider<ProtoDefaults> dateProviderProvider,
      Provider<ToggleBookmarkUseCase> programBookmarkProgramUseCaseProvider) {
    return new PlaylistPresenterFactory(dateProviderProvider, programBookmarkProgramUseCaseProvider);
  }

  /**
   * Argument order follows the presenter constructor: date provider first, then bookmark use case.
   */
  public static ProgramPlaylistPresenter newInstance(ProtoDefaults dateProvider,
      ToggleBookmarkUseCase programBookmarkProgramUseCase) {
    return new ProgramPlaylistPresenter(dateProvider, programBookmarkProgramUseCase);
  }

  @Override
  public ProgramPlaylistPresenter get() {
    return newInstance(dateProviderProvider.get(), programBookmarkProgramUseCaseProvider.get());
  }
}
