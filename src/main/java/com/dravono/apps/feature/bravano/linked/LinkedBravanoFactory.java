/*
 * Builds BravanoLinkedPresenter objects from two providers, one for a Context and one for an
 * ExhibitorBookmarkToggle. create() only stores the providers. get() reads a value from each one
 * and hands both to newInstance, which calls the presenter constructor.
 */
package com.dravono.apps.feature.bravano.linked;

import android.content.Context;

import bravano.ExhibitorBookmarkToggle;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LinkedBravanoFactory implements Factory<BravanoLinkedPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<ExhibitorBookmarkToggle> bookmarkExhibitorUseCaseProvider;

  public LinkedBravanoFactory(
      Provider<Context> contextProvider, Provider<ExhibitorBookmarkToggle> bookmarkExhibitorUseCaseProvider) {
    this.contextProvider = contextProvider;
    this.bookmarkExhibitorUseCaseProvider = bookmarkExhibitorUseCaseProvider;
  }

  public static LinkedBravanoFactory create(
      Provider<Context> contextProvider, Provider<ExhibitorBookmarkToggle> bookmarkExhibitorUseCaseProvider) {
    return new LinkedBravanoFactory(contextProvider, bookmarkExhibitorUseCaseProvider);
  }

  public static BravanoLinkedPresenter newInstance(
      Context context, ExhibitorBookmarkToggle bookmarkExhibitorUseCase) {
    return new BravanoLinkedPresenter(context, bookmarkExhibitorUseCase);
  }

  @Override
  public BravanoLinkedPresenter get() {
    // Each call asks both providers again and constructs a new presenter, so separate get() calls
    // do not share one presenter object.
    return newInstance(contextProvider.get(), bookmarkExhibitorUseCaseProvider.get());
  }
}
