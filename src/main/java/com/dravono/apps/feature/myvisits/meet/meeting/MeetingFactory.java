/*
 * Builds MyMeetingsPresenter objects for dependency injection from five providers: visibility
 * tracker, app config, preferences, meeting actions and date formatter. The constructor, and
 * create(), which only calls it, store the providers without using them. Each get() asks all five
 * for a value and passes them to newInstance(), which invokes the presenter constructor, so every
 * call yields a new presenter.
 */
package com.dravono.apps.feature.myvisits.meet.meeting;

import com.dravono.apps.core.data.AppConfigRepository;
import com.dravono.apps.core.data.PreferencesManager;
import app.dateformat.AdjustedDateFormatter;
import app.feedback.MeetingActions;
import app.platform.AppVisibilityTracker;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class MeetingFactory implements Factory<MyMeetingsPresenter> {
  private final Provider<AppVisibilityTracker> appVisibilityTrackerProvider;

  private final Provider<AppConfigRepository> configRepositoryProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  private final Provider<MeetingActions> bookedMeetingUseCaseProvider;

  private final Provider<AdjustedDateFormatter> dateFormatterProvider;

  public MeetingFactory(Provider<AppVisibilityTracker> appVisibilityTrackerProvider,
      Provider<AppConfigRepository> configRepositoryProvider, Provider<PreferencesManager> preferencesManagerProvider,
      Provider<MeetingActions> bookedMeetingUseCaseProvider, Provider<AdjustedDateFormatter> dateFormatterProvider) {
    this.appVisibilityTrackerProvider = appVisibilityTrackerProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.bookedMeetingUseCaseProvider = bookedMeetingUseCaseProvider;
    this.dateFormatterProvider = dateFormatterProvider;
  }

  /**
   * All five Provider parameters have different type arguments, so passing them in the wrong order
   * fails to compile instead of wiring a dependency into the wrong slot.
   */
  public static MeetingFactory create(Provider<AppVisibilityTracker> appVisibilityTrackerProvider,
      Provider<AppConfigRepository> configRepositoryProvider, Provider<PreferencesManager> preferencesManagerProvider,
      Provider<MeetingActions> bookedMeetingUseCaseProvider, Provider<AdjustedDateFormatter> dateFormatterProvider) {
    return new MeetingFactory(appVisibilityTrackerProvider, configRepositoryProvider, preferencesManagerProvider, bookedMeetingUseCaseProvider, dateFormatterProvider);
  }

  /**
   * Lets callers that already hold the five dependencies build a presenter without any providers;
   * get() goes through this method as well, so both paths construct the presenter the same way.
   */
  public static MyMeetingsPresenter newInstance(AppVisibilityTracker appVisibilityTracker,
      AppConfigRepository configRepository, PreferencesManager preferencesManager, MeetingActions bookedMeetingUseCase,
      AdjustedDateFormatter dateFormatter) {
    return new MyMeetingsPresenter(appVisibilityTracker, configRepository, preferencesManager, bookedMeetingUseCase, dateFormatter);
  }

  @Override
  public MyMeetingsPresenter get() {
    // Arguments are evaluated left to right, so if a provider throws, the providers after it are
    // not called and no presenter is built.
    return newInstance(appVisibilityTrackerProvider.get(), configRepositoryProvider.get(), preferencesManagerProvider.get(), bookedMeetingUseCaseProvider.get(), dateFormatterProvider.get());
  }
}
