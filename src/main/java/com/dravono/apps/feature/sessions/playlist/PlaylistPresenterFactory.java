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
  private final Provider<ProtoDefaults> repositoryProvider;

  private final Provider<ToggleBookmarkUseCase> serviceProvider;

  public PlaylistPresenterFactory(Provider<ProtoDefaults> repositoryProvider,
      Provider<ToggleBookmarkUseCase> serviceProvider) {
    this.repositoryProvider = repositoryProvider;
    this.serviceProvider = serviceProvider;
  }

  public static PlaylistPresenterFactory create(Provider<ProtoDefaults> repositoryProvider,
      Provider<ToggleBookmarkUseCase> serviceProvider) {
    return new PlaylistPresenterFactory(repositoryProvider, serviceProvider);
  }

  /**
   * Argument order follows the presenter constructor: repository first, then service.
   */
  public static ProgramPlaylistPresenter newInstance(ProtoDefaults repository,
      ToggleBookmarkUseCase service) {
    return new ProgramPlaylistPresenter(repository, service);
  }

  @Override
  public ProgramPlaylistPresenter get() {
    return newInstance(repositoryProvider.get(), serviceProvider.get());
  }
}
