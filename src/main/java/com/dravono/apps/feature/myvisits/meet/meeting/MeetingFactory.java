package com.dravono.apps.feature.myvisits.meet.meeting;

import com.dravono.apps.core.data.AppConfigRepository;
import com.dravono.apps.core.data.PreferencesManager;
import app.dateformat.AdjustedDateFormatter;
import app.feedback.MeetingActions;
import app.platform.AppVisibilityTracker;

import oc.e_2;
import wd.a_2;

/**
 * Builds a new MyMeetingsPresenter on every get(), with nothing cached, so each caller gets its
 * own presenter instance.
 */
public final class MeetingFactory implements e_2<MyMeetingsPresenter> {
  private final a_2<AppVisibilityTracker> remindersProvider;

  private final a_2<AppConfigRepository> infoProvider;

  private final a_2<PreferencesManager> localeProvider;

  private final a_2<MeetingActions> analyticsProvider;

  private final a_2<AdjustedDateFormatter> formatterProvider;

  /**
   * Only stores the five holders. Nothing is fetched from them until get() runs.
   */
  public MeetingFactory(a_2<AppVisibilityTracker> reminders,
      a_2<AppConfigRepository> info, a_2<PreferencesManager> locale,
      a_2<MeetingActions> analytics, a_2<AdjustedDateFormatter> formatter) {
    this.remindersProvider = reminders;
    this.infoProvider = info;
    this.localeProvider = locale;
    this.analyticsProvider = analytics;
    this.formatterProvider = formatter;
  }

  /**
   * Static entry point that does the same as the constructor.
   */
  public static MeetingFactory create(a_2<AppVisibilityTracker> reminders,
      a_2<AppConfigRepository> info, a_2<PreferencesManager> locale,
      a_2<MeetingActions> analytics, a_2<AdjustedDateFormatter> formatter) {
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
