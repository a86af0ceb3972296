/*
 * Builds a MyVideosViewModel from a single ToggleBookmarkUseCase provider. The constructor or
 * create() keeps the provider, and each get() fetches one use case and passes it through
 * newInstance() to the view model constructor, giving a new view model per call.
 */
package com.dravono.apps.feature.myvisits.video;

import app.program.ToggleBookmarkUseCase;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class VideoFactory implements Factory<MyVideosViewModel> {
  private final Provider<ToggleBookmarkUseCase> bookmarkProgramUseCaseProvider;

  public VideoFactory(Provider<ToggleBookmarkUseCase> bookmarkProgramUseCaseProvider) {
    this.bookmarkProgramUseCaseProvider = bookmarkProgramUseCaseProvider;
  }

  public static VideoFactory create(Provider<ToggleBookmarkUseCase> bookmarkProgramUseCaseProvider) {
    return new VideoFactory(bookmarkProgramUseCaseProvider);
  }

  public static MyVideosViewModel newInstance(ToggleBookmarkUseCase bookmarkProgramUseCase) {
    return new MyVideosViewModel(bookmarkProgramUseCase);
  }

  @Override
  public MyVideosViewModel get() {
    return newInstance(bookmarkProgramUseCaseProvider.get());
  }
}
