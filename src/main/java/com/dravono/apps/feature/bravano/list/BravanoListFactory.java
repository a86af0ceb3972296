/*
 * Builds BravanoListPresenter objects from three providers: Context, EventTracker and
 * ExhibitorBookmarkToggle. get() reads one value from each provider and hands them to newInstance,
 * which passes them to the presenter constructor in the same order.
 */
package com.dravono.apps.feature.bravano.list;

import android.content.Context;

import com.dravono.apps.tracking.EventTracker;

import bravano.ExhibitorBookmarkToggle;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BravanoListFactory implements Factory<BravanoListPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<EventTracker> trackingProvider;

  private final Provider<ExhibitorBookmarkToggle> bookmarkExhibitorUseCaseProvider;

  public BravanoListFactory(
      Provider<Context> contextProvider,
      Provider<EventTracker> trackingProvider,
      Provider<ExhibitorBookmarkToggle> bookmarkExhibitorUseCaseProvider) {
    this.contextProvider = contextProvider;
    this.trackingProvider = trackingProvider;
    this.bookmarkExhibitorUseCaseProvider = bookmarkExhibitorUseCaseProvider;
  }

  public static BravanoListFactory create(
      Provider<Context> contextProvider,
      Provider<EventTracker> trackingProvider,
      Provider<ExhibitorBookmarkToggle> bookmarkExhibitorUseCaseProvider) {
    return new BravanoListFactory(contextProvider, trackingProvider, bookmarkExhibitorUseCaseProvider);
  }

  /**
   * Static path that skips the providers, for callers that already hold all three dependencies;
   * its argument order must stay in step with the BravanoListPresenter constructor or values land
   * in the wrong parameters.
   */
  public static BravanoListPresenter newInstance(
      Context context, EventTracker tracking, ExhibitorBookmarkToggle bookmarkExhibitorUseCase) {
    return new BravanoListPresenter(context, tracking, bookmarkExhibitorUseCase);
  }

  @Override
  public BravanoListPresenter get() {
    // A new presenter per call; the providers are queried in field order: context, tracking, then
    // the bookmark toggle.
    return newInstance(contextProvider.get(), trackingProvider.get(), bookmarkExhibitorUseCaseProvider.get());
  }
}
