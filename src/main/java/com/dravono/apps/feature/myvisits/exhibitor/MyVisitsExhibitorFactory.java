/*
 * Turns one ExhibitorBookmarkToggle provider into BookmarkedBravanoViewModel instances. create()
 * only stores the provider. get() reads it per call and passes the toggle through newInstance to
 * the view model constructor.
 */
package com.dravono.apps.feature.myvisits.exhibitor;

import bravano.ExhibitorBookmarkToggle;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new bookmarked bravano view model per get() call from the exhibitor bookmark toggle
 * provider.
 */
public final class MyVisitsExhibitorFactory implements Factory<BookmarkedBravanoViewModel> {
  private final Provider<ExhibitorBookmarkToggle> bookmarkExhibitorUseCaseProvider;

  public MyVisitsExhibitorFactory(Provider<ExhibitorBookmarkToggle> bookmarkExhibitorUseCaseProvider) {
    this.bookmarkExhibitorUseCaseProvider = bookmarkExhibitorUseCaseProvider;
  }

  public static MyVisitsExhibitorFactory create(Provider<ExhibitorBookmarkToggle> bookmarkExhibitorUseCaseProvider) {
    return new MyVisitsExhibitorFactory(bookmarkExhibitorUseCaseProvider);
  }

  /**
   * Skips the provider for callers that already hold a toggle; each call returns a new view model.
   */
  public static BookmarkedBravanoViewModel newInstance(ExhibitorBookmarkToggle toggle) {
    return new BookmarkedBravanoViewModel(toggle);
  }

  @Override
  public BookmarkedBravanoViewModel get() {
    return newInstance(bookmarkExhibitorUseCaseProvider.get());
  }
}
