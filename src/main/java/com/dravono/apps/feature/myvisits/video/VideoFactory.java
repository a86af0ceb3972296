package com.dravono.apps.feature.myvisits.video;

import app.program.ToggleBookmarkUseCase;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Returns a new MyVideosViewModel on every get(), with nothing cached.
 */
public final class VideoFactory implements Factory<MyVideosViewModel> {
  private final Provider<ToggleBookmarkUseCase> dependencyProvider;

  public VideoFactory(Provider<ToggleBookmarkUseCase> dependency) {
    this.dependencyProvider = dependency;
  }

  public static VideoFactory create(Provider<ToggleBookmarkUseCase> dependency) {
    return new VideoFactory(dependency);
  }

  public static MyVideosViewModel newInstance(ToggleBookmarkUseCase dependency) {
    return new MyVideosViewModel(dependency);
  }

  /**
   * Fetches the ToggleBookmarkUseCase again for every view model built.
   */
  @Override
  public MyVideosViewModel get() {
    return newInstance(dependencyProvider.get());
  }
}
