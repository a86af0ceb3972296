package com.dravono.apps.feature.myvisits.video;

import app.program.ToggleBookmarkUseCase;
import oc.e_2;
import wd.a_2;

/**
 * Returns a new MyVideosViewModel on every get(), with nothing cached.
 */
public final class VideoFactory implements e_2<MyVideosViewModel> {
  private final a_2<ToggleBookmarkUseCase> dependencyProvider;

  public VideoFactory(a_2<ToggleBookmarkUseCase> dependency) {
    this.dependencyProvider = dependency;
  }

  public static VideoFactory create(a_2<ToggleBookmarkUseCase> dependency) {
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
