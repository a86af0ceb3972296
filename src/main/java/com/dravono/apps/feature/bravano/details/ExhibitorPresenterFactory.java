/*
 * Implements Dagger's Factory for ExhibitorDetailsPresenter by holding eight javax.inject
 * Providers. The constructor and create only store the providers, so no dependency is resolved
 * until get() runs. Each get() pulls one value from every provider and hands them to newInstance,
 * which calls the presenter constructor. No presenter is kept here, so each get() yields a new one
 * unless the binding around this factory adds scoping.
 */
package com.dravono.apps.feature.bravano.details;

import app.feedback.MeetingActions;
import app.platform.AppVisibilityTracker;
import app.program.ToggleBookmarkUseCase;

import com.dravono.apps.tracking.EventTracker;

import bravano.ExhibitorBookmarkToggle;
import bravano.ProductBookmarkToggle;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExhibitorPresenterFactory implements
    Factory<ExhibitorDetailsPresenter> {

  private final Provider<ProductBookmarkToggle> bookmarkProductUseCaseProvider;

  private final Provider<ToggleBookmarkUseCase> bookmarkProgramUseCaseProvider;

  private final Provider<MeetingActions> bookedMeetingUseCaseProvider;

  private final Provider<AppVisibilityTracker> appVisibilityTrackerProvider;

  private final Provider<EventTracker> analyticsProvider;

  private final Provider<ExhibitorBookmarkToggle> bookmarkExhibitorUseCaseProvider;

  private final Provider<ExhibitorDetailsMapper> sectionGeneratorProvider;

  /**
   * analyticsProvider feeds the fifth constructor argument and this one the eighth. Both are
   * EventTracker, so the compiler would not catch a swap in any argument list here.
   */
  private final Provider<EventTracker> dravonoAnalyticsProvider;

  public ExhibitorPresenterFactory(Provider<ProductBookmarkToggle> bookmarkProductUseCaseProvider,
      Provider<ToggleBookmarkUseCase> bookmarkProgramUseCaseProvider, Provider<MeetingActions> bookedMeetingUseCaseProvider,
      Provider<AppVisibilityTracker> appVisibilityTrackerProvider,
      Provider<EventTracker> analyticsProvider,
      Provider<ExhibitorBookmarkToggle> bookmarkExhibitorUseCaseProvider,
      Provider<ExhibitorDetailsMapper> sectionGeneratorProvider,
      Provider<EventTracker> dravonoAnalyticsProvider) {
    this.bookmarkProductUseCaseProvider = bookmarkProductUseCaseProvider;
    this.bookmarkProgramUseCaseProvider = bookmarkProgramUseCaseProvider;
    this.bookedMeetingUseCaseProvider = bookedMeetingUseCaseProvider;
    this.appVisibilityTrackerProvider = appVisibilityTrackerProvider;
    this.analyticsProvider = analyticsProvider;
    this.bookmarkExhibitorUseCaseProvider = bookmarkExhibitorUseCaseProvider;
    this.sectionGeneratorProvider = sectionGeneratorProvider;
    this.dravonoAnalyticsProvider = dravonoAnalyticsProvider;
  }

  /**
   * Static entry point that only wraps the constructor, taking the providers in the same order as
   * the fields.
   */
  public static ExhibitorPresenterFactory create(Provider<ProductBookmarkToggle> bookmarkProductUseCaseProvider,
      Provider<ToggleBookmarkUseCase> bookmarkProgramUseCaseProvider, Provider<MeetingActions> bookedMeetingUseCaseProvider,
      Provider<AppVisibilityTracker> appVisibilityTrackerProvider,
      Provider<EventTracker> analyticsProvider,
      Provider<ExhibitorBookmarkToggle> bookmarkExhibitorUseCaseProvider,
      Provider<ExhibitorDetailsMapper> sectionGeneratorProvider,
      Provider<EventTracker> dravonoAnalyticsProvider) {
    return new ExhibitorPresenterFactory(bookmarkProductUseCaseProvider, bookmarkProgramUseCaseProvider, bookedMeetingUseCaseProvider,
        appVisibilityTrackerProvider, analyticsProvider, bookmarkExhibitorUseCaseProvider, sectionGeneratorProvider, dravonoAnalyticsProvider);
  }

  /**
   * Builds a presenter directly from values that are already resolved, bypassing the providers.
   * The argument order matches the ExhibitorDetailsPresenter constructor.
   */
  public static ExhibitorDetailsPresenter newInstance(ProductBookmarkToggle bookmarkProductUseCase,
      ToggleBookmarkUseCase bookmarkProgramUseCase, MeetingActions bookedMeetingUseCase, AppVisibilityTracker appVisibilityTracker,
      EventTracker analytics, ExhibitorBookmarkToggle bookmarkExhibitorUseCase, ExhibitorDetailsMapper sectionGenerator,
      EventTracker dravonoAnalytics) {
    return new ExhibitorDetailsPresenter(bookmarkProductUseCase, bookmarkProgramUseCase, bookedMeetingUseCase, appVisibilityTracker, analytics, bookmarkExhibitorUseCase,
        sectionGenerator, dravonoAnalytics);
  }

  /**
   * Calls each provider's get() in field order, since Java evaluates arguments left to right. A
   * provider that throws stops construction before the later providers are asked.
   */
  @Override
  public ExhibitorDetailsPresenter get() {
    return newInstance(bookmarkProductUseCaseProvider.get(), bookmarkProgramUseCaseProvider.get(), bookedMeetingUseCaseProvider.get(),
        appVisibilityTrackerProvider.get(), analyticsProvider.get(), bookmarkExhibitorUseCaseProvider.get(), sectionGeneratorProvider.get(),
        dravonoAnalyticsProvider.get());
  }
}
