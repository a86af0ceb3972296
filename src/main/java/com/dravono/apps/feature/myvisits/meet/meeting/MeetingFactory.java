package com.dravono.apps.feature.myvisits.meet.meeting;

import com.dravono.apps.core.data.AppConfigRepository;
import com.dravono.apps.core.data.PreferencesManager;
import app.dateformat.AdjustedDateFormatter;
import app.feedback.MeetingActions;
import app.platform.AppVisibilityTracker;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new MyMeetingsPresenter on every get(), with nothing cached, so each caller gets its
 * own presenter instance.
 */
public final class MeetingFactory implements Factory<MyMeetingsPresenter> {
  private final Provider<AppVisibilityTracker> remindersProvider;

  private final Provider<AppConfigRepository> infoProvider;

  private final Provider<PreferencesManager> localeProvider;

  private final Provider<MeetingActions> analyticsProvider;

  private final Provider<AdjustedDateFormatter> formatterProvider;

  /**
   * Only stores the five holders. Nothing is fetched from them until get() runs.
   */
  public MeetingFactory(Provider<AppVisibilityTracker> reminders,
      Provider<AppConfigRepository> info, Provider<PreferencesManager> locale,
      Provider<MeetingActions> analytics, Provider<AdjustedDateFormatter> formatter) {
    this.remindersProvider = reminders;
    this.infoProvider = info;
    this.localeProvider = locale;
    this.analyticsProvider = analytics;
    this.formatterProvider = formatter;
  }

  /**
   * Static entry point that does the same as the constructor.
   */
  public static MeetingFactory create(Provider<AppVisibilityTracker> reminders,
      Provider<AppConfigRepository> info, Provider<PreferencesManager> locale,
      Provider<MeetingActions> analytics, Provider<AdjustedDateFormatter> formatter) {
    return new MeetingFactory(reminders, info, locale, analytics, formatter);
  }

  /**
   * The argument order must match the MyMeetingsPresenter constructor. Swapping two parameters of
   * the same type would compile but wire them wrongly.
   */
  public static MyMeetingsPresenter newInstance(AppVisibilityTracker reminders,
      AppConfigRepository info, PreferencesManager locale, MeetingActions analytics,
      AdjustedDateFormatter formatter) {
    return new MyMeetingsPresenter(reminders, info, locale, analytics, formatter);
  }

  /**
   * Calls get() on each holder in field order every time, so any cost or side effect of those
   * calls repeats for every presenter built.
   */
  @Override
  public MyMeetingsPresenter get() {
    return newInstance(remindersProvider.get(), infoProvider.get(), localeProvider.get(), analyticsProvider.get(), formatterProvider.get());
  }
}
